/*
 * Shows the logged-in user's treatment and efficacy updates as a paged list. A tap opens the edit
 * page for that row's disease track, falling back to the continuing-update page when the row
 * cannot be turned into the needed beans. Paging works as in the experience list: onResume and
 * pull-down load page 1, and pull-up loads the next page until the total from the last reply is
 * reached. The presenter answers through getEfficacyUpdatedSucess or fail, which share
 * CurrentPage, numTotal and contentBean with the request methods. Unread rows are first marked
 * read with type 1, and navigation follows that presenter's reply.
 */
package com.ellafen.healthygourd.ui.activity.focus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.PesticideAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.EfficacyUpdatedBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.EfficacyUpdatedContract;
import com.ellafen.healthygourd.contract.UpdateReadStatusCpntract;
import com.ellafen.healthygourd.prestener.EfficacyUpdatePrestenerIml;
import com.ellafen.healthygourd.prestener.UpdateReadStudusPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.ContinUpdateActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.PesticideModifyActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 疗效与药效持续更新
 */

public class PesticideActicity extends BaseActivity implements EfficacyUpdatedContract.EfficacyUpdatedView {
    @BindView(R.id.pesticide_topBar)
    TopBar topBarPesticide;
    @BindView(R.id.list_pesticide)
    ListView listPesticide;
    @BindView(R.id.pesticide_refreshLayout)
    TwinklingRefreshLayout pesticideRefreshlayout;
    /**
     * Fetches the paged update list and reports back through this activity's view callbacks.
     */
    private EfficacyUpdatePrestenerIml efficacyUpdatePrestenerIml;
    private RequestBean requestBean;
    private PesticideAdapter adapter;
    /**
     * Holds the last non-null response passed to getEfficacyUpdatedSucess.
     */
    private EfficacyUpdatedBean data;
    private List<EfficacyUpdatedBean.ContentBean> contentBean;
    /**
     * 1-based page number sent as the offset. It is reset by a first-page load, raised by
     * load-more, and stepped back when out of range or on failure.
     */
    private int CurrentPage;
    /**
     * Page size used both in requests and in the page count. It must be non-zero before
     * GetPageData runs, because that method divides by it.
     */
    private int ROWS;
    private Integer numTotal;

    @Override
    public void initView() {
        ROWS = 20;
        initRefresh(pesticideRefreshlayout);
        topBarPesticide.setTitle("疗效与药效持续更新");
        topBarPesticide.setRightTextGone();
        topBarPesticide.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        efficacyUpdatePrestenerIml = new EfficacyUpdatePrestenerIml(this);
        contentBean = new ArrayList<>();
        adapter = new PesticideAdapter(this);
        listPesticide.setDivider(null);
        listPesticide.setAdapter(adapter);
        listPesticide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // A new presenter for each tap, so its callbacks open the row tapped.
                {
                    updateReadStatusPresenter = new UpdateReadStudusPrestenerImpl(new UpdateReadStatusCpntract.UpdateReadStatusView() {
                        @Override
                        public void UpdateReadStatusSucess(ResponseData Data) {
                            // Success and failure both go to GoDetailActivity with the tapped
                            // position.
                            GoDetailActivity(position);
                        }

                        @Override
                        public void setPresenter(UpdateReadStatusCpntract.UpdateReadStatusPresenter presenter) {

                        }

                        @Override
                        public void fail(String msg) {
                            GoDetailActivity(position);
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
                    if (null != getAppUserBean()) {
                        RequestBean bean = new RequestBean();
                        // Here buzId is the row's own id and type is 1, unlike the disease id sent
                        // by the experience list.
                        bean.addParams("buzId", contentBean.get(position).getId());
                        bean.addParams("type", 1);
                        bean.addParams("customerId", getUID());
                        updateReadStatusPresenter.UpdateReadStatus(bean);
                    } else {
                        GoDetailActivity(position);
                    }
                } else {
                    GoDetailActivity(position);
                }
            }
        });
        pesticideRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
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

    private UpdateReadStudusPrestenerImpl updateReadStatusPresenter;

    /**
     * Copies the tapped row into a DiseaseDetailBean and a new TrackListBean, then opens
     * PesticideModifyActivity with both beans and isAddFocus true. Any exception while building
     * them leads to the fallback navigation below.
     */
    private void GoDetailActivity(int position) {
        Bundle bundle = new Bundle();
        // The detail bean is created once and reused, so a field the current item does not set
        // keeps the value from an earlier tap; the track bean is made fresh for each tap.
        if (null == diseaseDetailBean) {
            diseaseDetailBean = new DiseaseDetailBean();
            diseaseDetailBean.setPatient(new DiseaseDetailBean.PatientBean());
            diseaseDetailBean.setDisease(new DiseaseDetailBean.DiseaseBean());
            diseaseDetailBean.setDiagnosic(new DiseaseDetailBean.DiagnosicBean());

        }
        preData = new DiseaseDetailBean.TrackListBean();
        try {
            diseaseDetailBean.getPatient().setId(contentBean.get(position).getPatientId());
            diseaseDetailBean.getDisease().setName(contentBean.get(position).getDiseaseName());
            // Long.valueOf throws for a null or non-numeric disease id, which sends the tap to the
            // fallback.
            diseaseDetailBean.getDisease().setId(Long.valueOf(contentBean.get(position).getDiseaseId()));
            diseaseDetailBean.getDisease().setHospitalId(contentBean.get(position).getHospitalId());
            diseaseDetailBean.getDisease().setDiagnosisId(contentBean.get(position).getDiagnosisId());
            diseaseDetailBean.getDisease().setDoctorId(contentBean.get(position).getDoctorId());
            diseaseDetailBean.setSilkBag(contentBean.get(position).getSilkBag());
            // An empty item id leaves the track id unset rather than failing.
            if (null != contentBean && !TextUtils.isEmpty(contentBean.get(position).getId()))
                preData.setId(Integer.parseInt(contentBean.get(position).getId()));
            // The disease id is parsed again as an int. An id that Long.valueOf accepted but that
            // exceeds the int range throws here and also takes the fallback.
            preData.setDiseaseId(Integer.parseInt(contentBean.get(position).getDiseaseId()));
            // Both beans are passed by serialization, so the edit page gets its own copies through
            // the bundle.
            bundle.putSerializable("bean", diseaseDetailBean);
            bundle.putSerializable("data", preData);
            bundle.putBoolean("isAddFocus", true);
            ActivityUtils.startActivity(PesticideModifyActivity.class, bundle);

        } catch (Exception e) {
            // Incomplete item data: fall back to the update list page
            LogUtils.e("dev", e.toString() + "====000");

            try {
                // The row's id goes to ContinUpdateActivity.gotoThisAct. If even reading the row
                // throws, for example when position is past the end of a reloaded list, the page
                // opens with no id.
                String code = contentBean.get(position).getId();
                ContinUpdateActivity.gotoThisAct(code);

            } catch (Exception ex) {
                LogUtils.e(ex.toString());

                ActivityUtils.startActivity(ContinUpdateActivity.class);
            }
        }
    }


    /**
     * Starts a fresh request for page 1 with ROWS rows, and the reply replaces contentBean.
     * Without a logged-in user it only shows a toast.
     */
    private void GetFirstPageData() {
        if (null != getAppUserBean()) {
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("rows", ROWS);
            requestBean.clearParam("offset");
            CurrentPage = 1;
            requestBean.addParams("offset", CurrentPage);
            efficacyUpdatePrestenerIml.getEfficacyUpdatedList(requestBean);
        } else {
            ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the foreground, so read states and edits made on the
        // opened pages show up again.
        GetFirstPageData();
    }

    /**
     * Same bounds check as the experience list; before a successful load numTotal is null and
     * counts as no pages.
     */
    private void GetPageData() {
        CurrentPage++;
        // With ROWS 20, a total of 41 gives 3 pages and 40 gives 2. A total of 0 gives 0 pages, so
        // load-more never sends a request.
        Integer numPage = null == numTotal ? 0 : (numTotal % ROWS == 0 ? numTotal / ROWS : numTotal / ROWS + 1);
        if (CurrentPage <= numPage) {
            if (null != getAppUserBean()) {
                requestBean = new RequestBean();
                requestBean.addParams("customerId", getAppUserBean().getId());
                requestBean.addParams("rows", ROWS);
                requestBean.clearParam("offset");
                requestBean.addParams("offset", CurrentPage);
                efficacyUpdatePrestenerIml.getEfficacyUpdatedList(requestBean);
            } else {
                ToastUtil.showToast(activity, Constants.IsLOGIN);
            }
        } else {
            // Undoes the increment so a later pull checks the same page again, and stops both
            // spinners because no request is made.
            CurrentPage -= 1;
            ToastUtil.showToast(activity, Constants.dataList);
            pesticideRefreshlayout.finishRefreshing();
            pesticideRefreshlayout.finishLoadmore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pesticide;
    }

    @Override
    public void setPresenter(EfficacyUpdatedContract.EfficacyUpdatedPresenter presenter) {

    }

    /**
     * Steps back from a page above 1 so the failed page is requested again next time, then stops
     * both spinners and any progress dialog.
     */
    @Override
    public void fail(String msg) {
        if(CurrentPage>1) {
            CurrentPage--;
        }
        ToastUtil.showToast(activity, msg);
        pesticideRefreshlayout.finishRefreshing();
        pesticideRefreshlayout.finishLoadmore();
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
    public void getEfficacyUpdatedSucess(EfficacyUpdatedBean Data) {
        // Both spinners stop whichever pull started the request.
        pesticideRefreshlayout.finishRefreshing();
        pesticideRefreshlayout.finishLoadmore();
        if (null != Data) {
            data = Data;
            // The total is text and must parse as an integer; it sets the page limit used by
            // GetPageData.
            numTotal = Integer.parseInt(Data.getTotal());
            if (null != Data.getContent()) {
                // A page above 1 means this is a load-more reply, so its rows are appended; page 1
                // replaces the list.
                if (CurrentPage > 1) {
                    contentBean.addAll(Data.getContent());
                    adapter.setData(contentBean);
                } else {
                    contentBean.clear();
                    contentBean.addAll(Data.getContent());
                    adapter.setData(contentBean);
                }
            } else {
                // A reply with no content empties the list and shows the no-data toast.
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

    /**
     * Created on the first tap and reused afterwards, while preData is replaced on every tap.
     */
    private DiseaseDetailBean diseaseDetailBean;
    private DiseaseDetailBean.TrackListBean preData;

    @Override
    protected void onDestroy() {
        // Only the last tap's presenter is still referenced here, so only that one is
        // unsubscribed.
        if (updateReadStatusPresenter != null) {
            updateReadStatusPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
