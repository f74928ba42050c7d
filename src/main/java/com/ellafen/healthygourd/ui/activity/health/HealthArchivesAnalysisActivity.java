/*
 * Shows a patient's medication analysis as swipeable pages with a row of dot indicators. initView
 * reads the patient from the launching intent and sets up the top bar. It then either builds an
 * empty pager at once, when there is no patient id, or asks the presenter for statistics by
 * patient id. On success the list is appended to dataList, which then sizes both the dot array and
 * the page adapter, and page changes recolor the dots. dataList is the shared state, so mIndicator
 * and the adapter must be rebuilt after it changes.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HealthArchiveViewPageAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.HealthArchivesAnalysisBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.contract.GetPatientMedicineStatisticsContract;
import com.ellafen.healthygourd.prestener.GetPatientMedicineStatisticsPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案分析
 */

public class HealthArchivesAnalysisActivity extends BaseActivity implements GetPatientMedicineStatisticsContract.GetPatientMedicineStatisticsView {

    @BindView(R.id.health_dataAnalysis_VewPager)
    ViewPager docViewPager;
    @BindView(R.id.health_dataAnalysis_topBar)
    TopBar topBar;
    @BindView(R.id.DoctorDataAnalysis_point)
    LinearLayout positionLayout;
    private HealthArchiveViewPageAdapter adapter;
    /**
     * Read from the "Patient" extra; replaced by a fresh bean when reading the extras throws, for
     * example when the intent has none.
     */
    private ShowHealthyBean.PatientBean patientBean;

    /**
     * One entry per page; initIndicator and the adapter both take their size from it.
     */
    private List<HealthArchivesAnalysisBean> dataList;
    private ImageView[] mIndicator;
    private GetPatientMedicineStatisticsPrestenerImpl getPatientMedicineStatisticsPrestener;

    @Override
    public void initView() {
        try {
            patientBean = getIntent().getExtras().getParcelable("Patient");
        } catch (Exception e) {
            patientBean = new ShowHealthyBean.PatientBean();
        }

        topBar.setTitle("健康档案分析");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (patientBean != null)
            topBar.setLeftTxt(patientBean.getNickName());
        topBar.setRightTextGone();
        dataList = new ArrayList<>();
        getPatientMedicineStatisticsPrestener = new GetPatientMedicineStatisticsPrestenerImpl(this);
        RequestBean requestBean = new RequestBean();
        // Without a patient id no request is sent; the dots and adapter are built over the empty
        // list, so the dot row ends up hidden.
        if (patientBean == null || TextUtils.isEmpty(patientBean.getId())) {
            initIndicator(HealthArchivesAnalysisActivity.this);
            docViewPager.setOffscreenPageLimit(dataList.size());
            adapter = new HealthArchiveViewPageAdapter(getSupportFragmentManager(),
                    dataList);
            docViewPager.setAdapter(adapter);
        } else {
            // The id must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            requestBean.addParams("patientId", Integer.valueOf(patientBean.getId()));
            // This activity, given to the presenter as its view, implements the contract callbacks
            // below that receive the progress, failure and result.
            getPatientMedicineStatisticsPrestener.GetPatientMedicineStatistics(requestBean);
        }


        docViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside the dot array; position 4 with 3 entries
                // selects dot 1.
                switchIndicator(position % dataList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 切换点
     *
     * @param selectItems
     */
    private void switchIndicator(int selectItems) {
        // Exactly one dot gets the selected image. mIndicator must have at least dataList.size()
        // slots, so initIndicator has to run after every change to dataList.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == selectItems) {
                mIndicator[i].setBackgroundResource(R.mipmap.icon_progress_point_other);
            } else {
                mIndicator[i].setBackgroundResource(R.mipmap.icon_progress_point);
            }
        }
    }

    /**
     * 初始化指示点
     *
     * @param context
     */
    private void initIndicator(Context context) {
        // The array is sized from dataList at call time, so this must run only after dataList
        // holds its final entries.
        mIndicator = new ImageView[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 6 on each side of every dot.
            params.setMargins(6, 0, 6,
                    0);
            ImageView imageView = new ImageView(context);
            mIndicator[i] = imageView;
            if (i == 0) { // 默认选中第一张图片
                mIndicator[i].setBackgroundResource(R.mipmap.icon_progress_point_other);
            } else {
                mIndicator[i].setBackgroundResource(R.mipmap.icon_progress_point);
            }
            positionLayout.addView(imageView, params);
        }
        // With no pages the dot row is hidden entirely instead of left empty.
        if (dataList.size() == 0)
            positionLayout.setVisibility(View.GONE);
        else
            positionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healtharchives_analysis;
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

    @Override
    public void setPresenter(GetPatientMedicineStatisticsContract.GetPatientMedicineStatisticsPrestener presenter) {
    }

    @Override
    public void fail(String msg) {
        // The failure message is shown as a toast. On the request path no adapter has been set
        // yet, so the pager stays empty.
        ToastUtil.showToast(this, msg);


    }

    @Override
    public void GetPatientMedicineStatisticsSucess(List<HealthArchivesAnalysisBean> list) {
        // The new list is appended rather than replacing dataList, and the dots and adapter are
        // rebuilt only after the append, since both size themselves from it.
        dataList.addAll(list);
        initIndicator(HealthArchivesAnalysisActivity.this);
        // The limit equals the page count, so every chart page, once created, stays built while
        // the user swipes.
        docViewPager.setOffscreenPageLimit(dataList.size());
        adapter = new HealthArchiveViewPageAdapter(getSupportFragmentManager(),
                dataList);
        docViewPager.setAdapter(adapter);
    }
}
