/*
 * Shows a paged, refreshable list of patient records for one diagnosis, with free-text search and
 * a filter popup. Every load goes through GetResetData, which fills the shared requestBean from
 * the filter fields, search text and page. With no search text it asks the presenter for the
 * database list; with search text it asks for the index search. The presenter answers through the
 * view callbacks, which set TotalPages, replace the list on page 1 or append on later pages, and
 * pass the result to the adapter. Refresh, search, filter and the first load reset CurrentPage to
 * 1, load-more advances it, and fail steps a load-more back.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.PatientListByDisAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiagnosisQueryVoBean;
import com.ellafen.healthygourd.bean.HospitalLeveBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.PatientElasticBean;
import com.ellafen.healthygourd.bean.PatientListByDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.PatientListByDiseaseContract;
import com.ellafen.healthygourd.prestener.PatientListByDiseasePrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.PatientScreenPop;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
 * 获取当前疾病下的精彩患者
 */
public class PatientListByDiseaseActivity extends BaseActivity implements PatientListByDiseaseContract.PatientListByDiseaseView{
    @BindView(R.id.Patientlist_ListByDis_topBar)
    RelativeLayout topBar;
    @BindView(R.id.Patientlist_ListByDis_rootView)
    RelativeLayout rootView;
    @BindView(R.id.dPatientlist_ListByDis_rv)
    RecyclerView PatientlistByDisRY;
    @BindView(R.id.Patientlist_ListByDis_collection)
    LinearLayout patientSilkList;
    @BindView(R.id.Patientlist_ListByDis_collection_tv)
    TextView patientSilkListTv;
    @BindView(R.id.Patientlist_ListByDis_collection_ig)
    ImageView patientSilkListIg;
    @BindView(R.id.dPatientlist_ListByDis_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.dPatientlist_ListByDis_Search)
    EditText Search_ed;//搜索内容
    private PatientListByDiseasePrestenerImpl patientListByDiseasePrestener;
    /**
     * Holds the list currently shown. Page 1 of a database load replaces it, while later pages and
     * index results are added to its list. Its index names decide which index the search path is
     * sent to.
     */
    private PatientListByDiseaseBean PatientByDiseaseBean;
    private PatientListByDisAdapter adapter;
    private String diagnosisId;//疾病ID
    /**
     * 1-based number of the last requested page. onRefresh, search, filters and getData set it to
     * 1, onLoadMore advances it, and fail steps it back.
     */
    private int CurrentPage;
    private PatientScreenPop screenPop;
    /**
     * One request object is reused for every query, and GetResetData adds the current parameters
     * to it before each send.
     */
    private RequestBean requestBean;
    private LoginBean userBean;
    private String content;//搜索内容
    /**
     * Page count from the latest response; onLoadMore compares CurrentPage against it to stop
     * paging.
     */
    private int TotalPages;
    //过滤条件
    private String maxAge;//最大年龄
    /**
     * Like maxAge, every filter field starts as an empty string and is replaced only through
     * GetCompleteData. A query counts as unfiltered when all eight trim to empty.
     */
    private String minAge;//最低年龄
    private String genderGroup;//性别
    private String medicineName;//用药名称
    private String treatment;//治疗方式
    private String result;//疗效
    private String level;//医院等级
    private String city;//所在城市
    /**
     * Shared by reference with the filter popup. GetHosLevelListSucess refills it in place, so the
     * popup built in initView sees the loaded levels.
     */
    private List<HospitalLeveBean> HosData;
    /**
     * Sent as the isFilter parameter. It is "1" only on the request made right after filters are
     * applied and "99999" otherwise, because GetResetData resets it after each send.
     */
    private String isFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patientlistby_disease;
    }

    @Override
    public void initView() {
        patientListByDiseasePrestener = new PatientListByDiseasePrestenerImpl(this);
        PatientByDiseaseBean =new PatientListByDiseaseBean();
        requestBean = new RequestBean();
        HosData=new ArrayList<>();
        // The popup is given the same list object that the hospital level request fills later.
        screenPop = new PatientScreenPop(this,HosData);
        // An absent int extra yields 0, giving "0". If reading the extras throws, for example when
        // there is no extras bundle, "0" is used as well.
        try{
            diagnosisId = ""+getIntent().getExtras().getInt("diagnosisId",0);
        }catch (Exception e){
            diagnosisId ="0";
        }
        // Filters and search text start empty, so the first load is unfiltered and takes the
        // database path.
        maxAge ="";
        minAge ="";
        genderGroup="";
        medicineName="";
        treatment="";
        result="";
        level="";
        city="";
         content = "";
        isFilter="99999";
        initRefresh(refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        PatientlistByDisRY.setLayoutManager(manager);
        PatientlistByDisRY.setHasFixedSize(true);
        PatientlistByDisRY.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new PatientListByDisAdapter(this,PatientByDiseaseBean);
        PatientlistByDisRY.setAdapter(adapter);
        adapter.setOnItemClickListener(new PatientListByDisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                //进入患者详情
                Bundle bundle=new Bundle();
                // pos indexes the list inside PatientByDiseaseBean, and that item's diseaseId is
                // passed as a string extra to the detail screen.
                bundle.putString("diseaseId",""+PatientByDiseaseBean.getDiseaseQueryVoList().get(pos).getDiseaseId());
                ActivityUtils.startActivity(PatientDetailActivity.class, bundle);
            }
        });
        //获取医院等级
        patientListByDiseasePrestener.GetHosLevelList(new RequestBean());
        //刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if(!TextUtils.isEmpty(diagnosisId)) {
                    CurrentPage = 1;
                    // This index rule is shared by refresh, load-more, search and filters. With no
                    // filter set, the plain index name is used. With any filter set, the filter
                    // index name is used when present, otherwise the plain one. The name is only
                    // sent on the search path.
                    if (TextUtils.isEmpty(maxAge.trim()) && TextUtils.isEmpty(minAge.trim()) && TextUtils.isEmpty(genderGroup.trim()) && TextUtils.isEmpty(medicineName.trim()) && TextUtils.isEmpty(treatment.trim()) && TextUtils.isEmpty(city.trim()) && TextUtils.isEmpty(result.trim()) &&TextUtils.isEmpty(level.trim())) {
                        GetResetData(PatientByDiseaseBean.getIndexName());
                    } else {
                        if(PatientByDiseaseBean.getIndexFilterName()!=null && !TextUtils.isEmpty(PatientByDiseaseBean.getIndexFilterName())) {
                            GetResetData(PatientByDiseaseBean.getIndexFilterName());
                        }else{
                            GetResetData(PatientByDiseaseBean.getIndexName());
                        }
                    }
                }else{
                    // Both finish calls are made because this listener serves pull-down as well as
                    // pull-up, and either indicator may be running.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    ToastUtil.showToast(BaseActivity.getActivity(),"请您选择病症之后再获取数据");
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if(!TextUtils.isEmpty(diagnosisId)) {
                    // Example: with TotalPages 3, pages 1 and 2 advance to 2 and 3. At page 3 the
                    // else branch runs and nothing is requested.
                    if (CurrentPage < TotalPages) {
                        // Incremented before the request is sent; fail decrements it again if the
                        // request fails.
                        CurrentPage++;
                        if (TextUtils.isEmpty(maxAge.trim()) && TextUtils.isEmpty(minAge.trim()) && TextUtils.isEmpty(genderGroup.trim()) && TextUtils.isEmpty(medicineName.trim()) && TextUtils.isEmpty(treatment.trim()) && TextUtils.isEmpty(city.trim()) && TextUtils.isEmpty(result.trim()) &&TextUtils.isEmpty(level.trim())) {
                            GetResetData(PatientByDiseaseBean.getIndexName());
                        } else {
                            if(PatientByDiseaseBean.getIndexFilterName()!=null && !TextUtils.isEmpty(PatientByDiseaseBean.getIndexFilterName())){
                                GetResetData(PatientByDiseaseBean.getIndexFilterName());
                            }else{
                                GetResetData(PatientByDiseaseBean.getIndexName());
                            }
                        }
                    } else {
                        // Past the last page: shows the no-more toast and stops both indicators,
                        // leaving CurrentPage unchanged.
                        ToastUtil.showToast(BaseActivity.getActivity(),Constants.ErrorToast_More);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                }else{
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    ToastUtil.showToast(BaseActivity.getActivity(),"请您选择病症之后再获取数据");
                }
            }
        });
        //输入监听
        Search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action runs a search. Because the text is stored in content,
                // clearing the field and pressing Done sends later loads down the database path
                // again.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    content = Search_ed.getText().toString();
                    if(!TextUtils.isEmpty(diagnosisId)) {
                        CurrentPage = 1;
                        if (TextUtils.isEmpty(maxAge.trim()) && TextUtils.isEmpty(minAge.trim()) && TextUtils.isEmpty(genderGroup.trim()) && TextUtils.isEmpty(medicineName.trim()) && TextUtils.isEmpty(treatment.trim()) && TextUtils.isEmpty(city.trim()) && TextUtils.isEmpty(result.trim()) &&TextUtils.isEmpty(level.trim())) {
                            GetResetData(PatientByDiseaseBean.getIndexName());
                        } else {
                            if(PatientByDiseaseBean.getIndexFilterName()!=null && !TextUtils.isEmpty(PatientByDiseaseBean.getIndexFilterName())){
                                GetResetData(PatientByDiseaseBean.getIndexFilterName());
                            }else{
                                GetResetData(PatientByDiseaseBean.getIndexName());
                            }
                        }
                    }else{
                        ToastUtil.showToast(BaseActivity.getActivity(),"请您选择病症后再获取数据");
                    }
                }
                // Returning false leaves the editor's default handling of the Done action in
                // place.
                return false;
            }
        });
        // The collection button starts disabled and greyed. QurePatientListByDiseaseSucess enables
        // it once a response carries diagnosis data.
        patientSilkList.setClickable(false);
        patientSilkList.setFocusable(false);
        //3.设置文字颜色
        patientSilkListTv.setTextColor(getResources().getColor(R.color.text_color));
        //4.设置图标
        patientSilkListIg.setImageResource(R.mipmap.btn_silk_bag_unclick);
        getData();
    }
    /**
     * First load: resets to page 1 and uses the bean's index name if it has one. Otherwise it
     * clears content and passes an empty name. With content empty, both branches reach the
     * database query.
     */
    private void getData(){
        if(!TextUtils.isEmpty(diagnosisId)) {
                CurrentPage=1;
            if(PatientByDiseaseBean!=null && !TextUtils.isEmpty(PatientByDiseaseBean.getIndexName())) {
                GetResetData(PatientByDiseaseBean.getIndexName());
            }else{
                content="";
                GetResetData("");
            }
        }else{
            ToastUtil.showToast(getActivity(),"请您选择病症之后再获取数据");
        }
    }
    /*
    重新获取精彩患者列表
     */
    private void GetResetData(String indexName){
        // Fills the request from the filter fields, user, diagnosisId and page, then chooses the
        // endpoint by content. Empty content goes to the database query with offset equal to the
        // 1-based page. Non-empty content goes to the index query with offset page minus one and
        // the given indexName. Example: page 2 sends offset 2 to the database query or offset 1 to
        // the index query.
        if(!TextUtils.isEmpty(diagnosisId)) {
            userBean = getAppUserBean();
            if (userBean != null && !TextUtils.isEmpty(userBean.getId())) {
                requestBean.addParams("customerId", userBean.getId());
            } else {
                requestBean.addParams("customerId", "");
            }
            requestBean.addParams("maxAge", maxAge);
            requestBean.addParams("minAge", minAge);
            requestBean.addParams("genderGroup", genderGroup);
            requestBean.addParams("medicineName", medicineName);
            requestBean.addParams("treatment", treatment);
            requestBean.addParams("isBad","");
            requestBean.addParams("result", result);
            requestBean.addParams("level", level);
            requestBean.addParams("city", city);
            // rows is the page size, the same Constants.ROWS the callbacks divide the response
            // total by to get TotalPages.
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.addParams("isFilter",isFilter);
            if(getAppUserBean()==null){
                requestBean.addParams("customerId","");
            }else{
                requestBean.addParams("customerId",getUID());
            }
            requestBean.addParams("diagnosisId",diagnosisId);
            if (TextUtils.isEmpty(content)) {
                //偏移量
                requestBean.addParams("offset", CurrentPage);
                //走数据库接口
                patientListByDiseasePrestener.QurePatientListByDisease(requestBean);
            } else {
                requestBean.addParams("content", content);
                //偏移量
                requestBean.addParams("offset", (CurrentPage - 1));
                requestBean.addParams("indexName",indexName);
                //走索引接口
                patientListByDiseasePrestener.QurePatientListByDiseaseElastic(requestBean);
            }
            // Reset after sending so the "1" set by GetCompleteData marks only that one request.
            // Later refreshes and load-mores send "99999".
            isFilter="99999";
        }else{
            ToastUtil.showToast(getActivity(),"请您选择病症后再获取数据");
        }
    }
    //筛选条件接口
    public void GetCompleteData(String maxAge, String minAge,String genderGroup,String medicineName,String treatment,String result,String level,String city){
        // Called from the filter popup's listener. It stores all eight values, restarts at page 1,
        // flags the next request as filtered, and reloads using the same index rule as refresh.
        screenPop.dismiss();
        this.maxAge =maxAge;
        this.minAge = minAge;
        this.genderGroup = genderGroup;
        this.medicineName =medicineName;
        this.treatment = treatment;
        this.result = result;
        this.level = level;
        this.city = city;
        CurrentPage=1;
        isFilter="1";
        if (TextUtils.isEmpty(maxAge.trim()) && TextUtils.isEmpty(minAge.trim()) && TextUtils.isEmpty(genderGroup.trim()) && TextUtils.isEmpty(medicineName.trim()) && TextUtils.isEmpty(treatment.trim()) && TextUtils.isEmpty(city.trim()) && TextUtils.isEmpty(result.trim()) && TextUtils.isEmpty(level.trim())) {
            GetResetData(PatientByDiseaseBean.getIndexName());
        } else {
            if(PatientByDiseaseBean.getIndexFilterName()!=null && !TextUtils.isEmpty(PatientByDiseaseBean.getIndexFilterName())) {
                GetResetData(PatientByDiseaseBean.getIndexFilterName());
            }else{
                GetResetData(PatientByDiseaseBean.getIndexName());
            }
        }
    }
    @OnClick(R.id.Patientlist_ListByDis_return)
    public void ReturnOnclick(){
        finish();
    }
    /**
     * 点击进入全部锦囊
     */
    @OnClick(R.id.Patientlist_ListByDis_collection)
    public void CollectionOnclick(){
        // Opens the all-collections screen only after a page-1 database response has supplied
        // diagnosis data. Its diagnosisid, copied from its id on arrival, is passed as diseaseId.
        if(PatientByDiseaseBean!=null && PatientByDiseaseBean.getDiagnosisQueryVo()!=null) {
            //全部锦囊
            Bundle bundle = new Bundle();
            bundle.putString("diseaseId", "" + PatientByDiseaseBean.getDiagnosisQueryVo().getDiagnosisid());
            ActivityUtils.startActivity(AllSilkBagActivity.class, bundle);
        }
    }
    @OnClick(R.id.Patientlist_ListByDis_Screen)
    public void ScreenOnclick(){
        // Rebuilt if null, using the same shared hospital-level list.
        if(screenPop == null){
            screenPop = new PatientScreenPop(this,HosData);
        }
        screenPop.showFilterPopup(rootView);
        // Hands HosData over again on each show, which includes levels that arrived after the
        // popup was built.
        screenPop.SetData(HosData);
        screenPop.setOnCompleteClickListener(new PatientScreenPop.OnCompleteClickListener() {
            @Override
            public void onOnCompleteClickListenerClick(String maxAge,String minAge,String genderGroup,String medicineName,String treatment,String result,String level,String city) {
                // Filters are applied only when a diagnosis is set, but the popup is dismissed
                // either way; GetCompleteData also dismisses it.
                if(!TextUtils.isEmpty(diagnosisId)){
                    GetCompleteData(maxAge,minAge,genderGroup,medicineName,treatment,result,level,city);
                 }
                 screenPop.dismiss();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The back key closes an open filter popup, and the event still passes to the
                    // default handling below.
                    if(screenPop.isShowing())
                        screenPop.dismiss();
                    break;  //返回键的操作
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(screenPop!=null){
            // The popup is unregistered from the default EventBus and dropped when the screen is
            // destroyed.
            EventBus.getDefault().unregister(screenPop);
            screenPop=null;
        }
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void setPresenter(PatientListByDiseaseContract.PatientListByDiseasePresenter presenter) {

    }

    @Override
    public void QurePatientListByDiseaseSucess(PatientListByDiseaseBean ListData) {
        // Database result. Both indicators are stopped, and TotalPages is the total divided by
        // ROWS, rounded up. Example: with ROWS 10, a total of 25 gives 25 % 10 = 5, so TotalPages
        // = 2 + 1 = 3, while a total of 20 gives exactly 2.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();

        if (ListData.getTotal() % Constants.ROWS == 0) {
            TotalPages = ListData.getTotal() / Constants.ROWS;
        } else {
            TotalPages = ListData.getTotal() / Constants.ROWS + 1;
        }

        if (ListData != null) {
            // An empty page shows a no-data toast on page 1 and an end-of-list toast on later
            // pages, but it is still applied below.
            if(ListData.getDiseaseQueryVoList().size()==0){
                if(CurrentPage==1){
                    ToastUtil.showToast(this,"暂无数据");
                }else{
                    ToastUtil.showToast(this,"您已加载全部内容");
                }
            }
            if(CurrentPage ==1){
                // Replacing the bean also brings in the new index names and diagnosis data used by
                // search, filters and the collection button.
                PatientByDiseaseBean = ListData;
                //缓存当前分类下的锦囊数据
                if(ListData.getDiagnosisQueryVo()!=null){
                    DiagnosisQueryVoBean diagnosisQueryVoBean =ListData.getDiagnosisQueryVo();
                    // diagnosisid is set from id, and any stored row with that diagnosisid is
                    // deleted before saving, so the local store keeps one row per diagnosis.
                    diagnosisQueryVoBean.setDiagnosisid(diagnosisQueryVoBean.getId());
                    DiagnosisQueryVoBean.deleteAll(DiagnosisQueryVoBean.class,"Diagnosisid = ?",""+diagnosisQueryVoBean.getDiagnosisid());
                    diagnosisQueryVoBean.save();
                }
            }else{
                PatientByDiseaseBean.getDiseaseQueryVoList().addAll(ListData.getDiseaseQueryVoList());
            }
            // Called after both replacing and appending, so the adapter shows the merged list.
            adapter.SetData(PatientByDiseaseBean);
        }
        // Enables the collection button with the active colour and icon when the shown bean has
        // diagnosis data. Otherwise it greys the button out as in initView.
        if(PatientByDiseaseBean!=null && PatientByDiseaseBean.getDiagnosisQueryVo()!=null){
            patientSilkList.setClickable(true);
            patientSilkList.setFocusable(true);
            //3.设置文字颜色
            patientSilkListTv.setTextColor(getResources().getColor(R.color.black_colors));
            //4.设置图标
            patientSilkListIg.setImageResource(R.mipmap.btn_silkbag);
        }else{
            patientSilkList.setClickable(false);
            patientSilkList.setFocusable(false);
            //3.设置文字颜色
            patientSilkListTv.setTextColor(getResources().getColor(R.color.text_color));
            //4.设置图标
            patientSilkListIg.setImageResource(R.mipmap.btn_silk_bag_unclick);
        }
    }
    @Override
    public void noData() {

    }
    @Override
    public void fail(String msg) {
        // Undoes the load-more increment so the same page is requested next time; page 1 stays at
        // 1.
        if(CurrentPage>1){
            CurrentPage--;
        }
        ToastUtil.showToast(this,msg);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void QurePatientListByDiseaseElasticSucess(List<PatientElasticBean> ListData) {
        // Index search result. Each PatientElasticBean is converted into the list item type the
        // adapter shows and appended to the current bean. Page 1 clears the list first but keeps
        // the bean's index names and diagnosis data. Unlike the database path, this leaves the
        // collection button as it was.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if(ListData!=null && ListData.size()>0) {
            // The first element's getTotalPage() is treated as a record count: it is divided by
            // ROWS and rounded up, as in the database path.
            if (ListData.get(0).getTotalPage().intValue() % Constants.ROWS == 0) {
                TotalPages = ListData.get(0).getTotalPage().intValue() / Constants.ROWS;
            } else {
                TotalPages = ListData.get(0).getTotalPage().intValue() / Constants.ROWS + 1;
            }

            if (CurrentPage == 1) {
                PatientByDiseaseBean.getDiseaseQueryVoList().clear();
            }
            for (PatientElasticBean ElasticBean : ListData) {
                PatientListByDiseaseBean.DiseaseQueryVoListBean bean = new PatientListByDiseaseBean.DiseaseQueryVoListBean();
                // Both nested objects are created first because the setters below write into them.
                bean.setParentViewo(new PatientListByDiseaseBean.DiseaseQueryVoListBean.ParentViewoBean());
                bean.setTrackViewVo(new PatientListByDiseaseBean.DiseaseQueryVoListBean.TrackViewVoBean());
                bean.setDiseaseId(ElasticBean.getDiseaseId());
                bean.setCommentCount(ElasticBean.getComment());
                bean.setCost(ElasticBean.getCost() == null ? "" : ElasticBean.getCost());
                bean.setDiseaseDescription(ElasticBean.getDiseaseDescription() == null ? "" : ElasticBean.getDiseaseDescription());
                bean.getTrackViewVo().setDescription(ElasticBean.getDegreeDescription() == null ? "" : ElasticBean.getDegreeDescription());
                // Degree and result arrive as strings and are turned into ints through
                // StringUtils.
                bean.getTrackViewVo().setDegree(StringUtils.GetDegreeInt(ElasticBean.getDegree()));
                bean.getTrackViewVo().setImgs(ElasticBean.getTrackImgs() == null ? "" : ElasticBean.getTrackImgs());
                bean.setDiseaseName(ElasticBean.getDiagnosisName() == null ? "" : ElasticBean.getDiagnosisName());
                bean.setUseFulCount(ElasticBean.getUseFul());
                // Gender maps "男" to 1 and "女" to 2; anything else, including null, maps to 3.
                if ("男".equals(ElasticBean.getGender())) {
                    bean.getParentViewo().setGender(1);
                } else if ("女".equals(ElasticBean.getGender())) {
                    bean.getParentViewo().setGender(2);
                } else {
                    bean.getParentViewo().setGender(3);
                }
                bean.setResult(StringUtils.GetEffectInt(ElasticBean.getResult()));
                try {
                    // Dates are stored as tick strings. If either conversion throws, both birth
                    // and update time are blanked, even one that was already set.
                    bean.getParentViewo().setUpdateTime(ElasticBean.getUpdateTime() == null ? "" : (DateUtils.GetTicks(ElasticBean.getUpdateTime()) + ""));
                    bean.getParentViewo().setBirth(ElasticBean.getBirth() == null ? "" : (DateUtils.GetTicks(ElasticBean.getBirth()) + ""));
                } catch (Exception e) {
                    bean.getParentViewo().setBirth("");
                    bean.getParentViewo().setUpdateTime("");
                }
                bean.setSymptom(ElasticBean.getSymptom());
                bean.getParentViewo().setCustomerName(ElasticBean.getPatientName() == null ? "" : ElasticBean.getPatientName());
                bean.getParentViewo().setAvatar(ElasticBean.getPatientAvatar() == null ? "" : ElasticBean.getPatientAvatar());
                bean.setConsumeTime(ElasticBean.getConsumeTime()==null?"":ElasticBean.getConsumeTime());
                PatientByDiseaseBean.getDiseaseQueryVoList().add(bean);
            }
        }else{
            // A null or empty result clears the list only on page 1, where a no-data toast is
            // shown. On later pages the list is kept, and the toast is shown as well.
            if (CurrentPage == 1) {
                PatientByDiseaseBean.getDiseaseQueryVoList().clear();
            }
            ToastUtil.showToast(this, "暂无数据");
        }
        adapter.SetData(PatientByDiseaseBean);
        closeProgressDialog();
    }

    @Override
    public void GetHosLevelListSucess(ResponseData<List<HospitalLeveBean>> responseData) {
        // HosData is replaced in place only when the response has a non-empty list. An empty list
        // is logged and the previous levels are kept.
        if(responseData!=null  && responseData.getResult()!=null){
            if(responseData.getResult().size()==0){
                LogUtils.e("患者经验赛选的医院等级列表请求数据为空"+responseData.getMessage());
            }else{
                HosData.clear();
                HosData.addAll(responseData.getResult());
            }
        }
    }
}
