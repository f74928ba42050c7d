/*
 * Shows a single-choice list whose entries and title depend on the integer extra TYPE, and returns
 * the pick by posting it on EventBus, tagged with that same value. initView reads the extra,
 * builds the list with initList, then wires up the adapter with this activity as its click
 * listener. A tap checks one row, posts the choice and closes the screen. A back press posts
 * whatever has been picked so far.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DiagnoseTypeAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseTypeActivity extends BaseActivity implements DiagnoseTypeAdapter.OnItemClickListener{


    private DiagnoseTypeAdapter adapter;

    private int type;//list kind, also the tag of the posted event

    /**
     * Set only when a row is tapped, so it is null if the screen is left with back before any
     * pick.
     */
    private ChooseTypeBean typeBean;

    @BindView(R.id.choose_type_rv)
    RecyclerView choose_type_recycleview;
    @BindView(R.id.choose_type_topbar)
    TopBar topBar;

    private List<ChooseTypeBean> list;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_type;
    }

    @Override
    public void initView() {
        // A missing extra gives -1, which matches no branch in initList and yields an empty list.
        type=getIntent().getIntExtra("TYPE",-1);
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTextGone();
        // initList must run before setTitle because it is what fills title; only kind 33 sets one,
        // so the other kinds pass null.
        initList();
        topBar.setTitle(title);
        choose_type_recycleview.setLayoutManager(new LinearLayoutManager(this));
        choose_type_recycleview.setHasFixedSize(true);
        choose_type_recycleview.setItemAnimator(new DefaultItemAnimator());
        choose_type_recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter=new DiagnoseTypeAdapter(this);
        choose_type_recycleview.setAdapter(adapter);
        adapter.setmList(list);
        adapter.setOnItemClickListener(this);
    }

    private void initList() {
        list=new ArrayList<>();
        // Each option carries its 1-based id, its label and an unchecked state; kind 34 has four
        // options, 35 has three and 36 has fifteen.
        if(type==33){
            title="病症信息";
            list.add(new ChooseTypeBean(1,"初诊",false));
            list.add(new ChooseTypeBean(2,"复诊",false));
            list.add(new ChooseTypeBean(3,"住院",false));
            list.add(new ChooseTypeBean(4,"在家静养",false));
        }else if(type==34){
            list.add(new ChooseTypeBean(1,"痊愈",false));
            list.add(new ChooseTypeBean(2,"好转",false));
            list.add(new ChooseTypeBean(3,"没变化",false));
            list.add(new ChooseTypeBean(4,"无效",false));
        }else if(type==35){
            list.add(new ChooseTypeBean(1,"轻微",false));
            list.add(new ChooseTypeBean(2,"明显",false));
            list.add(new ChooseTypeBean(3,"严重",false));
        }else if(type==36){
            list.add(new ChooseTypeBean(1,"每日一次",false));
            list.add(new ChooseTypeBean(2,"每日两次",false));
            list.add(new ChooseTypeBean(3,"每日三次",false));
            list.add(new ChooseTypeBean(4,"每日四次",false));
            list.add(new ChooseTypeBean(5,"每小时一次",false));
            list.add(new ChooseTypeBean(6,"每两小时一次",false));
            list.add(new ChooseTypeBean(7,"每四小时一次",false));
            list.add(new ChooseTypeBean(8,"每六小时一次",false));
            list.add(new ChooseTypeBean(9,"每周两次",false));
            list.add(new ChooseTypeBean(10,"每晨一次",false));
            list.add(new ChooseTypeBean(11,"每晚一次",false));
            list.add(new ChooseTypeBean(12,"隔日一次",false));
            list.add(new ChooseTypeBean(13,"立即服用",false));
            list.add(new ChooseTypeBean(14,"需要时",false));
            list.add(new ChooseTypeBean(15,"临睡时",false));
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Clears every other row and checks the tapped one; with four rows and pos 2, rows 0, 1
        // and 3 become unchecked and row 2 is checked. Tapping a row that is already checked
        // leaves typeBean as it was.
        for (int i = 0; i < list.size(); i++) {
            if(i==pos){
                if(!list.get(pos).getIsChecked()){
                    list.get(pos).setIsChecked(true);
                    typeBean=list.get(pos);
                }
            }else{
                list.get(i).setIsChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
        // The event tag is the list kind, so a listener can tell the pick lists apart by tag.
        EventBus.getDefault().post(new MyEventMessage(typeBean, type));
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the system back handling, carrying the last pick or null.
        EventBus.getDefault().post(new MyEventMessage(typeBean, type));
        finish();
    }
}
