/*
 * Shows a paged, pull-to-refresh list of silk bag entries for one disease id taken from the
 * launching intent, and opens a detail screen for a tapped entry. initView wires the views,
 * presenter and listeners, then loads page 1. Refresh restarts at page 1, and load-more advances
 * CurrentPage while it is below TotalPages. Each request goes through GetData to the presenter,
 * which answers through GetSilkbagListByDiseaseIdSucess or fail. Success recomputes TotalPages and
 * either replaces or extends listDetail, and fail rolls the page back; CurrentPage, TotalPages and
 * listDetail are shared between the listener callbacks and these presenter callbacks.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.AllSilkBagAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean;
import com.ellafen.healthygourd.contract.GetSilkbagListByDiseaseIdContract;
import com.ellafen.healthygourd.prestener.GetSilkbagListByDiseaseIdImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllSilkBagActivity extends BaseActivity implements GetSilkbagListByDiseaseIdContract.GetSilkbagListByDiseaseIdView {
    @BindView(R.id.allsilkbag_topBar)
    TopBar topBar;
    @BindView(R.id.allsilkbag_rv)
    RecyclerView allsilk_ry;
    @BindView(R.id.allsilkbag_refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Empty when the intent carried no value; every load path checks it and sends no request while
     * it is empty.
     */
    private String diseaseId;
    /**
     * 1-based page sent as the offset param; GetSilkbagListByDiseaseIdSucess reads it to choose
     * between replacing and appending, and fail decrements it.
     */
    private int CurrentPage;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so a load-more
     * before then fails the page check and only shows Constants.ErrorToast_More.
     */
    private int TotalPages;
    private RequestBean requestBean;
    private List<SilkbagListByDiseaseIdBean> listDetail;
    private GetSilkbagListByDiseaseIdImpl getSilkbagListByDiseaseId;
    private AllSilkBagAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allsilkbag_layout;
    }

    @Override
    public void initView() {
        topBar.setTitle("锦囊会");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTextGone();

        initRefresh(refreshLayout);
        try {
            // getExtras() returns null when the intent has no extras, and the resulting
            // NullPointerException lands in the catch, which leaves diseaseId empty and disables
            // every load.
            diseaseId = getIntent().getExtras().getString("diseaseId");
        } catch (Exception e) {
            diseaseId = "";
        }

        getSilkbagListByDiseaseId = new GetSilkbagListByDiseaseIdImpl(this);
        requestBean = new RequestBean();
        listDetail = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        allsilk_ry.setLayoutManager(manager);
        allsilk_ry.setHasFixedSize(true);
        allsilk_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new AllSilkBagAdapter(this, listDetail);
        allsilk_ry.setAdapter(adapter);
        adapter.setOnItemClickListener(new AllSilkBagAdapter.OnItemClickListener() {  //跳转详情页面，并把id传过去
            @Override
            public void onItemClick(int pos) {
                if (listDetail != null && listDetail.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The cast throws ClassCastException at runtime unless the bean implements
                    // Parcelable; the detail screen receives the whole item under the key "id",
                    // not just an id.
                    bundle.putParcelable("id", (Parcelable) listDetail.get(pos));
                    ActivityUtils.startActivity(SilkBagDetailActivity.class, bundle);
                }

            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!TextUtils.isEmpty(diseaseId)) {
                    // Resets the page to 1, so the response replaces the list instead of appending
                    // to it.
                    CurrentPage = CurrentPage - CurrentPage + 1;
                    GetData();
                } else {
                    ToastUtil.showToast(getActivity(), "请您返回后重新获取");
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!TextUtils.isEmpty(diseaseId)) {
                    // Example with 3 pages: from page 2 this requests page 3, and on page 3 the
                    // check fails, so only the toast is shown and the indicators are closed.
                    if (CurrentPage < TotalPages) {
                        CurrentPage = CurrentPage + 1;
                        GetData();
                    } else {
                        ToastUtil.showToast(getActivity(), Constants.ErrorToast_More);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "您已加载全部内容");
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }
        });
        // Initial load; nothing is requested when diseaseId is empty.
        getData();
    }

    /**
     * Entry point for the first load: forces page 1 before requesting.
     */
    private void getData() {
        if (!TextUtils.isEmpty(diseaseId)) {
            CurrentPage = 1;
            GetData();
        }
    }

    /**
     * Sends the request for whatever CurrentPage callers have already set; the same RequestBean is
     * reused, with its three params set again on each call.
     */
    private void GetData() {
        requestBean.addParams("diagnosisId", diseaseId);
        requestBean.addParams("offset", CurrentPage);
        requestBean.addParams("rows", Constants.ROWS);
        getSilkbagListByDiseaseId.GetSilkbagListByDiseaseId(requestBean);
    }

    @Override
    public void noData() {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
        // Undoes the increment made by onLoadMore, so the next load-more asks for the same page
        // again; page 1 stays 1.
        if (CurrentPage > 1) {
            CurrentPage--;
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
    }

    @Override
    public void setPresenter(GetSilkbagListByDiseaseIdContract.GetSilkbagListByDiseaseIdPrestener presenter) {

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
    public void GetSilkbagListByDiseaseIdSucess(PageBean<SilkbagListByDiseaseIdBean> Bean) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        // Ceiling division of the total by Constants.ROWS: with 10 rows per page, a total of 30
        // gives 3 pages, and 25 gives 2 plus 1, so also 3.
        if (Bean.getTotal() % Constants.ROWS == 0) {
            TotalPages = Bean.getTotal() / Constants.ROWS;
        } else {
            TotalPages = (Bean.getTotal() / Constants.ROWS) + 1;
        }
        // Pages after the first are appended; page 1, from the initial load or a refresh, replaces
        // the old contents.
        if (CurrentPage > 1) {
            listDetail.addAll(Bean.getContent());
        } else {
            listDetail.clear();
            listDetail.addAll(Bean.getContent());
        }
        adapter.notifyDataSetChanged();
    }
}
