/*
 * Shows an editable list of DrugBean entries and hands the final list back over EventBus when the
 * user leaves. The list starts from an optional serialized "druglist" extra, and the same List
 * instance feeds the adapter. New drugs arrive as message type 51, and edits to the last tapped
 * row arrive as type 67; a long press offers deletion. Leaving by the top bar button or the system
 * back key posts the list as message type 52.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DrugListAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrugListActivity extends BaseActivity {

    @BindView(R.id.drug_list_topbar)
    TopBar topBar;
    @BindView(R.id.drug_list_rv)
    RecyclerView drug_list_rv;

    private DrugListAdapter adapter;
    private List<DrugBean> list=new ArrayList<>();
    /**
     * Index of the row last opened for editing. It starts at -1 and is read when an edit result of
     * type 67 arrives.
     */
    private int click_pos=-1;//记录点击位置
    @Override
    public void initView() {
        try {
            // The extra is optional: when it is missing or empty, the list stays empty. Any
            // failure while reading or casting it is caught, and the screen opens with no entries.
            List<DrugBean> druglist = (List<DrugBean>) getIntent().getSerializableExtra("druglist");
            if(druglist!=null&&druglist.size()>0) {
                list.addAll(druglist);
            }
        }catch (Exception e){

        }
        // Registered here and unregistered in onDestroy, so results posted while this activity
        // lives reach handleData on the main thread.
        EventBus.getDefault().register(this);
        topBar.setTitle("药物");
        topBar.setRightTxtListener("添加药物", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(DiseaseAddDrugActivity.class);
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()>=0) {
                    EventBus.getDefault().post(new MyEventMessage<>(list, 52));
                }
                finish();
            }
        });
        drug_list_rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        drug_list_rv.setHasFixedSize(true);
        adapter=new DrugListAdapter(this);
        drug_list_rv.setAdapter(adapter);
        initData();
        // Given to the adapter after the empty initData call, so the adapter starts with whatever
        // the extra supplied.
        adapter.addmList(list);
        adapter.setOnlongclickItemListener(new DrugListAdapter.longclickItemListener() {
            @Override
            public void onItemClick(int pos) {
                deleteDrug(pos);
            }
        });
        adapter.setOnItemClickListener(new DrugListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Saved before opening the editor so a later type 67 result can replace this same
                // row; the position also travels in the bundle.
                click_pos=pos;
                DrugBean drugBean=list.get(pos);
                Bundle bundle=new Bundle();
                bundle.putSerializable("drugbean",drugBean);
                bundle.putInt("position",pos);
                ActivityUtils.startActivity(DiseaseEditDrugActivity.class,bundle);
            }
        });
    }

    private void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage){
        if(myEventMessage.getMsgType()==51){
            DrugBean drugBean=(DrugBean)myEventMessage.getData();
            list.add(drugBean);
            adapter.setmList(list);
            adapter.notifyDataSetChanged();
        }
        // Replaces the entry at click_pos, so this relies on an item tap having set that index,
        // and only that row is redrawn. Example: tap row 2, save an edit, and list[2] becomes the
        // new bean.
        if(myEventMessage.getMsgType()==67){
            DrugBean drugBean=(DrugBean)myEventMessage.getData();
            list.set(click_pos,drugBean);
            adapter.setmList(list);
            adapter.notifyItemChanged(click_pos);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same type 52 result as the top bar button, so both exits report the list.
        if(list.size()>=0) {
            EventBus.getDefault().post(new MyEventMessage<>(list, 52));
        }
        finish();
    }

    private void deleteDrug(int position) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position is the index captured when the long press opened the dialog. Removal
                // happens only on confirm, and the whole list is redrawn because later rows shift
                // up by one.
                list.remove(position);
                adapter.setmList(list);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
