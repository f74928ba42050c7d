/*
 * Shows a doctor's success-rate analysis in a ViewPager, with a row of dots that marks the current
 * page. The doctor bean read from the intent goes to the pager adapter at once, without
 * per-diagnosis statistics. If the bean is present, a request keyed by its docid is sent, and the
 * reply is wrapped and handed to the adapter through setdata together with the same bean. Without
 * the bean, no request is made and the top bar shows no doctor name.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DoctorDataViewPageAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseDoctorData;
import com.ellafen.healthygourd.bean.DoctorData;
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetDoctorDataContract;
import com.ellafen.healthygourd.prestener.GetDoctorDataPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生成功率分析: 第一页为医生的总成功/失败 (来自 extras 的 doctorBean), 第二页为各诊断的成功/失败
 * (m/doctorStatistics). Layout shared with the health archive analysis screen (top bar, pager, dots).
 */
public class DoctorDataAnalysisActivity extends BaseActivity implements GetDoctorDataContract.GetDoctorDataView {

    private ViewPager docViewPager;
    private LinearLayout positionLayout;
    /**
     * One dot per adapter page, built once in initIndicator; index i belongs to pager position i.
     */
    private ImageView[] mIndicator;
    private DoctorQueryVoBean doctorBean;
    private DoctorDataViewPageAdapter adapter;
    /**
     * Stays null when the intent carries no doctor bean, since the request is then skipped.
     */
    private GetDoctorDataPrestenerImpl getDoctorDataPrestener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healtharchives_analysis;
    }

    @Override
    public void initView() {
        // May be null when the extra is missing; the title and the request check for it, while the
        // adapter receives it as it is.
        doctorBean = getIntent().getParcelableExtra("doctorBean");
        TopBar topBar = (TopBar) findViewById(R.id.health_dataAnalysis_topBar);
        docViewPager = (ViewPager) findViewById(R.id.health_dataAnalysis_VewPager);
        positionLayout = (LinearLayout) findViewById(R.id.DoctorDataAnalysis_point);
        topBar.setTitle("成功率分析");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (doctorBean != null)
            topBar.setLeftTxt(doctorBean.getDoctorName());
        topBar.setRightTextGone();

        // The second argument starts as null and is replaced through setdata once the statistics
        // arrive.
        adapter = new DoctorDataViewPageAdapter(getSupportFragmentManager(), doctorBean, null);
        // With the offscreen limit equal to the page count, the pager creates and keeps every page
        // instead of only those next to the current one.
        docViewPager.setOffscreenPageLimit(adapter.getCount());
        docViewPager.setAdapter(adapter);
        // Runs after the adapter exists, because the dot count comes from adapter.getCount(), and
        // before the page listener is added, whose switchIndicator calls need the array.
        initIndicator();
        docViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchIndicator(position);
            }
        });

        if (doctorBean != null) {
            getDoctorDataPrestener = new GetDoctorDataPrestenerImpl(this);
            RequestBean requestBean = new RequestBean();
            // the bean comes from the doctor page after LitePal saved it: id is then the row id, docid the doctor's
            requestBean.addParams("doctorId", doctorBean.getDocid());
            // The reply arrives in GetDoctorDataContractSucess.
            getDoctorDataPrestener.GetDoctorData(requestBean);
        }
    }

    /**
     * 指示点: one a page, the first selected
     */
    private void initIndicator() {
        mIndicator = new ImageView[adapter.getCount()];
        for (int i = 0; i < mIndicator.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 6-pixel gaps are not scaled for screen density.
            params.setMargins(6, 0, 6, 0);
            mIndicator[i] = new ImageView(this);
            positionLayout.addView(mIndicator[i], params);
        }
        switchIndicator(0);
    }

    /**
     * Gives the selected dot the other icon and every other dot the plain one; with two pages and
     * position 1, dot 0 is plain and dot 1 is highlighted, and an index outside the array leaves
     * all dots plain.
     */
    private void switchIndicator(int selectItems) {
        for (int i = 0; i < mIndicator.length; i++) {
            mIndicator[i].setBackgroundResource(i == selectItems ? R.mipmap.icon_progress_point_other : R.mipmap.icon_progress_point);
        }
    }

    @Override
    public void GetDoctorDataContractSucess(ResponseData<List<DoctorData>> doctorData) {
        // An empty list is handed on as null, so page two shows the no-data text instead of an
        // empty chart.
        BaseDoctorData data = null;
        if (doctorData.getResult().size() > 0) {
            data = new BaseDoctorData();
            // The result list is copied into a new ArrayList before it is stored.
            data.setDoctorData(new ArrayList<>(doctorData.getResult()));
        }
        adapter.setdata(doctorBean, data);
    }

    @Override
    public void setPresenter(GetDoctorDataContract.GetDoctorDataPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }
}
