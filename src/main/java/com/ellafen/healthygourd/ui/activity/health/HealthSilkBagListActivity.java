/*
 * Shows one patient's silk bags in a paged, pull-to-refresh list and opens the add and detail
 * screens. initView reads the patient from the intent and sets up the top bar, the adapter and the
 * refresh callbacks. onResume and pull-to-refresh reload page 1, while load-more moves CurrentPage
 * forward. GetFirstPageData sends the patient id, the row count and the page to the presenter. The
 * presenter answers through GetHealthSilkBagListSucess or fail; both stop the refresh animations,
 * update the paging state, and use hasData and RefreshView to switch between the list and the
 * empty view.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HealthSilkListAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.bean.SilkBagListBean;
import com.ellafen.healthygourd.contract.HealthSilkBagListContract;
import com.ellafen.healthygourd.prestener.HealthSilkBagListPrestenterImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthSilkBagListActivity extends BaseActivity implements
        HealthSilkBagListContract.HealthSilkBagListView {
    @BindView(R.id.health_silkbag_list_topBar)
    TopBar topBar;
    @BindView(R.id.health_silkbag_list_ry)
    RecyclerView health_silk_list_ry;
    @BindView(R.id.health_silkbag_list_NoData)
    LinearLayout NoData;
    @BindView(R.id.health_silkbag_list_refresh)
    TwinklingRefreshLayout refreshLayout;
    private HealthSilkBagListPrestenterImpl healthSilkBagListImpl;
    /**
     * One-based page number sent as "offset"; load-more raises it before its request, and fail
     * lowers it again.
     */
    private int CurrentPage;
    /**
     * Page count worked out from the server's total; it stays 0 until the first success, so
     * load-more before then only shows the "no more" toast.
     */
    private int TotalPages;
    /**
     * Decides in RefreshView whether the list or the no-data layout is visible.
     */
    private boolean hasData;
    /**
     * This is the same list instance the adapter was given, so it is only ever changed in place.
     */
    private List<SilkBagListBean> Mydata;
    private HealthSilkListAdapter Myadapter;
    private ShowHealthyBean.PatientBean patientBean;
    /**
     * One request object is reused for every load, and each call adds its three params again.
     */
    private RequestBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthsilkbag_list;
    }


    @Override
    public void initView() {
        try {
            // An exception while reading the extras, such as when the intent has no extras, makes
            // this fall back to a new PatientBean.
            patientBean = getIntent().getExtras().getParcelable("Patient");

        } catch (Exception e) {
            patientBean = new ShowHealthyBean.PatientBean();
        }
        initRefresh(refreshLayout);
        topBar.setTitle("锦囊");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setRightTxtListener("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs a patient id; an empty detail bean is passed so the add screen
                // opens blank.
                if (!TextUtils.isEmpty(patientBean.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientId", patientBean.getId());
                    bundle.putParcelable("detailBean", new HealthSilkBagDetailBean());
                    ActivityUtils.startActivity(AddHealthSilkBagActivity.class, bundle);
                }
            }
        });
        if (patientBean != null && !TextUtils.isEmpty(patientBean.getNickName())) {
            topBar.setLeftTxt(patientBean.getNickName());
        }

        // Paging starts at page 1 with no known total.
        CurrentPage = 1;
        TotalPages = 0;

        healthSilkBagListImpl = new HealthSilkBagListPrestenterImpl(this);
        bean = new RequestBean();
        Mydata = new ArrayList<>();
        hasData = true;
        // The adapter gets Mydata itself, so in-place changes followed by notifyDataSetChanged
        // update the list.
        Myadapter = new HealthSilkListAdapter(getActivity(), this, Mydata);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        health_silk_list_ry.setLayoutManager(manager);
        health_silk_list_ry.setHasFixedSize(true);
        health_silk_list_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        health_silk_list_ry.setAdapter(Myadapter);
        Myadapter.setOnItemClickListener(new HealthSilkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The item must exist and have an id; the id becomes a string and the detail
                // screen opens in edit mode.
                if (Mydata != null && Mydata.size() > 0 && Mydata.get(pos).getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", Mydata.get(pos).getId() + "");
                    bundle.putBoolean("isEdit", true);
                    ActivityUtils.startActivity(HealthSilkBagDetailActivity.class, bundle);
                } else {
                    ToastUtil.showToast(getActivity(), "没有对应的锦囊信息");
                }
            }
        });
        // With nested scrolling off, the RecyclerView does not take part in nested scroll gestures
        // with its parents.
        health_silk_list_ry.setNestedScrollingEnabled(false);
        // hasData is still true here, so the list is shown until the first response says
        // otherwise.
        RefreshView();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 1 makes the success callback clear Mydata before adding rows.
                CurrentPage = 1;
                if (!TextUtils.isEmpty(patientBean.getId())) {
                    GetFirstPageData();
                } else {
                    ToastUtil.showToast(getActivity(), "请您返回重新获取内容");
                    // Both finish calls are needed, or the refresh or load-more indicator keeps
                    // spinning.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!TextUtils.isEmpty(patientBean.getId())) {
                    // With a total of 25 and ROWS of 10, TotalPages is 3, so page 3 is the last
                    // one that load-more will fetch.
                    if (CurrentPage < TotalPages) {
                        CurrentPage++;
                        GetFirstPageData();
                    } else {
                        ToastUtil.showToast(getActivity(), Constants.ErrorToast_More);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请您返回重新获取内容");
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Despite its name, this requests whatever page CurrentPage holds, and it serves both refresh
     * and load-more.
     */
    private void GetFirstPageData() {
        bean.addParams("patientId", patientBean.getId());
        bean.addParams("rows", Constants.ROWS);
        // "offset" carries the one-based page number, not a row index.
        bean.addParams("offset", CurrentPage);
        healthSilkBagListImpl.GetHealthSilkBagList(bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView makes no request, so the first load happens here, and each return from the add
        // or detail screen reloads page 1.
        if (!TextUtils.isEmpty(patientBean.getId())) {
            CurrentPage = 1;
            GetFirstPageData();
        }
    }

    private void RefreshView() {
        if (hasData) {
            health_silk_list_ry.setVisibility(View.VISIBLE);
            NoData.setVisibility(View.GONE);
        } else {
            health_silk_list_ry.setVisibility(View.GONE);
            NoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(HealthSilkBagListContract.HealthSilkBagListPrestenter presenter) {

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
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
        // A failed later page steps CurrentPage back so the next load-more asks for the same page
        // again; a failure on page 1 shows the empty view instead.
        if (CurrentPage > 1)
            CurrentPage--;
        else {
            hasData = false;
            RefreshView();
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void GetHealthSilkBagListSucess(PageBean<SilkBagListBean> listData) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // A null or empty page sets hasData to false and shows the empty view, even on load-more,
        // while rows already loaded stay in Mydata.
        if (listData == null || listData.getContent().size() == 0) {
            hasData = false;
        } else {
            // This is a ceiling division: a total of 25 with ROWS 10 leaves 5, so TotalPages is 2
            // + 1 = 3, while a total of 20 gives exactly 2.
            int ret = listData.getTotal().intValue() % Constants.ROWS;
            if (ret == 0) {
                TotalPages = listData.getTotal().intValue() / Constants.ROWS;
            } else {
                TotalPages = listData.getTotal().intValue() / Constants.ROWS + 1;
            }
            hasData = true;
            // Page 1 replaces the list, and later pages are added to the end.
            if (CurrentPage == 1)
                Mydata.clear();
            Mydata.addAll(listData.getContent());
            Myadapter.notifyDataSetChanged();
        }
        RefreshView();
    }

}
