/*
 * Lists locally stored doctor records in a swipe-menu list, largest id first. Swiping a row
 * reveals a delete item that removes the record from both the database and the list, and tapping a
 * row opens the detail screen for that doctor's id. initView builds the adapter around the shared
 * Docdata list. onResume refills that same list in place from the database each time the screen
 * returns to the front, so the existing adapter only needs notifyDataSetChanged. The search area
 * opens the hospital and doctor search screen.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DoctorEffectAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.ui.activity.search.SearchHospitalAndDoctorActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenu;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuCreator;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuItem;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorEffectListActivity extends BaseActivity {

    @BindView(R.id.doctor_history_topbar)
    TopBar topBar;

    @BindView(R.id.doctor_history_list)
    SwipeMenuListView listView;

    /**
     * Backing list of the adapter; it is cleared and refilled rather than replaced, because the
     * adapter was built around this exact instance.
     */
    private List<DoctorQueryVoBean> Docdata;
    private DoctorEffectAdapter adapter;

    @OnClick(R.id.ll_search_hosp)
    public void clickSearchHosp() {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 0x38);
        ActivityUtils.startActivity(SearchHospitalAndDoctorActivity.class, bundle);
    }

    @Override
    public void initView() {
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setTitle("医生");
        topBar.setRightTextGone();
        initSwipeMenuListview();
        Docdata = new ArrayList<>();
        adapter = new DoctorEffectAdapter(this, Docdata);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i comes from the adapter, which is backed by Docdata, so get(i) returns
                // the record shown in the tapped row.
                if (Docdata != null && Docdata.get(i) != null){
                    Bundle bundle = new Bundle();
                    // Concatenating with "" passes the id as a string extra under "doctorId", e.g.
                    // an id of 42 becomes "42".
                    bundle.putString("doctorId", "" + Docdata.get(i).getDocid());
                    ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_effect;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Covers onResume running while the list has not been created yet.
            if (Docdata == null) {
                Docdata = new ArrayList<>();
            }
            Docdata.clear();
            // Sorting by "id desc" puts the largest id first, e.g. stored ids 3, 7 and 5 are
            // listed as 7, 5, 3.
            Docdata.addAll(DoctorQueryVoBean.order("id desc").find(DoctorQueryVoBean.class));
        }catch (Exception e){
            // The failure is logged, and the list keeps whatever it holds; after a clear that has
            // succeeded it is empty, so no outdated rows stay on screen.
            LogUtils.e(e.toString());
            if (Docdata == null) {
                Docdata = new ArrayList<>();
            }
        }
        // An existing adapter already shares Docdata, so a notify is enough to redraw the reloaded
        // rows.
        if (adapter == null)
            adapter = new DoctorEffectAdapter(this, Docdata);
        else
            adapter.notifyDataSetChanged();
    }

    /**
     * Gives every row a swipe menu with a single red delete item and handles clicks on it.
     */
    private void initSwipeMenuListview() {
        //添加侧滑点击
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(R.color.red);
                // set item width
                openItem.setWidth(150);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(17);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        // The list has only one menu item, so index is not inspected. The database delete removes
        // every row whose docid matches, so if the same doctor was stored twice, both entries
        // leave the database, while only the swiped row leaves the list until the next onResume
        // reload.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int pos, SwipeMenu menu, int index) {
                //删除数据库数据
                DoctorQueryVoBean.deleteAll(DoctorQueryVoBean.class, "docid = ?",
                        "" + Docdata.get(pos).getDocid());
                if (pos < Docdata.size()) {
                    //list删除数据
                    Docdata.remove(pos);
                    //更新数据
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
