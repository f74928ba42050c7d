/*
 * Shows stored diagnosis records, newest first, in a swipe-to-delete list; a tap opens a
 * per-diagnosis screen and the search control opens a search screen. initView builds the list, its
 * adapter and the swipe menu. onResume reloads the shared data list from a database query each
 * time the screen returns; the adapter holds that same list object, so it only needs
 * notifyDataSetChanged. Deleting a row removes the matching records from the store and the entry
 * at that position from the list.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.PatientListAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiagnosisQueryVoBean;
import com.ellafen.healthygourd.ui.activity.search.SearchDiagnosisHistoryActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenu;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuCreator;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuItem;
import com.ellafen.healthygourd.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class PatientListActivity extends BaseActivity {


    @BindView(R.id.Patientlist_topBar)
    TopBar topBar;
    @BindView(R.id.Patientlist_List)
    SwipeMenuListView SwipeListView;
    /**
     * Single list shared with the adapter; it is cleared and refilled in place, not replaced, so
     * the adapter's reference stays current.
     */
    private List<DiagnosisQueryVoBean> data;
    private PatientListAdapter MyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patientlist;
    }

    @Override
    public void initView() {
        topBar.setTitle("患者经验");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTextGone();
        data = new ArrayList<>();
        MyAdapter = new PatientListAdapter(this, data);
        SwipeListView.setAdapter(MyAdapter);
        initSwipeMenuListview();
        SwipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps when the list is empty; otherwise the tapped position indexes data
                // directly, so the list and the adapter must stay in the same order.
                if (data != null && data.size() > 0) {
                    Bundle bundle = new Bundle();
                    // Only the diagnosis id is passed on, under the key diagnosisId.
                    bundle.putInt("diagnosisId", data.get(position).getDiagnosisid());
                    ActivityUtils.startActivity(PatientListByDiseaseActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (data == null) {
                data = new ArrayList<>();
            }
            // Cleared before refilling so that returning to the screen does not append the same
            // rows a second time.
            data.clear();
            // Sorted by id descending, so the most recently stored row comes first, e.g. ids 3, 2,
            // 1.
            data.addAll(DiagnosisQueryVoBean.order("id desc").find(DiagnosisQueryVoBean.class));
        } catch (Exception e) {
            // If the query fails, the list stays empty because it was already cleared, and the
            // error is only logged.
            LogUtils.e(e.toString());
            if (data == null) {
                data = new ArrayList<>();
            }
        }
        if (MyAdapter == null) {
            MyAdapter = new PatientListAdapter(this, data);
        }else{
            // Redraws the rows from the refilled list.
            MyAdapter.notifyDataSetChanged();
        }
    }

    //初始化listview
    private void initSwipeMenuListview() {

        // The creator adds one delete item to each menu, 55 wide as converted by
        // ActivityUtils.toPx.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {


                // 创建“删除”item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // 背景颜色
                openItem.setBackground(R.color.red);
                // 宽
                openItem.setWidth(ActivityUtils.toPx(getContext(), 55));
                // 文字
                openItem.setTitle("删除");
                // 字体大小
                openItem.setTitleSize(17);
                // 字体颜色
                openItem.setTitleColor(Color.WHITE);
                // 添加进去
                menu.addMenuItem(openItem);
            }

        };
        // 设置creator
        SwipeListView.setMenuCreator(creator);
        SwipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int pos, SwipeMenu menu, int index) {
                // Deletes every stored record whose Diagnosisid equals this row's id, passed as a
                // string argument, so duplicate records in the store are removed as well.
                DiagnosisQueryVoBean.deleteAll(DiagnosisQueryVoBean.class, "Diagnosisid = ?",
                        "" + data.get(pos).getDiagnosisid());
                // The row is dropped from the in-memory list only when pos is in range, and the
                // adapter is then refreshed; the next onResume reload would also leave it out,
                // since the store no longer has it.
                if (pos < data.size()) {
                    data.remove(pos);
                    MyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.Patientlist_Search)
    public void GoSearch(){
        // Opens the search screen through its static launcher, passing the flag true.
        SearchDiagnosisHistoryActivity.gotoThisAct(true);
    }
}
