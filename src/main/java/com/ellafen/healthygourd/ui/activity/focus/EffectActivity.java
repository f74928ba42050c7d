/*
 * Shows the signed-in user's efficacy list in a paged ListView with pull-to-refresh and load-more.
 * onResume and pull-down call GetFirstPageData, which resets CurrentPage to 1. Pull-up calls
 * GetPageData, which moves to the next page only while it stays within the page count derived from
 * numTotal. Results arrive through the DoctorEfficacyView callbacks: getDoctorEfficacySucess
 * replaces or extends contentBean and passes it to EffectAdapter.setList, and fail steps the page
 * back. Tapping an unread row reports it as read through a per-click presenter before opening
 * DoctorEffectDetailActivity with the row's doctor id.
 */
package com.ellafen.healthygourd.ui.activity.focus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.EffectAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DoctorEfficacyBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DoctorEfficacyContract;
import com.ellafen.healthygourd.contract.UpdateReadStatusCpntract;
import com.ellafen.healthygourd.prestener.DoctorEfficacyPrestenerImpl;
import com.ellafen.healthygourd.prestener.UpdateReadStudusPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectDetailActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 疗效
 */
public class EffectActivity extends BaseActivity implements DoctorEfficacyContract.DoctorEfficacyView {

    /**
     * These three views are filled from the layout ids by EffectActivity_ViewBinding and set back
     * to null when it unbinds.
     */
    @BindView(R.id.effect_topBar)
    TopBar topBarEffect;
    @BindView(R.id.list_effect)
    ListView listEffect;
    @BindView(R.id.effect_refreshLayout)
    TwinklingRefreshLayout effectRefreshLayout;

    /**
     * Rebuilt for each load with customerId, rows (Constants.ROWS) and offset, where offset
     * carries the page number CurrentPage rather than a row count.
     */
    private RequestBean requestBean;
    private DoctorEfficacyPrestenerImpl doctorEfficacyPrestener;
    /**
     * Rows shown in the list, and also the list the click handler reads by position; the adapter
     * is given this same list after each change.
     */
    private List<DoctorEfficacyBean.ContentBean> contentBean;
    private EffectAdapter adapter;
    /**
     * Total count reported by the server. It is set only in getDoctorEfficacySucess, so until one
     * successful load GetPageData finds no further page.
     */
    private Integer numTotal;
    /**
     * The 1-based page last requested. It is set to 1 on first-page loads, raised by GetPageData,
     * and lowered when a page is out of range or its load fails.
     */
    private int CurrentPage;
    /**
     * Page count last computed by GetPageData; it is only read there.
     */
    private Integer numPage;
    /**
     * Replaced on each item click, so it always holds the presenter for the most recent tap.
     */
    private UpdateReadStudusPrestenerImpl updateReadStatusPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_effect;
    }

    @Override
    public void initView() {
        initRefresh(effectRefreshLayout);
        topBarEffect.setTitle("疗效");
        topBarEffect.setRightTextGone();
        topBarEffect.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter reports back to this activity, so the DoctorEfficacyView callbacks below
        // drive the list and the refresh layout.
        doctorEfficacyPrestener = new DoctorEfficacyPrestenerImpl(this);
        contentBean = new ArrayList<>();
        adapter = new EffectAdapter(this);
        listEffect.setAdapter(adapter);
        listEffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                {
                    // A new presenter for each click, so its callbacks open the row clicked.
                    updateReadStatusPresenter = new UpdateReadStudusPrestenerImpl(new UpdateReadStatusCpntract.UpdateReadStatusView() {
                        @Override
                        public void UpdateReadStatusSucess(ResponseData Data) {
                            // The detail screen opens with the row's doctorId in a Bundle whether
                            // the read update succeeds or fails. Any exception, such as a position
                            // no longer in contentBean, is caught, and the tap then does nothing.
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorId", contentBean.get(position).getDoctorId());
                                ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void setPresenter(UpdateReadStatusCpntract.UpdateReadStatusPresenter presenter) {

                        }

                        @Override
                        public void fail(String msg) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorId", contentBean.get(position).getDoctorId());
                                ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void noData() {

                        }

                        @Override
                        public void showProgress() {

                        }

                        @Override
                        public void hideProgress() {

                        }
                    });
                }
                // Only a row whose isRead equals 0 is reported as read, and only for a signed-in
                // user. The request sends the doctor id as buzId, with type 3 and the user's id. A
                // null isRead, any other value, or no user opens the detail straight away.
                if (contentBean.get(position).getIsRead() != null && contentBean.get(position).getIsRead() == 0) {
                    if (getAppUserBean() != null) {
                        RequestBean bean = new RequestBean();
                        bean.addParams("buzId", contentBean.get(position).getDoctorId());
                        bean.addParams("type", 3);
                        bean.addParams("customerId", getUID());
                        // On this path navigation waits for the server's answer and happens in the
                        // callbacks above.
                        updateReadStatusPresenter.UpdateReadStatus(bean);
                    } else {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("doctorId", contentBean.get(position).getDoctorId());
                            ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("doctorId", contentBean.get(position).getDoctorId());
                        ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                    } catch (Exception e) {
                    }

                }


            }
        });
        // Pull-down restarts from page 1; pull-up asks for the page after CurrentPage.
        effectRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                GetFirstPageData();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                GetPageData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 here fetches the list again each time the screen returns to the
        // foreground, such as after the detail screen closes.
        GetFirstPageData();
    }

    private void GetFirstPageData() {
        // Without a signed-in user no request is sent and only the login toast shows.
        if (getAppUserBean() != null) {
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.clearParam("offset");
            // CurrentPage is set before the request because getDoctorEfficacySucess reads it to
            // choose between replacing and appending.
            CurrentPage = 1;
            requestBean.addParams("offset", CurrentPage);
            doctorEfficacyPrestener.getDoctorEfficacyList(requestBean);
        } else {
            ToastUtil.showToast(activity, Constants.IsLOGIN);
        }

    }

    private void GetPageData() {
        CurrentPage++;
        // The page count is the ceiling of numTotal / ROWS. With ROWS 10 and numTotal 25 it is 25
        // / 10 + 1 = 3; with 30 it is exactly 3. A null numTotal gives 0 pages, so nothing more
        // loads.
        numPage = numTotal == null ? 0 : (numTotal % Constants.ROWS == 0 ? (numTotal / Constants.ROWS) : (numTotal / Constants.ROWS + 1));
        // CurrentPage is raised before this check. At page 3 of 3 the next call tests 4 <= 3, and
        // the else branch lowers it back to 3, shows Constants.dataList and stops both spinners.
        if (CurrentPage <= numPage) {
            if (getAppUserBean() != null) {
                requestBean = new RequestBean();
                requestBean.addParams("customerId", getAppUserBean().getId());
                requestBean.addParams("rows", Constants.ROWS);
                requestBean.clearParam("offset");
                requestBean.addParams("offset", CurrentPage);
                doctorEfficacyPrestener.getDoctorEfficacyList(requestBean);
            } else {
                ToastUtil.showToast(activity, Constants.IsLOGIN);
            }
        } else {
            CurrentPage--;
            ToastUtil.showToast(activity, Constants.dataList);
            effectRefreshLayout.finishRefreshing();
            effectRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setPresenter(DoctorEfficacyContract.DoctorEfficacyPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // A failed load-more rolls the page back, so the next pull retries the same page; the page
        // never drops below 1. Both spinners stop because either gesture may have started the
        // load.
        if (CurrentPage > 1) {
            CurrentPage--;
        }
        ToastUtil.showToast(activity, msg);
        effectRefreshLayout.finishRefreshing();
        effectRefreshLayout.finishLoadmore();
        hideProgress();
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
    public void getDoctorEfficacySucess(DoctorEfficacyBean Data) {
        // Both spinners stop first. numTotal is refreshed on each non-null answer, so later page
        // counts follow the server's total.
        effectRefreshLayout.finishRefreshing();
        effectRefreshLayout.finishLoadmore();
        if (Data != null) {
            numTotal = Integer.parseInt(Data.getTotal());
            if (Data.getContent() != null) {
                // CurrentPage above 1 means a load-more, so rows are appended; otherwise the list
                // is replaced with page 1.
                if (CurrentPage > 1) {
                    contentBean.addAll(Data.getContent());
                    adapter.setList(contentBean);
                } else {
                    contentBean.clear();
                    contentBean.addAll(Data.getContent());
                    adapter.setList(contentBean);
                }
            } else {
                // Null content, like a null answer below, empties the whole list, including rows
                // from earlier pages, and shows Constants.noData.
                contentBean.clear();
                adapter.setList(contentBean);
                ToastUtil.showToast(activity, Constants.noData);
            }
        } else {
            contentBean.clear();
            adapter.setList(contentBean);
            ToastUtil.showToast(activity, Constants.noData);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the presenter from the latest click is held, so only that one is unsubscribed. The
        // field stays null if no row was ever tapped.
        if (updateReadStatusPresenter != null) {
            updateReadStatusPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
