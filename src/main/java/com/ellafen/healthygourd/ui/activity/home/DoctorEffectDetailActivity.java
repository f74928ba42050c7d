/*
 * Shows one doctor's treatment-effect cases in a pull-to-refresh, paged list, with a filter popup,
 * a search box and a follow toggle for that doctor. initView reads the doctor id, asks the
 * presenter for the doctor's diagnoses (which feed the filter popup) and loads the first page
 * through GetDocData. GetDocData builds one shared request from the filter fields, the page
 * counter and the search text, then calls either the plain effect query or the elastic search
 * query. The presenter answers through the view callbacks below, which update DocBean, TotalPages
 * and CurrentPage and hand DocBean back to the adapter. Refresh, load-more, search and filter all
 * reset or advance CurrentPage before calling GetDocData.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.EffectDetailAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.DocEffectBean;
import com.ellafen.healthygourd.bean.DocEffectElasticBean;
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.bean.DoctorScreenDisBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetDocEffectContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.GetDocEffectPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.DoctorScreenPop;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoctorEffectDetailActivity extends BaseActivity implements GetDocEffectContract.GetDocEffectView{
    @BindView(R.id.doctor_effect_detail_topbar_left_button)
    ImageView              leftBtn;
    @BindView(R.id.doctor_effect_detail_topbar_right_txt)
    TextView               right_txt;
    @BindView(R.id.doctor_effect_detail_topbar_collection)
    ImageView collection_iv;
    @BindView(R.id.doctor_detail_effect_RefreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.doctor_detail_effect_rv)
    RecyclerView           doctor_detail_effect_rv;
    @BindView(R.id.octor_effect_detail_rootView) RelativeLayout       rootView;
    @BindView(R.id.doctor_detail_effect_tvSearch)
    EditText               Search_ed;

    private DoctorScreenPop        screenPop;
    private EffectDetailAdapter    adapter;
    private String                 doctorId;
    /**
     * Data behind the list. A first-page plain result replaces it outright; later pages and
     * elastic results change its disease list in place, and each change is passed to the adapter
     * again through SetData.
     */
    private DocEffectBean DocBean;
    /**
     * Page count derived from the last response; it starts at 0, so load-more is refused until a
     * response has set it.
     */
    private int                    TotalPages;
    /**
     * One-based page counter. GetDocData sends it as is to the plain query and minus one to the
     * elastic query.
     */
    private int                    CurrentPage;
    private GetDocEffectPrestenerImpl getDocEffectPrestener;
    private RequestBean           requestBean;

    /**
     * Current filter values from the popup. All start empty, and the request uses the filtered
     * index name only when at least one of them is non-blank.
     */
    private String                 MaxAge;
    private String                 MinAge;
    private String                 Result;
    private String                 Treatment;
    private String                 MedicineName;
    private String GenderGroup;
    private String diagnosisId;

    private DoctorScreenDisBean SelectBean;

    /**
     * Search text taken from the search box; a non-empty value sends requests to the elastic query
     * instead of the plain one.
     */
    private String content;

    /**
     * Sent with every request. Only the request made right after the filter popup completes
     * carries "1"; GetDocData sets it back to "99999" after each send.
     */
    private String isFilter;
    /**
     * Diagnoses for this doctor, filled by GetDiagnosisByDoctorIdSucess and shown as choices in
     * the filter popup.
     */
    private List<DoctorScreenDisBean> listDis;
    /**
     * Refreshed on each GetDocData call, so FollowOnclick sees the login state from the last data
     * request.
     */
    private LoginBean userBean;

    @Override
    public void initView() {
        initRefresh(refreshLayout);
        screenPop = new DoctorScreenPop(this);
        DocBean = new DocEffectBean();
        TotalPages = 0;
        CurrentPage = 1;
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        try {
            // A missing extras bundle throws here and leaves doctorId empty, which blocks every
            // later data request and shows the select-a-doctor toast instead.
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            doctorId = "";
        }
        MaxAge = "";
        MinAge = "";
        Result = "";
        Treatment = "";
        MedicineName = "";
        diagnosisId = "";
        GenderGroup = "";
        SelectBean = new DoctorScreenDisBean();
        content = "";
        isFilter = "99999";
        listDis = new ArrayList<>();
        getDocEffectPrestener = new GetDocEffectPrestenerImpl(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        doctor_detail_effect_rv.setLayoutManager(manager);
        doctor_detail_effect_rv.setHasFixedSize(true);
        adapter = new EffectDetailAdapter(this, DocBean);
        doctor_detail_effect_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EffectDetailAdapter.OnItemClickListener() {
            @Override public void onItemClick(int pos) {

                // Adapter position 0 is skipped, and each later position maps to list index pos -
                // 1; for example position 3 opens the disease at index 2.
                if (pos > 0 && DocBean.getDiseaseQueryVoList() != null && DocBean.getDiseaseQueryVoList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("diseaseId", DocBean.getDiseaseQueryVoList().get(pos - 1).getDiseaseId() + "");
                    ActivityUtils.startActivity(PatientEffectByDocActivity.class, bundle);
                }
            }
        });
        requestBean = new RequestBean();
        // The diagnosis list is fetched once, only when a doctor id is present.
        if (!TextUtils.isEmpty(doctorId)) {
            requestBean.addParams("doctorId", Integer.valueOf(doctorId));
            getDocEffectPrestener.GetDiagnosisByDoctorId(requestBean);
            // GetDocData clears and refills requestBean on every call, so it starts a new object
            // rather than reusing the one handed to GetDiagnosisByDoctorId.
            requestBean = new RequestBean();
        } else {
            ToastUtil.showToast(BaseActivity.getActivity(), "请您选择医生后再获取数据");
        }

        // content is still empty here, so this first load goes to the plain query and the index
        // name argument is not sent.
        GetDocData(DocBean.getIndexName());

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!TextUtils.isEmpty(doctorId)) {
                    // Pull-to-refresh always restarts at page 1 with the current filters and
                    // search text.
                    CurrentPage = 1;
                    // The index name is chosen the same way in refresh, load-more, search and
                    // filter: with every filter blank the plain index name is used, otherwise the
                    // filtered name, falling back to the plain name when the filtered one is null
                    // or empty.
                    if (TextUtils.isEmpty(MaxAge.trim()) &&
                            TextUtils.isEmpty(MinAge.trim()) &&
                            TextUtils.isEmpty(Result.trim()) &&
                            TextUtils.isEmpty(Treatment.trim()) &&
                            TextUtils.isEmpty(MedicineName.trim()) &&
                            TextUtils.isEmpty(GenderGroup.trim()) &&
                            TextUtils.isEmpty(diagnosisId.trim())) {
                        GetDocData(DocBean.getIndexName());
                    } else {
                        if (DocBean.getIndexFilterName() != null && !TextUtils.isEmpty(DocBean.getIndexFilterName())) {
                            GetDocData(DocBean.getIndexFilterName());
                        } else {
                            GetDocData(DocBean.getIndexName());
                        }
                    }
                } else {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    ToastUtil.showToast(BaseActivity.getActivity(), "请您选择医生后再获取数据");
                }
            }

            @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!TextUtils.isEmpty(doctorId)) {
                    // A next page is fetched only while pages remain. With TotalPages 3, pages 2
                    // and 3 load; at 3 the toast shows and the indicators are stopped, because no
                    // response will arrive to stop them.
                    if (CurrentPage < TotalPages) {
                        CurrentPage++;
                        if (TextUtils.isEmpty(MaxAge.trim()) &&
                                TextUtils.isEmpty(MinAge.trim()) &&
                                TextUtils.isEmpty(Result.trim()) &&
                                TextUtils.isEmpty(Treatment.trim()) &&
                                TextUtils.isEmpty(MedicineName.trim()) &&
                                TextUtils.isEmpty(GenderGroup.trim()) &&
                                TextUtils.isEmpty(diagnosisId.trim())) {
                            GetDocData(DocBean.getIndexName());
                        } else {
                            if (DocBean.getIndexFilterName() != null && !TextUtils.isEmpty(DocBean.getIndexFilterName())) {
                                GetDocData(DocBean.getIndexFilterName());
                            } else {
                                GetDocData(DocBean.getIndexName());
                            }
                        }
                    } else {
                        ToastUtil.showToast(BaseActivity.getActivity(), Constants.ErrorToast_More);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    ToastUtil.showToast(BaseActivity.getActivity(), "请您选择医生后再获取数据");
                }
            }
        });

        Search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's done action starts a search. Clearing the box and pressing
                // done sets content empty, which switches back to the plain query from page 1.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    content = Search_ed.getText().toString();
                    if (!TextUtils.isEmpty(doctorId)) {
                        CurrentPage = 1;
                        if (TextUtils.isEmpty(MaxAge.trim()) &&
                                TextUtils.isEmpty(MinAge.trim()) &&
                                TextUtils.isEmpty(Result.trim()) &&
                                TextUtils.isEmpty(Treatment.trim()) &&
                                TextUtils.isEmpty(MedicineName.trim()) &&
                                TextUtils.isEmpty(GenderGroup.trim()) &&
                                TextUtils.isEmpty(diagnosisId.trim())) {
                            GetDocData(DocBean.getIndexName());
                        } else {
                            if (DocBean.getIndexFilterName() != null && !TextUtils.isEmpty(DocBean.getIndexFilterName())) {
                                GetDocData(DocBean.getIndexFilterName());
                            } else {
                                GetDocData(DocBean.getIndexName());
                            }
                        }
                    } else {
                        ToastUtil.showToast(BaseActivity.getActivity(), "请您选择医生后再获取数据");
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the shared request from the customer id, filter fields, page and search text. Empty
     * content sends offset CurrentPage to GetDocEffect; otherwise it adds content, the zero-based
     * offset CurrentPage - 1 and indexName, and calls GetDocEffectByElastic. Page 2 therefore
     * sends offset 2 to the plain query and 1 to the elastic one.
     */
    private void GetDocData(String indexName) {
        userBean = getAppUserBean();
        requestBean.clearAllParams();
        // With no logged-in user, or a user whose id is empty, customerId is still sent, as an
        // empty string.
        if (userBean != null && !TextUtils.isEmpty(userBean.getId())) {
            requestBean.addParams("customerId", userBean.getId());
        } else {
            requestBean.addParams("customerId", "");
        }
        requestBean.addParams("isFilter", isFilter);
        requestBean.addParams("rows", Constants.ROWS);
        if (!TextUtils.isEmpty(doctorId)) {
            requestBean.addParams("maxAge", MaxAge);
            requestBean.addParams("minAge", MinAge);
            requestBean.addParams("result", Result);
            requestBean.addParams("treatment", Treatment);
            requestBean.addParams("medicineName", MedicineName);
            requestBean.addParams("genderGroup", GenderGroup);
            requestBean.addParams("diagnosisId", diagnosisId);
            requestBean.addParams("doctorId", Integer.valueOf(doctorId));
            if (TextUtils.isEmpty(content)) {
                requestBean.addParams("offset", CurrentPage);
                getDocEffectPrestener.GetDocEffect(requestBean);
            } else {
                requestBean.addParams("content", content);
                requestBean.addParams("offset", CurrentPage - 1);
                requestBean.addParams("indexName", indexName);
                getDocEffectPrestener.GetDocEffectByElastic(requestBean);
            }
            // Resetting here means only the one request that follows a filter confirmation carries
            // "1".
            isFilter = "99999";
        } else {
            ToastUtil.showToast(BaseActivity.getActivity(), "请您选择医生后再获取数据");
        }
    }

    /**
     * Toggles following of the shown doctor. userBean is set by GetDocData, so a login made after
     * the last data load is not seen here until the next load. The request also needs doctor info
     * already received, because FollowOnclick checks DocBean's doctor entry before sending.
     */
    @OnClick(R.id.doctor_effect_detail_topbar_collection)
    public void FollowOnclick() {
        if (userBean != null){
            if (DocBean != null && DocBean.getDoctorQueryVo() != null) {
                if (getDocEffectPrestener == null) {
                    getDocEffectPrestener = new GetDocEffectPrestenerImpl(this);
                }
                if (doctorId != null) {
                    RequestBean request = new RequestBean();
                    request.addParams("customerId", userBean.getId());
                    request.addParams("buzId", doctorId);
                    // buzId carries the doctor id and type is fixed at 3 for this request;
                    // AttentionSucess handles the reply.
                    request.addParams("type", 3);
                    getDocEffectPrestener.Attention(request);
                } else {
                    ToastUtil.showToast(this, "关注失败");
                }
            } else {
                ToastUtil.showToast(this, "请先获取医生信息后再关注");
            }
        }else {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
        }

    }

    /**
     * Opens the filter popup over the root layout, gives it the diagnoses received so far (an
     * empty list if none have arrived yet) and sets a fresh completion listener on each open.
     */
    @OnClick(R.id.doctor_effect_detail_llShaiXuan)
    public void shaixuanOnclick() {
        if (screenPop == null) {
            screenPop = new DoctorScreenPop(this);
        }
        screenPop.showFilterPopup(rootView);
        screenPop.SetDisData(listDis);
        screenPop.setOnCompleteClickListener(new DoctorScreenPop.OnCompleteClickListener() {
            @Override
            public void onOnCompleteClickListenerClick(String maxAge, String minAge, String genderGroup, String medicineName, String treatment, String result, DoctorScreenDisBean diagnosisBean) {

                screenPop.dismiss();
                ActivityUtils.closeSyskeyBroad();
                // A confirmed filter restarts from page 1 and replaces all the filter values at
                // once.
                CurrentPage = 1;
                MaxAge = maxAge;
                MinAge = minAge;
                SelectBean = diagnosisBean;
                // A null diagnosis choice, or one with a null id, clears the diagnosis filter.
                if (SelectBean == null) {
                    diagnosisId = "";
                } else {
                    diagnosisId = (SelectBean.getDiagnosis_id() == null ? "" : SelectBean.getDiagnosis_id());
                }
                GenderGroup = genderGroup;
                MedicineName = medicineName;
                Treatment = treatment;
                Result = result;
                isFilter = "1";
                if (TextUtils.isEmpty(MaxAge.trim()) &&
                        TextUtils.isEmpty(MinAge.trim()) &&
                        TextUtils.isEmpty(Result.trim()) &&
                        TextUtils.isEmpty(Treatment.trim()) &&
                        TextUtils.isEmpty(MedicineName.trim()) &&
                        TextUtils.isEmpty(GenderGroup.trim()) &&
                        TextUtils.isEmpty(diagnosisId.trim())) {
                    GetDocData(DocBean.getIndexName());
                } else {
                    if (DocBean.getIndexFilterName() != null && !TextUtils.isEmpty(DocBean.getIndexFilterName())) {
                        GetDocData(DocBean.getIndexFilterName());
                    } else {
                        GetDocData(DocBean.getIndexName());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_effect_detail;
    }

    @Override public void noData() {

    }

    /**
     * On failure a page above 1 is stepped back, undoing load-more's increment so the next
     * load-more asks for the same page again. For the ErrorToast_one message the shown list is
     * emptied as well.
     */
    @Override public void fail(String msg) {
        closeProgressDialog();
        if (CurrentPage > 1) {
            CurrentPage--;
        }
        ToastUtil.showToast(this, msg);
        if (msg.equals(Constants.ErrorToast_one) && DocBean != null &&
                DocBean.getDiseaseQueryVoList() != null) {
            DocBean.getDiseaseQueryVoList().clear();
            adapter.SetData(DocBean);
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    /**
     * Back dismisses an open filter popup, but super still receives the key, so the default back
     * handling runs too.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (screenPop.isShowing()) {
                screenPop.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns elastic search hits into the list entries the adapter shows. Page 1 replaces the list
     * and later pages append to it; an empty or missing result clears page 1 and shows the no-data
     * toast.
     */
    @Override public void GetDocEffectByElasticSucess(ResponseData<List<DocEffectElasticBean>> listData) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (null != listData && listData.getResult() != null && listData.getResult().size() > 0) {
            if (CurrentPage == 1) {
                DocBean.getDiseaseQueryVoList().clear();
            }
            // Rounds up: the first hit's getTotalPage value is divided by ROWS. With a value of 25
            // and ROWS of 10, 25 % 10 is 5, so TotalPages is 25 / 10 + 1 = 3.
            if (listData.getResult().get(0).getTotalPage() % Constants.ROWS == 0) {
                TotalPages = listData.getResult().get(0).getTotalPage() / Constants.ROWS;
            } else {
                TotalPages = listData.getResult().get(0).getTotalPage() / Constants.ROWS + 1;
            }
            for (DocEffectElasticBean ElasticBean : listData.getResult()) {
                DocEffectBean.DiseaseQueryVoListBean bean = new DocEffectBean.DiseaseQueryVoListBean();
                // Both nested beans are created first because the setters below write through
                // getTrackViewVo and getParentViewo.
                bean.setTrackViewVo(new DocEffectBean.DiseaseQueryVoListBean.TrackViewVoBean());
                bean.setParentViewo(new DocEffectBean.DiseaseQueryVoListBean.ParentViewoBean());

                bean.setDiseaseId(ElasticBean.getDiseaseId());
                bean.setCommentCount(ElasticBean.getComment());
                bean.setCost(ElasticBean.getCost() == null ? "" : ElasticBean.getCost());
                bean.setDiseaseDescription(ElasticBean.getDiseaseDescription() == null ? "" : ElasticBean.getDiseaseDescription());
                bean.getTrackViewVo().setDescription(
                        ElasticBean.getDegreeDescription() == null ? "" : ElasticBean.getDegreeDescription()
                );
                bean.getTrackViewVo().setDegree(StringUtils.GetDegreeInt(ElasticBean.getDegree()));
                bean.getTrackViewVo().setImgs(
                        ElasticBean.getTrackImgs() == null ? "" : ElasticBean.getTrackImgs());
                bean.setDiagnosisName(ElasticBean.getDiagnosisResult() == null ? "" : ElasticBean.getDiagnosisResult());
                bean.setUseFulCount(ElasticBean.getUseFul());
                bean.setSymptom(ElasticBean.getSymptom() == null ? "" : ElasticBean.getSymptom());
                // The two gender strings become codes 1 and 2; any other value, null included,
                // becomes 3.
                if ("男".equals(ElasticBean.getGender())) {
                    bean.getParentViewo().setGender(1);
                } else if ("女".equals(ElasticBean.getGender())) {
                    bean.getParentViewo().setGender(2);
                } else {
                    bean.getParentViewo().setGender(3);
                }
                bean.setResult(StringUtils.GetEffectInt(ElasticBean.getResult()));
                // If either date conversion throws, both fields fall back (birth 0, update time
                // empty), even when the update time had already converted. A null update time
                // gives an empty string.
                try {
                    bean.getParentViewo().setUpdateTime(ElasticBean.getUpdateTime() == null ? "" :
                            (DateUtils.GetTicks(ElasticBean.getUpdateTime()) + ""));
                    bean.getParentViewo().setBirth(DateUtils.GetTicks(ElasticBean.getBirth()));
                } catch (Exception e) {
                    bean.getParentViewo().setBirth(0L);
                    bean.getParentViewo().setUpdateTime("");
                }
                bean.getParentViewo().setCustomerName(ElasticBean.getPatientName() == null ? "" : ElasticBean.getPatientName());

                bean.getParentViewo().setAvatar(ElasticBean.getPatientAvatar() == null ? "" : ElasticBean.getPatientAvatar());
                bean.setConsumeTime(ElasticBean.getConsumeTime() == null ? "" : ElasticBean.getConsumeTime());
                DocBean.getDiseaseQueryVoList().add(bean);
            }
        } else {
            if (CurrentPage == 1) {
                DocBean.getDiseaseQueryVoList().clear();
            }
            ToastUtil.showToast(this, "暂无数据");
        }
        adapter.SetData(DocBean);
        closeProgressDialog();
    }

    /**
     * Handles the plain query. It sets TotalPages by rounding up getTotal() / ROWS; page 1
     * replaces DocBean with the response and stores the doctor locally, while later pages append
     * their entries. It then sets the follow icon from the doctor's attention flag.
     */
    @Override public void GetDocEffectSucess(DocEffectBean listData) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (listData.getTotal() % Constants.ROWS == 0) {
            TotalPages = listData.getTotal() / Constants.ROWS;
        } else {
            TotalPages = listData.getTotal() / Constants.ROWS + 1;
        }
        if (CurrentPage == 1) {
            if (listData.getDiseaseQueryVoList().size() == 0) {
                if (CurrentPage == 1) {
                    ToastUtil.showToast(this, "暂无数据");
                } else {
                    ToastUtil.showToast(this, "您已加载全部内容");
                }
            }
            // Replacing DocBean on page 1 is also where the index names and doctor info used by
            // the other handlers come from.
            DocBean = listData;

            if (DocBean.getDoctorQueryVo() != null) {
                DoctorQueryVoBean doctorQueryVoBean = DocBean.getDoctorQueryVo();
                // The stored row is keyed by docid. Rows with the same docid are deleted before
                // saving, so repeated loads keep a single row for each doctor.
                doctorQueryVoBean.setDocid(doctorQueryVoBean.getId());
                DoctorQueryVoBean.deleteAll(DoctorQueryVoBean.class, "docid = ?",
                        doctorQueryVoBean.getDocid() + "");
                doctorQueryVoBean.save();
            }
        } else {
            DocBean.getDiseaseQueryVoList().addAll(listData.getDiseaseQueryVoList());
        }
        // Only an attention value of exactly "1" shows the selected icon. A missing doctor, or an
        // empty value, shows the default icon.
        if (DocBean.getDoctorQueryVo() != null && !TextUtils.isEmpty(DocBean.getDoctorQueryVo().getIsAttention())) {
            if (DocBean.getDoctorQueryVo().getIsAttention().equals("1")){
                collection_iv.setImageResource(R.drawable.btn_collection_selected);
            }else {
                collection_iv.setImageResource(R.drawable.btn_collection_default);
            }
        }else {
            collection_iv.setImageResource(R.drawable.btn_collection_default);
        }
        adapter.SetData(DocBean);
    }

    /**
     * A null or empty reply keeps the diagnoses already held, so a failed or empty reload does not
     * wipe the filter choices.
     */
    @Override public void GetDiagnosisByDoctorIdSucess(
            List<DoctorScreenDisBean> disData) {
        if (null != disData && disData.size() > 0) {
            listDis.clear();
            listDis.addAll(disData);
        }
    }

    /**
     * Applies the server's new attention state. It updates the cached doctor entry, posts a follow
     * or unfollow event on the default EventBus for other screens, and switches the icon and
     * toast; a reply without a state changes nothing.
     */
    @Override
    public void AttentionSucess(ResponseData<AttentionBean> bean) {
        if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getIsAttention())) {
            if (DocBean != null && DocBean.getDoctorQueryVo() != null) {
                DocBean.getDoctorQueryVo().setIsAttention(bean.getResult().getIsAttention());
            }
            if (bean.getResult().getIsAttention().equals("1")) {
                EventBus.getDefault().post(new MyEventMessage<>(Constants.ATTENTION_FOUCES_DOCTOR));
                collection_iv.setImageResource(R.drawable.btn_collection_selected);
                ToastUtil.showToast(this, Constants.ATTENTION_SUCESS);
            }else {
                EventBus.getDefault().post(new MyEventMessage<>(Constants.ATTENTION_FOUCES_CANCEL_DOCTOR));
                collection_iv.setImageResource(R.drawable.btn_collection_default);
                ToastUtil.showToast(this, Constants.ATTENTION_CANCLE);
            }
        }

    }

    /**
     * The presenter is created directly in initView, and again in FollowOnclick if it is null, so
     * nothing is stored from this call.
     */
    @Override public void setPresenter(GetDocEffectContract.GetDocEffectPrestener presenter) {

    }

    /**
     * Presenter progress calls map onto the base activity's dialog.
     */
    @Override public void showProgress() {
        showProgressDialog("");
    }

    @Override public void hideProgress() {
        closeProgressDialog();
    }


}
