/*
 * Shows the logged-in user's patient experience entries as a paged list and opens a patient detail
 * page when a row is tapped. initView sets up the top bar, the adapter, the row-click handler and
 * the pull handlers. onResume and pull-down reload page 1 through the patient list presenter,
 * pull-up asks for the next page, and the presenter answers through getPatientListSucess or fail.
 * CurrentPage, numTotal and contentBean are shared between the request methods and those
 * callbacks: page 1 replaces the rows and later pages append to them. Tapping an unread row first
 * sends a read-status update, and the detail page opens from that presenter's reply.
 */
package com.ellafen.healthygourd.ui.activity.focus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ExperienceAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.PatientExperienceListBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.PatientListContract;
import com.ellafen.healthygourd.contract.UpdateReadStatusCpntract;
import com.ellafen.healthygourd.prestener.PatientListPrestenerImpl;
import com.ellafen.healthygourd.prestener.UpdateReadStudusPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.home.PatientDetailActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我们患者的经验
 */

public class ExperienceActivity extends BaseActivity implements PatientListContract.PatientListView {
    /**
     * The three views are filled in by ExperienceActivity_ViewBinding from these layout ids.
     */
    @BindView(R.id.experience_topBar)
    TopBar topBarExperience;
    @BindView(R.id.list_experience)
    ListView listExperience;
    @BindView(R.id.experience_refreshLayout)
    TwinklingRefreshLayout experienceRefreshLayout;
    private PatientListPrestenerImpl patientListPrestener;
    private PatientExperienceListBean data;
    /**
     * Holds the last non-null response passed to getPatientListSucess.
     */
    private PatientExperienceListBean patientExperienceListBean;
    private ExperienceAdapter adapter;
    /**
     * Rows shown in the list and handed to the adapter after each load; the click handler reads
     * the tapped row from here by list position.
     */
    private List<PatientExperienceListBean.ContentBean> contentBean;
    /**
     * 1-based page number sent as the offset parameter. It is set to 1 by a first-page load,
     * raised by load-more, and stepped back when the page is out of range or a request fails.
     */
    private int CurrentPage;
    /**
     * Total row count from the last successful response; null until the first one arrives.
     */
    private Integer numTotal;

    @Override
    public void initView() {
        initRefresh(experienceRefreshLayout);
        topBarExperience.setTitle("患者经验");
        topBarExperience.setRightTextGone();
        topBarExperience.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        data = new PatientExperienceListBean();
        patientListPrestener = new PatientListPrestenerImpl(this);
        contentBean = new ArrayList<>();
        adapter = new ExperienceAdapter(this);
        // A null divider removes the lines between rows.
        listExperience.setDivider(null);
        listExperience.setAdapter(adapter);
        listExperience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, final long l) {

                // A new presenter for each tap, so its callbacks open the row tapped.
                {
                    updateReadStatusPresenter = new UpdateReadStudusPrestenerImpl(new UpdateReadStatusCpntract.UpdateReadStatusView() {
                        @Override
                        public void UpdateReadStatusSucess(ResponseData Data) {
                            try {
                                Bundle bundle = new Bundle();
                                // position was captured at tap time. If the list has been reloaded
                                // and is shorter when the reply arrives, get throws and the catch
                                // leaves the user on this page.
                                String id = contentBean.get(position).getDiseaseId();
                                bundle.putString("diseaseId", id);
                                ActivityUtils.startActivity(PatientDetailActivity.class, bundle);

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void setPresenter(UpdateReadStatusCpntract.UpdateReadStatusPresenter presenter) {

                        }

                        // A failed update still opens the detail page, so navigation does not
                        // depend on the read-status call succeeding.
                        @Override
                        public void fail(String msg) {
                            try {
                                Bundle bundle = new Bundle();
                                String id = contentBean.get(position).getDiseaseId();
                                bundle.putString("diseaseId", id);
                                ActivityUtils.startActivity(PatientDetailActivity.class, bundle);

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
                // Unread items are marked as read first; the detail page opens once that call returns
                if (null != contentBean.get(position).getIsRead() && contentBean.get(position).getIsRead() == 0) {
                    // Without a logged-in user no update is sent, and the detail page opens at
                    // once.
                    if (null != getAppUserBean()) {
                        RequestBean bean = new RequestBean();
                        bean.addParams("buzId", contentBean.get(position).getDiseaseId());
                        // Here buzId is the row's disease id and type is 2. The efficacy list
                        // sends the row's own id with type 1.
                        bean.addParams("type", 2);
                        bean.addParams("customerId", getUID());
                        updateReadStatusPresenter.UpdateReadStatus(bean);
                    } else {
                        try {
                            Bundle bundle = new Bundle();
                            String id = contentBean.get(position).getDiseaseId();
                            bundle.putString("diseaseId", id);
                            ActivityUtils.startActivity(PatientDetailActivity.class, bundle);

                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Rows already read, or with no read flag, open directly without a server
                    // call.
                    try {
                        Bundle bundle = new Bundle();
                        String id = contentBean.get(position).getDiseaseId();
                        bundle.putString("diseaseId", id);
                        ActivityUtils.startActivity(PatientDetailActivity.class, bundle);

                    } catch (Exception e) {
                    }
                }
            }
        });
        // Pull-down reloads page 1 and pull-up requests the next page.
        experienceRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                GetFirstPageData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                GetPageData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is rebuilt from page 1 after coming
        // back from the detail page.
        GetFirstPageData();
    }

    private RequestBean requestBean;
    private UpdateReadStudusPrestenerImpl updateReadStatusPresenter;

    /**
     * Starts a fresh request for page 1 with Constants.ROWS rows, and the reply then replaces
     * contentBean. Without a logged-in user it only shows a toast.
     */
    private void GetFirstPageData() {
        if (null != getAppUserBean()) {
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.clearParam("offset");
            CurrentPage = 1;
            // offset carries the page number, not a row index.
            requestBean.addParams("offset", CurrentPage);
            patientListPrestener.getPatientList(requestBean);
        } else {
            ToastUtil.showToast(activity, Constants.IsLOGIN);
        }
    }

    /**
     * Moves CurrentPage forward before checking it, so the check applies to the page about to be
     * requested.
     */
    private void GetPageData() {
        CurrentPage++;
        // Ceiling division: a total of 45 with 20 rows gives 3 pages, 40 gives 2. Before a
        // successful load numTotal is null and counts as no pages.
        Integer numPage = numTotal == null ? 0 : (numTotal % Constants.ROWS == 0 ? numTotal / Constants.ROWS : numTotal / Constants.ROWS + 1);
        // With numTotal 45 and 20 rows, pages 2 and 3 are fetched. A further pull makes
        // CurrentPage 4, fails this check, and is rolled back to 3.
        if (CurrentPage <= numPage) {
            if (null != getAppUserBean()) {
                requestBean = new RequestBean();
                requestBean.addParams("customerId", getAppUserBean().getId());
                requestBean.addParams("rows", Constants.ROWS);
                requestBean.clearParam("offset");
                requestBean.addParams("offset", CurrentPage);
                patientListPrestener.getPatientList(requestBean);
            } else {
                ToastUtil.showToast(activity, Constants.IsLOGIN);
            }
        } else {
            // Undoes the increment so the next pull tests the same page again, and stops both
            // spinners because no request is sent.
            CurrentPage -= 1;
            ToastUtil.showToast(activity, Constants.dataList);
            experienceRefreshLayout.finishRefreshing();
            experienceRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience;
    }

    @Override
    public void setPresenter(PatientListContract.PatientListPresenter presenter) {

    }

    /**
     * Steps back from a page above 1 so the failed page is asked for again on the next pull. Page
     * 1 stays at 1 for the next reload.
     */
    @Override
    public void fail(String msg) {
        if(CurrentPage>1) {
            CurrentPage--;
        }
        ToastUtil.showToast(activity, msg);
        experienceRefreshLayout.finishRefreshing();
        experienceRefreshLayout.finishLoadmore();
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
    public void getPatientListSucess(PatientExperienceListBean Data) {
        // Both spinners are stopped because either pull-down or pull-up may have started this
        // request.
        experienceRefreshLayout.finishRefreshing();
        experienceRefreshLayout.finishLoadmore();
        if (null != Data) {
            // The total arrives as text and must parse as a decimal integer here; it sets the page
            // count used by GetPageData.
            numTotal = Integer.parseInt(Data.getTotal());
            patientExperienceListBean = Data;
            if (null != Data.getContent()) {
                // A page above 1 means this reply answers load-more, so its rows are appended to
                // those already shown.
                if (CurrentPage > 1) {
                    contentBean.addAll(Data.getContent());
                    adapter.setData(contentBean);
                } else {
                    contentBean.clear();
                    contentBean.addAll(Data.getContent());
                    adapter.setData(contentBean);
                }
            } else {
                // A reply with no content clears the list, even when it answers a later page.
                contentBean.clear();
                adapter.setData(contentBean);
                ToastUtil.showToast(activity, Constants.noData);
            }
        } else {
            contentBean.clear();
            adapter.setData(contentBean);
            ToastUtil.showToast(activity, Constants.noData);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the presenter from the most recent tap is unsubscribed, because each tap replaces
        // this field.
        if (updateReadStatusPresenter != null) {
            updateReadStatusPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
