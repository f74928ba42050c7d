/*
 * Shows a vertical, divider-separated list of hospitals and fills it with three fixed sample
 * entries. initView sets up the top bar: the back button finishes the activity, and the bar gets a
 * title and a "合肥" label on the right. It then builds an adapter whose item click shows the row
 * position in a toast, attaches it, and loads the data. updateHospitalData writes into the
 * adapter, so it must run after the adapter exists.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchHospAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索医生和医院
 */

public class HospitalAndDoctorActivity extends BaseActivity {
    /**
     * Filled by HospitalAndDoctorActivity_ViewBinding, which finds the view by this id and throws
     * if it is absent or of another type.
     */
    @BindView(R.id.hospital_doctor_topbar)
    TopBar topBar;
    @BindView(R.id.hospital_doctor_search_tv)
    TextView search_tv;
    @BindView(R.id.hospital_doctor_rv)
    RecyclerView mRecyclerView;
    /**
     * Created in initView; updateHospitalData depends on it being non-null.
     */
    private SearchHospAdapter adapter;


    @Override
    public void initView() {
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle("医院和医生");
        topBar.setRightTxtListener("合肥", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The layout is vertical and not reversed, so rows appear top to bottom in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //管理适配器数据
        adapter = new SearchHospAdapter(this) {
            @Override
            public void clickItem(HospBean hospBean, int position) {
                ToastUtil.showToast(HospitalAndDoctorActivity.this, "点击了" + position);
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Runs last because it pushes data into the adapter created just above.
        updateHospitalData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the three ids bound above.
        return R.layout.activity_hospital_doctor;
    }

    /**
     * 创建测试数据
     */
    private void updateHospitalData() {
        // Each entry holds a hospital name and its grade.
        List<HospBean> searchHospitalBean = new ArrayList<>();
        searchHospitalBean.add(new HospBean("华山医院", "三级甲等"));
        searchHospitalBean.add(new HospBean("省立医院", "三级甲等"));
        searchHospitalBean.add(new HospBean("儿童医院", "三级甲等"));
        if (searchHospitalBean != null && searchHospitalBean.size() > 0) {
            // The adapter's list is replaced, and notifyDataSetChanged redraws every row.
            adapter.setmList(searchHospitalBean);
            adapter.notifyDataSetChanged();
        }
    }
}
