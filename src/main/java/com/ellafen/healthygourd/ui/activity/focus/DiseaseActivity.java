/*
 * Shows the signed-in user's disease list in a paged ListView with pull-to-refresh and load-more.
 * onResume and pull-down call GetFirstPageData, which resets CurrentPage to 1. Pull-up calls
 * GetPageData, which moves to the next page only while it stays within the page count derived from
 * numTotal. Results come back through the MyIllnessView callbacks: getMyIllnessSuccess replaces or
 * extends contentBean and hands it to DiseaseAdapter, and fail steps the page back. Tapping an
 * unread row first reports it as read through a per-click presenter, then opens
 * DiseaseDetailActivity with the row's disease id; other rows open at once.
 */
package com.ellafen.healthygourd.ui.activity.focus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DiseaseAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.MyIllnessBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.MyIllnessContract;
import com.ellafen.healthygourd.contract.UpdateReadStatusCpntract;
import com.ellafen.healthygourd.prestener.MyIllnessPrestenerImpl;
import com.ellafen.healthygourd.prestener.UpdateReadStudusPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病
 */
public class DiseaseActivity extends BaseActivity implements MyIllnessContract.MyIllnessView {

    /**
     * These three views are filled from the layout ids by DiseaseActivity_ViewBinding and set back
     * to null when it unbinds.
     */
    @BindView(R.id.disease_topBar)
    TopBar topBarDisease;
    @BindView(R.id.list_disease)
    ListView listDisease;
    @BindView(R.id.disease_refreshLayout)
    TwinklingRefreshLayout diseaseRefreshLayout;

    /**
     * Rebuilt for each load with customerId, rows (Constants.ROWS) and offset, where offset
     * carries the page number CurrentPage rather than a row count.
     */
    private RequestBean requestBean;
    private MyIllnessPrestenerImpl myIllnessPrestener;
    /**
     * Rows shown in the list, and also the list the click handler reads by position; the adapter
     * is handed this same list after each change.
     */
    private List<MyIllnessBean.ContentBean> contentBean;
    private MyIllnessBean data;
    private DiseaseAdapter adapter;
    /**
     * Total count reported by the server. It is set only in getMyIllnessSuccess, so until one
     * successful load GetPageData finds no further page.
     */
    private Integer numTotal;
    /**
     * The 1-based page last requested. It is set to 1 on first-page loads, raised by GetPageData,
     * and lowered again when a page is out of range or its load fails.
     */
    private int CurrentPage;
    /**
     * Created anew on each item click.
     */
    private UpdateReadStudusPrestenerImpl updateReadStatusPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease;
    }

    @Override
    public void initView() {
        initRefresh(diseaseRefreshLayout);
        topBarDisease.setTitle("病症");
        topBarDisease.setRightTextGone();
        topBarDisease.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter reports back to this activity, so the MyIllnessView callbacks below drive
        // the list and the refresh layout.
        myIllnessPrestener = new MyIllnessPrestenerImpl(this);
        contentBean = new ArrayList<>();
        data = new MyIllnessBean();
        adapter = new DiseaseAdapter(this);
        listDisease.setDivider(null);
        listDisease.setAdapter(adapter);
        listDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                {
                    // A new presenter for each click, so its callbacks open the row clicked.
                    updateReadStatusPresenter = new UpdateReadStudusPrestenerImpl(new UpdateReadStatusCpntract.UpdateReadStatusView() {
                        @Override
                        public void UpdateReadStatusSucess(ResponseData Data) {
                            // The detail screen opens whether the read update succeeds or fails.
                            // Any exception, such as a position no longer in contentBean, is
                            // caught, and the tap then does nothing.
                            try {
                                String code = contentBean.get(position).getDiseaseId();
                                DiseaseDetailActivity.gotoThisAct(code);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void setPresenter(UpdateReadStatusCpntract.UpdateReadStatusPresenter presenter) {

                        }

                        @Override
                        public void fail(String msg) {
                            try {
                                String code = contentBean.get(position).getDiseaseId();
                                DiseaseDetailActivity.gotoThisAct(code);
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
                // user. The request sends the disease id as buzId, with type 4 and the user's id.
                // A null isRead, any other value, or no user opens the detail straight away.
                if (contentBean.get(position).getIsRead() != null && contentBean.get(position).getIsRead() == 0) {
                    if (getAppUserBean() != null) {
                        RequestBean bean = new RequestBean();
                        bean.addParams("buzId", contentBean.get(position).getDiseaseId());
                        bean.addParams("type", 4);
                        bean.addParams("customerId", getUID());
                        // On this path navigation waits for the server's answer and happens in the
                        // callbacks above.
                        updateReadStatusPresenter.UpdateReadStatus(bean);
                    } else {
                        try {
                            String code = contentBean.get(position).getDiseaseId();
                            DiseaseDetailActivity.gotoThisAct(code);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        String code = contentBean.get(position).getDiseaseId();
                        DiseaseDetailActivity.gotoThisAct(code);
                    } catch (Exception e) {
                    }

                }
            }
        });
        // Pull-down restarts from page 1; pull-up asks for the page after CurrentPage.
        diseaseRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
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
        // foreground, such as after a detail screen closes.
        GetFirstPageData();
    }

    private void GetFirstPageData() {
        // Without a signed-in user no request is sent and only the login toast shows.
        if (getAppUserBean() != null) {
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.clearParam("offset");
            // CurrentPage is set before the request because getMyIllnessSuccess reads it to choose
            // between replacing and appending.
            CurrentPage = 1;
            requestBean.addParams("offset", CurrentPage);
            myIllnessPrestener.getMyIllness(requestBean);
        } else {
            ToastUtil.showToast(activity, Constants.IsLOGIN);
        }

    }

    private void GetPageData() {
        CurrentPage++;
        // The page count is the ceiling of numTotal / ROWS. With ROWS 10 and numTotal 25 it is 25
        // / 10 + 1 = 3; with 20 it is exactly 2. A null numTotal gives 0 pages, so nothing more
        // loads.
        Integer numPage = numTotal == null ? 0 : numTotal % Constants.ROWS == 0 ? (numTotal / Constants.ROWS) : (numTotal / Constants.ROWS + 1);
        // CurrentPage is raised before this check. At page 3 of 3 the next call tests 4 <= 3, and
        // the else branch lowers it back to 3, shows Constants.dataList and stops both spinners.
        if (CurrentPage <= numPage) {
            if (getAppUserBean() != null) {
                requestBean = new RequestBean();
                requestBean.addParams("customerId", getAppUserBean().getId());
                requestBean.addParams("rows", Constants.ROWS);
                requestBean.clearParam("offset");
                requestBean.addParams("offset", CurrentPage);
                myIllnessPrestener.getMyIllness(requestBean);
            } else {
                ToastUtil.showToast(activity, Constants.IsLOGIN);
            }
        } else {
            CurrentPage--;
            ToastUtil.showToast(activity, Constants.dataList);
            diseaseRefreshLayout.finishRefreshing();
            diseaseRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setPresenter(MyIllnessContract.MyIllnessPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // A failed load-more rolls the page back, so the next pull asks for the same page again;
        // the page never drops below 1. Both spinners stop because the failure may come from
        // either gesture.
        if (CurrentPage > 1) {
            CurrentPage--;
        }
        ToastUtil.showToast(activity, msg);
        diseaseRefreshLayout.finishRefreshing();
        diseaseRefreshLayout.finishLoadmore();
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
    public void getMyIllnessSuccess(MyIllnessBean data) {
        // Both spinners stop first, whichever gesture started the load. numTotal is refreshed on
        // each non-null answer, so the page count follows the server.
        diseaseRefreshLayout.finishRefreshing();
        diseaseRefreshLayout.finishLoadmore();
        if (data != null) {
            numTotal = Integer.parseInt(data.getTotal());
            if (data.getContent() != null) {
                // CurrentPage above 1 means a load-more, so rows are appended; otherwise the list
                // is replaced with page 1.
                if (CurrentPage > 1) {
                    contentBean.addAll(data.getContent());
                    adapter.getData(contentBean);
                } else {
                    contentBean.clear();
                    contentBean.addAll(data.getContent());
                    adapter.getData(contentBean);
                }
            } else {
                // Null content, like a null answer below, empties the whole list, including rows
                // from earlier pages, and shows Constants.noData.
                contentBean.clear();
                adapter.getData(contentBean);
                ToastUtil.showToast(activity, Constants.noData);
            }
        } else {
            contentBean.clear();
            adapter.getData(contentBean);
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
