/*
 * Shows the detail of one patient's disease experience, whose id arrives as the intent extra
 * "diseaseId". initView wires the image grids and lists to their backing lists. onResume asks
 * GetPatientDetailPresenterImpl for the detail, and the answer comes back through
 * GetPatientDetailSucess, which keeps it in DetailBean and lets ShowData fill every section. The
 * click handlers read DetailBean and diseaseId to open related screens or toggle the collection
 * state, and AttentionSucess applies the collection result. Each image list is shared by its
 * adapter and the preview screen it opens, so it is refilled in place rather than replaced.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.adapter.MedAdapter;
import com.ellafen.healthygourd.adapter.UpdateAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetPatientDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.GetPatientDetailPresenterImpl;
import com.ellafen.healthygourd.ui.activity.health.HealthSilkBagDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.LaboratoryReportActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.ContinUpdateActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.CalUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.DonutProgress;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 患者经验详情界面
 */
public class PatientDetailActivity extends BaseActivity implements GetPatientDetailContract.GetPatientDetailView {
    /**
     * Patient header views that ShowData fills from the patient part of the response: masked name,
     * age, gender, diagnosis name, symptom and treatment text, cost and time.
     */
    @BindView(R.id.patient_detail_username)
    TextView UserName;
    @BindView(R.id.patient_detail_userage)
    TextView UserAge;
    @BindView(R.id.patient_detail_usersex)
    TextView UserSex;
    @BindView(R.id.patient_detail_disname)
    TextView DisName;
    @BindView(R.id.patient_detail_zhangzhuang)
    TextView zhengzhuang;
    @BindView(R.id.patient_detail_zhiliao)
    TextView zhiliao;
    @BindView(R.id.patient_detail_price)
    TextView disPrice;
    @BindView(R.id.patient_detail_time)
    TextView disTime;
    @BindView(R.id.patient_detail_circle_iv)
    ImageView userImg;

    /**
     * Each RecyclerView is bound to an adapter in initView and filled by ShowData; the five image
     * grids use four columns, while the medicine and track lists are vertical with dividers.
     */
    @BindView(R.id.patient_detail_med_rv)
    RecyclerView yaowu_ry;
    @BindView(R.id.patient_detail_update_rv)
    RecyclerView update_ry;
    @BindView(R.id.patient_detail_price_rv)
    RecyclerView price_ry;
    @BindView(R.id.patient_detail_huayan_rv)
    RecyclerView huayan_ry;
    @BindView(R.id.patient_detail_tige_rv)
    RecyclerView tige_ry;
    @BindView(R.id.patient_detail_zhiliao_rv)
    RecyclerView zhiliao_ry;
    @BindView(R.id.patient_detail_zhengzhuang_rv)
    RecyclerView zhengzhuang_ry;

    /**
     * Shows the medicine count as a number followed by "种", or stays empty when the response has
     * no medicine list.
     */
    @BindView(R.id.patient_detail_mednumber)
    TextView mednumber;

    /**
     * Dates of the latest lab result and of the physique section, each formatted as
     * year-month-day.
     */
    @BindView(R.id.patient_detail_huayan_date)
    TextView huayan_date;
    @BindView(R.id.patient_detail_tige_date)
    TextView tige_date;

    @BindView(R.id.patient_detail_tige_content)
    TextView tige_content;
    /**
     * Collection toggle icon; ShowData sets it from the response's attention flag and
     * AttentionSucess sets it after a toggle request.
     */
    @BindView(R.id.dpatient_detail_collection)
    ImageView collection_iv;
    @BindView(R.id.patient_detail_update_doc_price)
    TextView docPrice;
    @BindView(R.id.patient_detail_update_doc_number)
    TextView docCommNumber;
    @BindView(R.id.patient_detail_update_doc_degree)
    TextView docHodLevel;
    @BindView(R.id.effect_grade)
    TextView docGrade;
    @BindView(R.id.patient_detail_update_doc_hospital)
    TextView docHostilName;
    @BindView(R.id.patient_detail_update_doc_subject)
    TextView docSubject;
    @BindView(R.id.patient_detail_update_doc_name)
    TextView docName;
    @BindView(R.id.patient_detail_update_doc_ig)
    ImageView docImg;
    /**
     * Doctor success-rate ring and its container; the container is hidden unless the doctor has at
     * least ten comments and a non-zero isEfficiency flag.
     */
    @BindView(R.id.patient_detail_update_doc_rate)
    DonutProgress docEffectPro;
    @BindView(R.id.patient_detail_update_doc_view)
    LinearLayout docEffectproView;
    /**
     * Built with this view in initView, and rebuilt by CollectOnclick if null; its callbacks
     * arrive in GetPatientDetailSucess, AttentionSucess and fail.
     */
    private GetPatientDetailPresenterImpl getPatientDetailPresenter;
    /**
     * Disease id read from the launching intent; when empty, no detail is requested and collecting
     * is refused.
     */
    private String diseaseId;
    /**
     * Detail request, rebuilt on every onResume so its parameters match the current user.
     */
    private RequestBean requestBean;

    /**
     * Backing lists for the five image grids; each one is passed to its adapter and, on a tap, to
     * the preview screen as "extra_image_items".
     */
    private List<ImageItem> ZhiLiaoImgdata;
    private List<ImageItem> ZhenzhuangImgdata;
    private List<ImageItem> HuaYanImgdata;
    private List<ImageItem> TiGeImgdata;
    private List<ImageItem> Pricedata;
    /**
     * Image adapters, one per grid, each bound to the list of the same section above.
     */
    private ImagePickerAdapter ZhiLiaoIgAdapter;
    private ImagePickerAdapter ZhenzhuangIgAdapter;
    private ImagePickerAdapter HuaYanIgAdapter;
    private ImagePickerAdapter TiGeIgAdapter;
    private ImagePickerAdapter PriceAdapter;

    /**
     * Medicine rows and track rows; ShowData clears and refills these same list objects, so the
     * adapters built over them stay valid.
     */
    private List<PatientDetailBean.MedicineListBean> Meddata;
    private MedAdapter medAdapter;
    private List<PatientDetailBean.TrackListBean> updateData;
    private UpdateAdapter updateAdapter;
    /**
     * Last detail response, set only when a non-null result arrives; the report, silk-bag and
     * doctor handlers do nothing useful until it is set.
     */
    private PatientDetailBean DetailBean;
    /**
     * Logged-in user read at startup; null or an empty id means not logged in, which blocks
     * collecting and sends an empty customerId with the detail request.
     */
    private LoginBean userBean;

    @Override
    public void initView() {
        userBean = getAppUserBean();
        // The launching intent must carry extras holding "diseaseId"; an empty id is handled
        // later, in onResume and CollectOnclick.
        diseaseId = getIntent().getExtras().getString("diseaseId");
        LogUtils.i("DiseaseId = " + diseaseId);
        //TODO:获取数据
        getPatientDetailPresenter = new GetPatientDetailPresenterImpl(this);
        initImagesPicker();
        //TODO:所有的图片
        zhengzhuang_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        zhengzhuang_ry.setHasFixedSize(true);
        zhiliao_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        zhiliao_ry.setHasFixedSize(true);
        huayan_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        huayan_ry.setHasFixedSize(true);
        tige_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        tige_ry.setHasFixedSize(true);
        price_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        price_ry.setHasFixedSize(true);
        //TODO:所有的列表
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        yaowu_ry.setLayoutManager(manager);
        yaowu_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        FullyLinearLayoutManager manager_update = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        update_ry.setLayoutManager(manager_update);
        update_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The lists start empty, so every section shows no rows until the first response arrives
        // in ShowData.
        Meddata = new ArrayList<>();
        ZhiLiaoImgdata = new ArrayList<>();
        ZhenzhuangImgdata = new ArrayList<>();
        updateData = new ArrayList<>();
        HuaYanImgdata = new ArrayList<>();
        TiGeImgdata = new ArrayList<>();
        Pricedata = new ArrayList<>();
        ZhiLiaoIgAdapter = new ImagePickerAdapter(this, ZhiLiaoImgdata);
        ZhenzhuangIgAdapter = new ImagePickerAdapter(this, ZhenzhuangImgdata);
        HuaYanIgAdapter = new ImagePickerAdapter(this, HuaYanImgdata);
        TiGeIgAdapter = new ImagePickerAdapter(this, TiGeImgdata);
        PriceAdapter = new ImagePickerAdapter(this, Pricedata);
        // Empty click listeners are placeholders; ShowData replaces each one with a preview
        // listener once that section has images.
        ZhiLiaoIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        ZhenzhuangIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        HuaYanIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        TiGeIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        PriceAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // Adapters are attached only after their lists exist, so the first layout pass sees empty
        // but non-null data.
        zhengzhuang_ry.setAdapter(ZhenzhuangIgAdapter);
        zhiliao_ry.setAdapter(ZhiLiaoIgAdapter);
        huayan_ry.setAdapter(HuaYanIgAdapter);
        tige_ry.setAdapter(TiGeIgAdapter);
        price_ry.setAdapter(PriceAdapter);
        medAdapter = new MedAdapter(getActivity(), this, Meddata);
        yaowu_ry.setAdapter(medAdapter);
        // Tapping a track row opens ContinUpdateActivity with that row's id as a string under
        // "id"; a null row is ignored.
        updateAdapter = new UpdateAdapter(getActivity(), this, updateData) {
            @Override
            public void clickItem(PatientDetailBean.TrackListBean updateBean) {
                if (updateBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", updateBean.getId() + "");
                    ActivityUtils.startActivity(ContinUpdateActivity.class, bundle);

                }
            }
        };
        update_ry.setAdapter(updateAdapter);
        // Nested scrolling is switched off for every list and grid.
        update_ry.setNestedScrollingEnabled(false);
        yaowu_ry.setNestedScrollingEnabled(false);
        price_ry.setNestedScrollingEnabled(false);
        tige_ry.setNestedScrollingEnabled(false);
        huayan_ry.setNestedScrollingEnabled(false);
        zhiliao_ry.setNestedScrollingEnabled(false);
        zhengzhuang_ry.setNestedScrollingEnabled(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The detail is requested again on each resume, so the page refreshes when the user returns
     * from a screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(diseaseId)) {
            requestBean = new RequestBean();
            requestBean.addParams("diseaseId", diseaseId);
            // Type 2 marks the request as a disease-course query; customerId is the user id, or an
            // empty string when nobody is logged in.
            requestBean.addParams("type", 2);//病程
            if (userBean != null)
                requestBean.addParams("customerId", userBean.getId());
            else
                requestBean.addParams("customerId", "");
            // The result is delivered asynchronously to GetPatientDetailSucess or fail, not
            // returned here.
            getPatientDetailPresenter.GetPatientDetail(requestBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patientdetail;
    }

    @OnClick(R.id.common_head_home)//返回
    public void BackOnclick() {
        finish();
    }

    /**
     * Opens the lab report screen with the raw test-result JSON and type "1"; without a loaded
     * detail or test result it only shows a toast.
     */
    @OnClick(R.id.common_head_share)//报告单
    public void GoHuaYanActivity() {
        if (DetailBean != null && DetailBean.getDisease() != null && !TextUtils.isEmpty(DetailBean.getDisease().getTestResult())) {
            Bundle bundle = new Bundle();
            bundle.putString("test_result", DetailBean.getDisease().getTestResult());
            bundle.putString("type", "1");
            ActivityUtils.startActivity(LaboratoryReportActivity.class, bundle);
        } else {
            ToastUtil.showToast(this, "暂无化验数据");
        }
    }

    /**
     * Sends a collection toggle for this disease; the new state arrives later in AttentionSucess,
     * so the icon is not changed here.
     */
    @OnClick(R.id.dpatient_detail_collection)
    public void CollectOnclick() {//收藏病程
        // Both a null user and a user with an empty id count as not logged in and get the same
        // login toast.
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getId())) {
                if (TextUtils.isEmpty(diseaseId)) {
                    ToastUtil.showToast(this, "获取病症信息失败，请您返回重新获取");
                    return;
                }
                if (getPatientDetailPresenter == null)
                    getPatientDetailPresenter = new GetPatientDetailPresenterImpl(this);
                RequestBean requestBean = new RequestBean();
                // The disease id is sent as buzId with type 2, the same type used for the detail
                // request.
                requestBean.addParams("buzId", diseaseId);//id
                requestBean.addParams("type", 2);//病症
                requestBean.addParams("customerId", userBean.getId());
                getPatientDetailPresenter.Attention(requestBean);
            } else {
                ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            }
        } else {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
        }
    }

    /**
     * Opens the silk-bag detail read-only (isEdit false) with the silk bag's id as a string;
     * otherwise it shows a toast saying there is none.
     */
    @OnClick(R.id.patient_detail_silkbag)
    public void SilkBagOnclick() {//跳转到锦囊详情
        if (DetailBean != null && DetailBean.getSilkBag() != null && !TextUtils.isEmpty(DetailBean.getSilkBag().getId() + "")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", DetailBean.getSilkBag().getId() + "");
            bundle.putBoolean("isEdit", false);
            ActivityUtils.startActivity(HealthSilkBagDetailActivity.class, bundle);
        } else {
            ToastUtil.showToast(this, "该经验下没有对应的锦囊信息");
        }
    }

    /**
     * Opens the doctor detail with the doctor id as a string; without a loaded doctor the tap does
     * nothing.
     */
    @OnClick(R.id.patient_detail_update_doc_view)
    public void GoDocDetail() {//跳转到医生详情
        if (DetailBean != null && DetailBean.getDoctor() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("doctorId", DetailBean.getDoctor().getId() + "");
            ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
        }
    }

    @Override
    public void noData() {

    }

    /**
     * The presenter calls these around its requests, so a progress dialog covers each network
     * call.
     */
    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    /**
     * Any error message from the presenter is shown as a toast, and the page keeps whatever it
     * last displayed.
     */
    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void setPresenter(GetPatientDetailContract.GetPatientDetailPresenter presenter) {

    }

    /**
     * 获取患者详情返回
     *
     * @param detailBean 患者信息
     */
    @Override
    public void GetPatientDetailSucess(PatientDetailBean detailBean) {
        //TODO:展示患者经验界面
        if (detailBean != null) {
            // The response is stored before it is shown, so the click handlers see the same data
            // that ShowData displays.
            DetailBean = detailBean;
            ShowData(DetailBean);
        }
    }

    /**
     * 展示详情中的数据
     *
     * @param detailBean
     */
    public void ShowData(PatientDetailBean detailBean) {
        //TODO:展示用户收藏信息
        if (detailBean.getAttention() != null) {
            // DetailBean and detailBean are the same object when called from
            // GetPatientDetailSucess; an empty flag is normalised to "0" so later checks see a
            // value.
            if (DetailBean.getAttention() == null) DetailBean.setAttention(new AttentionBean());
            if (!TextUtils.isEmpty(detailBean.getAttention().getIsAttention())) {
                DetailBean.getAttention().setIsAttention(detailBean.getAttention().getIsAttention());
                // Only "1" selects the icon; any other non-empty value shows the default icon.
                if (detailBean.getAttention().getIsAttention().equals("1"))
                    collection_iv.setImageResource(R.drawable.btn_collection_selected);
                else
                    collection_iv.setImageResource(R.drawable.btn_collection_default);
            } else {
                DetailBean.getAttention().setIsAttention("0");
                collection_iv.setImageResource(R.drawable.btn_collection_default);
            }
        }
        //TODO:展示用户信息
        if (detailBean.getPatient() != null) {
            // Avatar paths are relative and are prefixed with BaseUrl.BASEIMGURL; the large
            // default head is shown while loading and on failure.
            LogUtils.i("患者经验详情 用户头像地址" + BaseUrl.BASEIMGURL + detailBean.getPatient().getAvatar());
            Glide.with(this)
                    .load(BaseUrl.BASEIMGURL + detailBean.getPatient().getAvatar())
                    .dontAnimate()
                    .error(R.mipmap.img_head_large)//异常时候显示的图片
                    .placeholder(R.mipmap.img_head_large)//加载成功前显示的图片
                    .into(userImg);
            // Uses customerName when present, else nickName, each passed through
            // userNameReplaceWithStar; a null result shows an empty name.
            if (!TextUtils.isEmpty(detailBean.getPatient().getCustomerName()))
                UserName.setText(StringUtils.userNameReplaceWithStar(detailBean.getPatient().getCustomerName()) == null ? "" : StringUtils.userNameReplaceWithStar(detailBean.getPatient().getCustomerName()));
            else
                UserName.setText(StringUtils.userNameReplaceWithStar(detailBean.getPatient().getNickName()) == null ? "" : StringUtils.userNameReplaceWithStar(detailBean.getPatient().getNickName()));
            // A birth value of 0 shows "未知"; otherwise the number is formatted as a date-time
            // string, parsed back into a Date and turned into an age by DateUtils.getAge.
            if (!TextUtils.isEmpty(detailBean.getPatient().getBirth() + "") && detailBean.getPatient().getBirth() != 0) {
                Date birth = DateUtils.parseDate(ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(Long.parseLong(detailBean.getPatient().getBirth() + "")));
                UserAge.setText(DateUtils.getAge(birth));
            } else
                UserAge.setText("未知");
            // Gender 1 shows "男" and 2 shows "女"; any other code, 0 included, shows "未知".
            switch (detailBean.getPatient().getGender()) {
                case 1:
                    UserSex.setText("男");
                    break;
                case 2:
                    UserSex.setText("女");
                    break;
                default:
                    UserSex.setText("未知");
                    break;
            }
        }
        //TODO：展示诊断信息
        if (detailBean.getDiagnosic() != null) {
            if (TextUtils.isEmpty(detailBean.getDiagnosic().getName())) {
                DisName.setText("");
            } else {
                DisName.setText(detailBean.getDiagnosic().getName());
            }
        }
        //TODO:病症信息展示
        if (detailBean.getDisease() != null) {
            //TODO:症状
            if (TextUtils.isEmpty(detailBean.getDisease().getSymptom())) {
                zhengzhuang.setText("");
            } else {
                zhengzhuang.setText(detailBean.getDisease().getSymptom());//症状
            }
            //TODO:症状图片
            if (!TextUtils.isEmpty(detailBean.getDisease().getSymptomImages())) {
                // Image fields hold relative paths joined by semicolons; for example "a.jpg;b.jpg"
                // becomes two items whose paths are BASEIMGURL plus "a.jpg" and plus "b.jpg".
                String imgarray[] = detailBean.getDisease().getSymptomImages().split("\\;");
                // Clearing first stops a repeat response, after each onResume, from adding the
                // same images twice.
                ZhenzhuangImgdata.clear();
                for (String Url : imgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 病症图片地址" + BaseUrl.BASEIMGURL + Url);
                    imageItem.path = BaseUrl.BASEIMGURL + Url;
                    ZhenzhuangImgdata.add(imageItem);
                }
                ZhenzhuangIgAdapter.setImages(ZhenzhuangImgdata);
                // The preview receives the whole symptom list and the tapped position, and is
                // started for result with request code 10.
                ZhenzhuangIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // BaseActivity.activity is used both as the context and as the
                            // activity that starts the preview; any exception is logged rather
                            // than allowed to crash.
                            Intent intentPreview = new Intent(BaseActivity.activity, MyImagePreviewActivity.class);
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) ZhenzhuangImgdata);
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items", true);
                            BaseActivity.activity.startActivityForResult(intentPreview, 10);
                        } catch (Exception e) {
                            LogUtils.e("zns", e.getLocalizedMessage() + "");
                        }
                    }
                });
            }
            //TODO:治疗
            if (TextUtils.isEmpty(detailBean.getDisease().getTreatment())) {
                zhiliao.setText("");
            } else {
                zhiliao.setText(detailBean.getDisease().getTreatment());//治疗
            }
            //TODO：治疗图片url
            if (!TextUtils.isEmpty(detailBean.getDisease().getTreatmentImgs())) {
                String[] zhiliaoimgarray = detailBean.getDisease().getTreatmentImgs().split("\\;");
                ZhiLiaoImgdata.clear();
                for (String Url : zhiliaoimgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 病症图片地址" + BaseUrl.BASEIMGURL + Url);
                    imageItem.path = BaseUrl.BASEIMGURL + Url;
                    ZhiLiaoImgdata.add(imageItem);
                }
                ZhiLiaoIgAdapter.setImages(ZhiLiaoImgdata);
                ZhiLiaoIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Intent intentPreview = new Intent(BaseActivity.activity, MyImagePreviewActivity.class);
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) ZhiLiaoImgdata);
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items", true);
                            BaseActivity.activity.startActivityForResult(intentPreview, 10);
                        } catch (Exception e) {
                            LogUtils.e("zns", e.getLocalizedMessage() + "");
                        }
                    }
                });
            }
            //TODO:最新化验结果信息
            Gson mygson = new Gson();
            // The test result is a JSON string inside the disease record; if parsing throws, it is
            // logged, resultBean stays null and the lab section is left unchanged.
            PatientDetailBean.DiseaseBean.testResultBean resultBean = null;
            try {
                resultBean = mygson.fromJson(detailBean.getDisease().getTestResult(), PatientDetailBean.DiseaseBean.testResultBean.class);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            if (resultBean != null) {
                if (!TextUtils.isEmpty(resultBean.getCreateTime())) {
                    try {
                        // A numeric createTime is formatted as year-month-day; a value that is not
                        // a number falls back to its first ten characters.
                        huayan_date.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(resultBean.getCreateTime())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        huayan_date.setText(resultBean.getCreateTime().substring(0, 10));
                    }
                }
                // Lab images follow the same semicolon rule and are prefixed the same way as the
                // symptom images.
                if (!TextUtils.isEmpty(resultBean.getImages())) {
                    String imgarray[] = resultBean.getImages().split("\\;");
                    HuaYanImgdata.clear();
                    for (String url : imgarray) {
                        ImageItem imageItem = new ImageItem();
                        LogUtils.i("患者经验详情 化验图片地址" + BaseUrl.BASEIMGURL + url);
                        imageItem.path = BaseUrl.BASEIMGURL + url;
                        HuaYanImgdata.add(imageItem);
                    }
                    HuaYanIgAdapter.setImages(HuaYanImgdata);
                    HuaYanIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                Intent intentPreview = new Intent(BaseActivity.activity, MyImagePreviewActivity.class);
                                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) HuaYanImgdata);
                                intentPreview.putExtra("selected_image_position", position);
                                intentPreview.putExtra("extra_from_items", true);
                                BaseActivity.activity.startActivityForResult(intentPreview, 10);
                            } catch (Exception e) {
                                LogUtils.e("zns", e.getLocalizedMessage() + "");
                            }
                        }
                    });
                }
            }
            //TODO:体格
            if (TextUtils.isEmpty(detailBean.getDisease().getCreateTime())) {
                // When the disease has no createTime, the physique date shows today's date in
                // yyyy-MM-dd form.
                tige_date.setText(DateUtils.getTimeString("yyyy-MM-dd"));//取当前时间
            } else {
                tige_date.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(detailBean.getDisease().getCreateTime())));
            }
            // A null physique text shows as empty rather than the word "null".
            tige_content.setText(detailBean.getDisease().getPhysique() == null ? "" : detailBean.getDisease().getPhysique());
            if (!TextUtils.isEmpty(detailBean.getDisease().getPhysiqueImages())) {
                // Physique images use the same split, prefix and preview steps as the symptom
                // grid, each with its own list.
                String imgarray[] = detailBean.getDisease().getPhysiqueImages().split("\\;");
                TiGeImgdata.clear();
                for (String url : imgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 体格图片地址" + BaseUrl.BASEIMGURL + url);
                    imageItem.path = BaseUrl.BASEIMGURL + url;
                    TiGeImgdata.add(imageItem);
                }
                TiGeIgAdapter.setImages(TiGeImgdata);
                TiGeIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Intent intentPreview = new Intent(BaseActivity.activity, MyImagePreviewActivity.class);
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) TiGeImgdata);
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items", true);
                            BaseActivity.activity.startActivityForResult(intentPreview, 10);
                        } catch (Exception e) {
                            LogUtils.e("zns", e.getLocalizedMessage() + "");
                        }
                    }
                });
            }
            //TODO:费用
            disPrice.setText(detailBean.getDisease().getCost() == null ? "¥ 0.00" : "¥" + StringUtils.GetFloatTwo(detailBean.getDisease().getCost()));
            // A null consume time shows only the unit "小时"; the cost line above shows "¥ 0.00" for
            // a null cost, otherwise "¥" followed by the value from GetFloatTwo.
            disTime.setText(detailBean.getDisease().getConsumeTime() == null ? "小时" : detailBean.getDisease().getConsumeTime() + "小时");
            // Cost receipt images fill the price grid through the same split, prefix and preview
            // steps.
            if (!TextUtils.isEmpty(detailBean.getDisease().getConsumeImgs())) {
                String imgarray[] = detailBean.getDisease().getConsumeImgs().split("\\;");
                Pricedata.clear();
                for (String url : imgarray) {
                    ImageItem imageItem2 = new ImageItem();
                    LogUtils.i("患者经验详情 价格图片地址" + BaseUrl.BASEIMGURL + url);
                    imageItem2.path = BaseUrl.BASEIMGURL + url;
                    Pricedata.add(imageItem2);
                }
                PriceAdapter.setImages(Pricedata);
                PriceAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Intent intentPreview = new Intent(BaseActivity.activity, MyImagePreviewActivity.class);
                            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) Pricedata);
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items", true);
                            BaseActivity.activity.startActivityForResult(intentPreview, 10);
                        } catch (Exception e) {
                            LogUtils.e("zns", e.getLocalizedMessage() + "");
                        }
                    }
                });
            }
        }
        //TODO:药物信息
        if (detailBean.getMedicineList() == null) {
            // A missing medicine list shows an empty count; a present list shows its size, for
            // example 3 items gives "3种".
            mednumber.setText("");

        } else {
            mednumber.setText(detailBean.getMedicineList().size() + "种");//药品数
        }
        // Rows are replaced only when the list has at least one item, so an empty list leaves the
        // earlier rows in place while the count reads "0种".
        if (detailBean.getMedicineList() != null && detailBean.getMedicineList().size() > 0) {
            Meddata.clear();
            Meddata.addAll(detailBean.getMedicineList());
            medAdapter.notifyDataSetChanged();
        }
        //TODO:跟踪列表
        if (detailBean.getTrackList() != null) {
            // The track list is replaced whenever it is present, even when empty, and then handed
            // to the adapter through setData.
            updateData.clear();
            updateData.addAll(detailBean.getTrackList());
            updateAdapter.setData(updateData);
        }
        //TODO:展示医生信息
        if (detailBean.getDoctor() != null) {
            // The doctor photo uses the same base-URL prefix, with the default doctor image shown
            // while loading and on failure.
            LogUtils.i("患者经验详情 医生头像地址" + BaseUrl.BASEIMGURL + detailBean.getDoctor().getDoctorImage());
            Glide.with(this)
                    .load(BaseUrl.BASEIMGURL + detailBean.getDoctor().getDoctorImage())
                    .dontAnimate()
                    .error(R.mipmap.img_doc_default)//异常时候显示的图片
                    .placeholder(R.mipmap.img_doc_default)//加载成功前显示的图片
                    .into(docImg);
            // Each doctor text is trimmed when present and shown as empty when null.
            docName.setText(detailBean.getDoctor().getDoctorName() == null ? "" : detailBean.getDoctor().getDoctorName().trim());
            docSubject.setText(detailBean.getDoctor().getDepartTwoName() == null ? "" : detailBean.getDoctor().getDepartTwoName().trim());
            docGrade.setText(detailBean.getDoctor().getTitle() == null ? "" : detailBean.getDoctor().getTitle().trim());
            docHostilName.setText(detailBean.getDoctor().getHospitalName() == null ? "" : detailBean.getDoctor().getHospitalName().trim());
            // Hospital level comes from the response's level part rather than from the doctor
            // record, and shows empty when that part is missing.
            if (detailBean.getLevel() != null) {
                docHodLevel.setText(detailBean.getLevel().getHospitalLevelName() == null ? "" : detailBean.getLevel().getHospitalLevelName().trim());
            } else {
                docHodLevel.setText("");
            }
            docCommNumber.setText(detailBean.getDoctor().getCommentCount() == 0 ? "0" : detailBean.getDoctor().getCommentCount() + "");
            // A price of exactly 0.0 shows "0.00"; any other price is turned into a string and
            // passed to GetFloatTwo.
            docPrice.setText(0.0 == detailBean.getDoctor().getPrice() ? "0.00" : StringUtils.GetFloatTwo(detailBean.getDoctor().getPrice() + ""));
            // The rate ring needs at least ten comments in commentTotal and a non-zero
            // isEfficiency flag; otherwise the whole rate view is hidden.
            if (detailBean.getDoctor().getCommentTotal() >= 10 && detailBean.getDoctor().getIsEfficiency() != 0) {
                docEffectproView.setVisibility(View.VISIBLE);
                // The value passed to CalUtils.getCal is successNumber × 0.1 ÷ totalNumber × 1000;
                // for example 8 successes out of 10 gives 0.8 ÷ 10 × 1000 = 80.
                docEffectPro.setProgress(CalUtils.getCal(((detailBean.getDoctor().getSuccessNumber() * 0.1f) / detailBean.getDoctor().getTotalNumber()) * 1000));
            } else {
                docEffectproView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 收藏返回信息
     *
     * @param Attenten
     */
    @Override
    public void AttentionSucess(ResponseData<AttentionBean> Attenten) {
        // A null result or an empty flag leaves the icon as it is and shows no toast.
        if (Attenten.getResult() != null && !TextUtils.isEmpty(Attenten.getResult().getIsAttention())) {
            // "1" means the disease is now collected: the event is posted, the icon is selected
            // and a success toast is shown; any other value is treated as a cancelled collection.
            if (Attenten.getResult().getIsAttention().equals("1")) {
                // The event goes through the default EventBus, so any subscriber, such as the
                // collection list screen, can refresh without a direct reference to this activity.
                EventBus.getDefault().post(new MyEventMessage(Constants.ATTENTION_FOUCES_PATIENT));//用来改变性收藏页面
                collection_iv.setImageResource(R.drawable.btn_collection_selected);
                ToastUtil.showToast(this, Constants.ATTENTION_SUCESS);
            } else {
                EventBus.getDefault().post(new MyEventMessage(Constants.ATTENTION_FOUCES_CANCEL_PATIENT));//用来改变性收藏页面
                collection_iv.setImageResource(R.drawable.btn_collection_default);
                ToastUtil.showToast(this, Constants.ATTENTION_CANCLE);
            }
        }
    }
}
