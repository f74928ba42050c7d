/*
 * Shows a doctor's read-only view of one patient's treatment record. A disease id taken from the
 * launching intent is sent through GetPatientDetailPresenterImpl each time the screen resumes, and
 * the returned PatientDetailBean fills the header, the text sections, five four-column image
 * grids, a medicine list and a follow-up list. ShowData relies on the lists and adapters that
 * initView creates, and it clears and refills those lists in place so that repeated loads do not
 * stack items. Tapping an image opens MyImagePreviewActivity, tapping a follow-up row opens
 * ContinUpdateActivity, and tapping the lab-report grid hands the raw test-result string to
 * LaboratoryReportActivity.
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
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetPatientDetailContract;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.GetPatientDetailPresenterImpl;
import com.ellafen.healthygourd.ui.activity.health.LaboratoryReportActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.ContinUpdateActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TopBar;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 患者疗效详情（查看病患详情）
 */

public class PatientEffectByDocActivity extends BaseActivity implements GetPatientDetailContract.GetPatientDetailView {

    @BindView(R.id.patient_effectbydoctor_topBar)
    TopBar topBar; //标题布局
    /**
     * Created in initView with this activity as its view; results come back through
     * GetPatientDetailSucess, fail and the progress callbacks.
     */
    private GetPatientDetailPresenterImpl getPatientDetailPresenter;// 获取患者详情
    @BindView(R.id.patient_effectbydoctor_circle_iv)
    ImageView userImg;//用户头像
    @BindView(R.id.patient_effectbydoctor_userName)
    TextView UserName;//用户名
    @BindView(R.id.patient_effectbydoctor_userSex)
    TextView UserSex;//性别
    @BindView(R.id.patient_effectbydoctor_userAge)
    TextView UserAge;//年龄
    @BindView(R.id.patient_effectbydoctor_userDate)
    TextView UserDate;//跟诊日期
    @BindView(R.id.patient_effectbydoctor_userPrice)
    TextView UserPrice;//花费金额
    @BindView(R.id.patient_effectbydoctor_userTime)
    TextView UserCostTime;//花费时间
    @BindView(R.id.patient_effectbydoctor_zhangzhuang)
    TextView zhengzhuang;//症状文字描述
    @BindView(R.id.patient_effectbydoctor_zhengzhuang_rv)
    RecyclerView zhengzhuang_ry;//症状列表
    @BindView(R.id.patient_effectbydoctor_zhiliao)
    TextView zhiliao;//治疗方案文字描述
    @BindView(R.id.patient_effectbydoctor_zhiliao_rv)
    RecyclerView zhiliao_ry;//治疗方案列表
    @BindView(R.id.patient_effectbydoctor_huayan_rv)
    RecyclerView huayan_ry;//化验单列表
    @BindView(R.id.patient_effectbydoctor_tige_rv)
    RecyclerView tige_ry;//体格检查列表
    @BindView(R.id.patient_effectbydoctor_price_rv)
    RecyclerView price_ry;//自费金额列表
    @BindView(R.id.patient_effectbydoctor_huayan_date)
    TextView huayan_date;//化验单日期
    @BindView(R.id.patient_effectbydoctor_tige_date)
    TextView tige_date;//题格检查日期
    @BindView(R.id.patient_effectbydoctor_tige_content)
    TextView tige_content;//题格检查描述
    @BindView(R.id.patient_effectbydoctor_price)
    TextView disPrice;//自费金额
    @BindView(R.id.patient_effectbydoctor_time)
    TextView disTime;//自费时间
    @BindView(R.id.patient_effectbydoctor_mednumber)
    TextView mednumber;//药物数量
    @BindView(R.id.patient_effectbydoctor_med_rv)
    RecyclerView yaowu_ry;//药物列表
    @BindView(R.id.patient_effectbydoctor_update_rv)
    RecyclerView update_ry;//继续跟诊 列表
    @BindView(R.id.patient_effectbydoctor_disname)
    TextView DisName;//疾病名称
    /**
     * Built once in initView and holds only the diseaseId parameter; the same object is resent
     * unchanged on every onResume.
     */
    private RequestBean requestBean;
    /**
     * Set to an empty string when the intent carries no extras, which stops onResume from
     * requesting anything.
     */
    private String diseaseId;//疾病id
    private MedAdapter medAdapter;//药物适配
    /**
     * The same list object is held by medAdapter, so ShowData changes it in place and then
     * notifies the adapter instead of swapping lists.
     */
    private List<PatientDetailBean.MedicineListBean> Meddata;//药物数据
    private UpdateAdapter updateAdapter;//跟诊结果适配
    /**
     * Shared with updateAdapter in the same way; ShowData refills it and passes it back through
     * setData.
     */
    private List<PatientDetailBean.TrackListBean> updateData;//跟诊数据
    /**
     * Last non-null response; GoResult reads it, and it stays null until the first load succeeds.
     */
    private PatientDetailBean DetailBean;//详情数据源

    //布局适配
    private ImagePickerAdapter ZhiLiaoIgAdapter;//治疗方案适配器
    /**
     * Each image adapter is constructed with the matching list declared below, and ShowData fills
     * that same list before calling setImages.
     */
    private ImagePickerAdapter ZhenzhuangIgAdapter;//症状适配器
    private ImagePickerAdapter HuaYanIgAdapter;//化验单适配器
    private ImagePickerAdapter TiGeIgAdapter;//题格适配
    private ImagePickerAdapter PriceAdapter;//费用适配


    //数据源
    private List<ImageItem> ZhiLiaoImgdata;//治疗方案源
    /**
     * Items hold full image URLs built as BaseUrl.BASEIMGURL followed by a path segment taken from
     * the server data.
     */
    private List<ImageItem> ZhenzhuangImgdata;//症状描述源
    private List<ImageItem> HuaYanImgdata;//化验单照片源
    private List<ImageItem> TiGeImgdata;//题格检查照片
    private List<ImageItem> Pricedata;//费用照片


    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_effect_bydoctor;
    }


    @Override
    public void initView() {
        topBar.setTitle("患者疗效详情");
        topBar.setRightTextGone();
        // The left button only closes this screen; no result is set.
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initImagesPicker();
        getPatientDetailPresenter = new GetPatientDetailPresenterImpl(this);
        requestBean = new RequestBean();
        // getExtras() returns null when no extras were passed, so the resulting exception lands in
        // the catch, leaving diseaseId empty and requestBean without the parameter.
        try {
            diseaseId = getIntent().getExtras().getString("diseaseId");
            requestBean.addParams("diseaseId", diseaseId);
        } catch (Exception e) {
            diseaseId = "";
            LogUtils.e(e.toString());
        }

        //图片数据源,以及数据源设置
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

        //药物数据
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        yaowu_ry.setLayoutManager(manager);
        yaowu_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //继续跟诊数据
        FullyLinearLayoutManager manager_update = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        update_ry.setLayoutManager(manager_update);
        update_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        //数据源配置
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

        // Placeholder listeners that do nothing; ShowData replaces a grid's listener only when
        // that section has images, so a section without images keeps this no-op.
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
        zhengzhuang_ry.setAdapter(ZhenzhuangIgAdapter);
        zhiliao_ry.setAdapter(ZhiLiaoIgAdapter);
        huayan_ry.setAdapter(HuaYanIgAdapter);
        tige_ry.setAdapter(TiGeIgAdapter);
        price_ry.setAdapter(PriceAdapter);


        medAdapter = new MedAdapter(getActivity(), this, Meddata);
        yaowu_ry.setAdapter(medAdapter);

        // Anonymous subclass overriding clickItem: a tapped follow-up's numeric id is turned into
        // a string and passed to ContinUpdateActivity, and a null item is ignored.
        updateAdapter = new UpdateAdapter(getActivity(), this, updateData) {
            @Override
            public void clickItem(PatientDetailBean.TrackListBean updateBean) {
                if (updateBean != null) {
                    ContinUpdateActivity.gotoThisAct(updateBean.getId() + "");
                }
            }
        };
        update_ry.setAdapter(updateAdapter);

        // Nested scrolling is turned off on all seven lists.
        zhengzhuang_ry.setNestedScrollingEnabled(false);
        zhiliao_ry.setNestedScrollingEnabled(false);
        huayan_ry.setNestedScrollingEnabled(false);
        tige_ry.setNestedScrollingEnabled(false);
        price_ry.setNestedScrollingEnabled(false);
        yaowu_ry.setNestedScrollingEnabled(false);
        update_ry.setNestedScrollingEnabled(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from a follow-up or an image
        // preview reloads the record; nothing is requested when no id was received.
        if (!TextUtils.isEmpty(diseaseId)) {
            getPatientDetailPresenter.GetPatientDetail(requestBean);
        }


    }

    /**
     * Empty on purpose; a missing record leaves the screen as it is.
     */
    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        super.showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        super.closeProgressDialog();
    }

    /**
     * Ignored, because the presenter is created directly in initView.
     */
    @Override
    public void setPresenter(GetPatientDetailContract.GetPatientDetailPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // The presenter's error message is shown as a toast; fields already on screen are not
        // cleared.
        ToastUtil.showToast(this, msg);
    }

    /**
     * Part of the shared contract and unused on this screen.
     */
    @Override
    public void AttentionSucess(ResponseData<AttentionBean> Attenten) {

    }

    @Override
    public void GetPatientDetailSucess(PatientDetailBean detailBean) {
        // A null response is dropped, so the earlier display and DetailBean stay unchanged.
        if (detailBean != null) {
            DetailBean = detailBean;
            ShowData(DetailBean);
        }
    }

    /**
     * Each section is filled only when its part of the bean is non-null; a missing part skips that
     * section and leaves whatever text it showed before.
     */
    public void ShowData(PatientDetailBean detailBean) {
        if (detailBean.getPatient() != null) {
            LogUtils.i("患者经验详情 用户头像地址" + BaseUrl.BASEIMGURL + detailBean.getPatient().getAvatar());
            // The avatar URL is BASEIMGURL plus the stored avatar path; the default head image
            // appears while loading and on failure.
            Glide.with(this).load(BaseUrl.BASEIMGURL + detailBean.getPatient().getAvatar())
                    .dontAnimate()
                    .error(R.mipmap.img_head_large)
                    .placeholder(R.mipmap.img_head_large)
                    .into(userImg);
            // The customer name is preferred, with the nickname as fallback; either one goes
            // through userNameReplaceWithStar, and a null result from it shows as an empty string.
            if (!TextUtils.isEmpty(detailBean.getPatient().getCustomerName())) {
                UserName.setText(StringUtils.userNameReplaceWithStar(detailBean.getPatient().getCustomerName()) == null
                        ? "" : StringUtils.userNameReplaceWithStar(detailBean.getPatient().getCustomerName()));
            } else {
                UserName.setText(StringUtils.userNameReplaceWithStar(detailBean.getPatient().getNickName()) == null
                        ? "" : StringUtils.userNameReplaceWithStar(detailBean.getPatient().getNickName()));
            }
            //获取患者年龄
            if (!TextUtils.isEmpty(detailBean.getPatient().getBirth() + "") && detailBean.getPatient().getBirth() != 0) {
                Date Birthday = DateUtils.parseDate(ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(detailBean.getPatient().getBirth()));
                UserAge.setText(DateUtils.getAge(Birthday));
            } else {
                UserAge.setText("未知");
            }

            // Gender code 1 shows 男, 2 shows 女, and any other value, 0 included, shows 未知.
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
        if (detailBean.getDisease() != null) {
            // createTime has to be a numeric string because Long.valueOf is applied to it; a
            // non-numeric value throws here.
            UserDate.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(detailBean.getDisease().getCreateTime())));
            // The server can send the literal text "null"; it is handled like an empty cost and
            // shown as 0.00.
            if (TextUtils.isEmpty(detailBean.getDisease().getCost()) ||
                    detailBean.getDisease().getCost().equals("null")) {
                UserPrice.setText("0.00");
            } else {
                UserPrice.setText(StringUtils.GetFloatTwo(detailBean.getDisease().getCost()));
            }

            // Consumed time is read as a whole number of hours; an empty value or the text "null"
            // shows 0小时.
            if (TextUtils.isEmpty(detailBean.getDisease().getConsumeTime()) ||
                    detailBean.getDisease().getConsumeTime().equals("null")) {
                UserCostTime.setText("0小时");
            } else {
                int timetitme;
                try {
                    timetitme = Integer.valueOf(detailBean.getDisease().getConsumeTime());
                    // Values are capped at 24: "30" shows 24小时 and "5" shows 5小时, using the
                    // original string.
                    if (timetitme >= 24) {
                        UserCostTime.setText("24小时");
                    } else {
                        UserCostTime.setText(detailBean.getDisease().getConsumeTime() + "小时");
                    }
                } catch (Exception e) {
                    // Any value Integer.valueOf rejects, for example "2.5", ends up here and is
                    // also shown as 24小时.
                    UserCostTime.setText("24小时");
                }
            }
            //症状
            if (TextUtils.isEmpty(detailBean.getDisease().getSymptom())) {
                zhengzhuang.setText("");
            } else {
                zhengzhuang.setText(detailBean.getDisease().getSymptom());
            }
            if (!TextUtils.isEmpty(detailBean.getDisease().getSymptomImages())) {
                // Image paths arrive as one ';'-separated string, so "a.jpg;b.jpg" becomes two
                // grid items, each prefixed with BASEIMGURL.
                String[] imgarray = detailBean.getDisease().getSymptomImages().split("\\;");
                // Cleared before refilling because onResume reloads the data; without it every
                // resume would append a second copy of the images.
                ZhenzhuangImgdata.clear();
                for (String Url : imgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 病症图片地址" + BaseUrl.BASEIMGURL + Url);
                    imageItem.path = BaseUrl.BASEIMGURL + Url;
                    ZhenzhuangImgdata.add(imageItem);
                }
                ZhenzhuangIgAdapter.setImages(ZhenzhuangImgdata);
                // Replaces the placeholder listener. The preview gets the whole list, the tapped
                // position and the extra_from_items flag, and is started with request code 10
                // through the static BaseActivity.activity rather than this instance.
                ZhenzhuangIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Intent intentPreview = new Intent(BaseActivity.activity, MyImagePreviewActivity.class);
                            // The cast holds because this field was created as an ArrayList in
                            // initView.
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


            //治疗方案
            if (TextUtils.isEmpty(detailBean.getDisease().getTreatment())) {
                zhiliao.setText("");
            } else {
                zhiliao.setText(detailBean.getDisease().getTreatment());
            }
            if (!TextUtils.isEmpty(detailBean.getDisease().getTreatmentImgs())) {
                // Treatment images use the same split, clear, prefix and preview steps as the
                // symptom images above.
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

            //化验单

            PatientDetailBean.DiseaseBean.testResultBean resultBean = null;
            // testResult is itself a JSON string inside the response and is parsed separately into
            // testResultBean; a null or unparseable value leaves resultBean null and the lab
            // section is skipped.
            Gson mygson = new Gson();
            try {
                resultBean = mygson.fromJson(detailBean.getDisease().getTestResult(), PatientDetailBean.DiseaseBean.testResultBean.class);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            if (resultBean != null) {
                // An empty createTime shows an empty date, and a numeric one is formatted as a
                // day; a non-numeric one throws from Long.valueOf.
                huayan_date.setText(TextUtils.isEmpty(resultBean.getCreateTime()) ? ""
                        : ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(resultBean.getCreateTime())));
                //化验单图片
                if (!TextUtils.isEmpty(resultBean.getImages())) {
                    // Lab images follow the same split-and-prefix pattern, with their own list and
                    // adapter.
                    String[] imgarray = resultBean.getImages().split("\\;");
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


            // The physical-exam date is the disease's createTime, the same value shown in the
            // header date.
            tige_date.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(detailBean.getDisease().getCreateTime())));
            // A null physique description shows as empty text, while an empty string is shown as
            // it is.
            tige_content.setText(detailBean.getDisease().getPhysique() == null ? "" : detailBean.getDisease().getPhysique());
            //体格检测图片
            if (!TextUtils.isEmpty(detailBean.getDisease().getPhysiqueImages())) {
                // Physical-exam images are loaded with the same clear-then-refill steps as the
                // other grids.
                String[] imgarray = detailBean.getDisease().getPhysiqueImages().split("\\;");
                TiGeImgdata.clear();
                for (String url : imgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 化验图片地址" + BaseUrl.BASEIMGURL + url);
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

            // Only a null cost falls back to "¥ 0.00"; any other value, including the text "null"
            // that the header treats as zero, is passed to GetFloatTwo.
            disPrice.setText(detailBean.getDisease().getCost() == null ? "¥ 0.00" : ("¥" + StringUtils.GetFloatTwo(detailBean.getDisease().getCost())));
            // Unlike the header, this line shows consumeTime without the 24-hour cap, so "30"
            // shows 30小时; null shows "0 小时 ".
            disTime.setText(detailBean.getDisease().getConsumeTime() == null ? "0 小时 " : (detailBean.getDisease().getConsumeTime() + "小时"));
            //费用照片
            if (!TextUtils.isEmpty(detailBean.getDisease().getConsumeImgs())) {
                // Receipt images come from consumeImgs and fill the fifth grid in the same way.
                String[] imgarray = detailBean.getDisease().getConsumeImgs().split("\\;");
                Pricedata.clear();
                for (String url : imgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 化验图片地址" + BaseUrl.BASEIMGURL + url);
                    imageItem.path = BaseUrl.BASEIMGURL + url;
                    Pricedata.add(imageItem);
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


        // The diagnosis name sits outside the disease block, so it is filled even when
        // getDisease() is null.
        if (detailBean.getDiagnosic() != null) {
            if (TextUtils.isEmpty(detailBean.getDiagnosic().getName())) {
                DisName.setText("");
            } else {
                DisName.setText(detailBean.getDiagnosic().getName());
            }
        }
        //药物
        if (detailBean.getMedicineList() == null) {
            // A null medicine list shows empty text, while an empty list shows 0种.
            mednumber.setText("");
        } else {
            mednumber.setText(detailBean.getMedicineList().size() + "种");
        }

        // Rows are replaced only for a non-empty list; an empty list leaves the rows from an
        // earlier load in place.
        if (detailBean.getMedicineList() != null && detailBean.getMedicineList().size() > 0) {
            Meddata.clear();
            Meddata.addAll(detailBean.getMedicineList());
            medAdapter.notifyDataSetChanged();
        }
        //继续跟诊
        if (detailBean.getTrackList() != null) {
            // Any non-null follow-up list, empty included, replaces the current rows.
            updateData.clear();
            updateData.addAll(detailBean.getTrackList());
            updateAdapter.setData(updateData);
        }


    }

    //查看化验单

    @OnClick(R.id.patient_effectbydoctor_huayan_rv)
    public void GoResult() {
        // Bound to clicks on the lab-report grid view; it needs a loaded record whose disease has
        // a non-empty testResult, and otherwise shows 暂无化验数据.
        if (DetailBean != null
                && DetailBean.getDisease() != null
                && !TextUtils.isEmpty(DetailBean.getDisease().getTestResult())) {
            Bundle bundle = new Bundle();
            // The unparsed JSON string is passed, not the testResultBean built in ShowData, so the
            // receiving screen does its own parsing.
            bundle.putString("test_result", DetailBean.getDisease().getTestResult());
            bundle.putString("type", "1");//化验
            ActivityUtils.startActivity(LaboratoryReportActivity.class, bundle);
        } else {
            ToastUtil.showToast(this, "暂无化验数据");
        }
    }


}
