/*
 * Shows one patient's disease record (profile, symptom and treatment text with photo grids,
 * medicines, tracking updates, treating doctor, lab results, physical exam, cost) and lets the
 * user mark or unmark it with the collection button. initView reads the diseaseId extra and binds
 * seven RecyclerViews to adapters built on lists the activity owns. Each onResume asks a
 * GetPatientDetailPresenterImpl for the detail, and GetPatientDetailSucess keeps the bean in
 * DetailBean and passes it to ShowData. ShowData refills those same lists in place and fills the
 * text views. The collection button sends an Attention request, and the lab report and doctor
 * detail taps read the kept DetailBean.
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
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetPatientDetailContract;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.GetPatientDetailPresenterImpl;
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

/*
关联患者信息
 */
public class RelationDiseaseActivity extends BaseActivity implements GetPatientDetailContract.GetPatientDetailView {

    @BindView(R.id.patient_item_user_Name)
    TextView UserName;
    @BindView(R.id.patient_item_user_Sex)
    TextView UserSex;
    @BindView(R.id.patient_item_user_Age)
    TextView UserAge;
    @BindView(R.id.patient_item_user_Time)
    TextView UserTime;
    @BindView(R.id.experience_detail_disname)
    TextView DisName;
    @BindView(R.id.patient_item_circle_iv)
    ImageView userImg;

    @BindView(R.id.experience_detail_zhangzhuang)
    TextView zhengzhuang;
    @BindView(R.id.experience_detail_zhiliao)
    TextView zhiliao;
    @BindView(R.id.experience_detail_mednumber)
    TextView mednumber;

    @BindView(R.id.experience_detail_huayan_date)
    TextView huayan_date;

    @BindView(R.id.experience_detail_tige_date)
    TextView tige_date;

    @BindView(R.id.experience_detail_tige_content)
    TextView tige_content;

    @BindView(R.id.experience_detail_price)
    TextView disPrice;

    @BindView(R.id.experience_detail_time)
    TextView disTime;

    //疾病资料
    private ImagePickerAdapter ZhiLiaoIgAdapter;
    private ImagePickerAdapter ZhenzhuangIgAdapter;
    private ImagePickerAdapter HuaYanIgAdapter;
    private ImagePickerAdapter TiGeIgAdapter;
    private ImagePickerAdapter PriceAdapter;

    /**
     * Each image list is the one instance its ImagePickerAdapter wraps; ShowData clears and
     * refills it rather than replacing it, and the preview intents cast it to ArrayList, which
     * holds because initView creates every one as an ArrayList.
     */
    private List<ImageItem> ZhiLiaoImgdata;
    private List<ImageItem> ZhenzhuangImgdata;
    private List<ImageItem> HuaYanImgdata;
    private List<ImageItem> TiGeImgdata;
    private List<ImageItem> Pricedata;


    @BindView(R.id.experience_detail_zhiliao_rv)
    RecyclerView zhiliao_ry;

    @BindView(R.id.experience_detail_zhengzhuang_rv)
    RecyclerView zhengzhuang_ry;

    @BindView(R.id.experience_detail_huayan_rv)
    RecyclerView huayan_ry;

    @BindView(R.id.experience_detail_tige_rv)
    RecyclerView tige_ry;

    @BindView(R.id.experience_detail_price_rv)
    RecyclerView price_ry;

    @BindView(R.id.experience_detail_med_rv)
    RecyclerView yaowu_ry;


    //最新跟踪信息资料
    @BindView(R.id.experience_detail_update_rv)
    RecyclerView update_ry;

    //医生的信息资料
    @BindView(R.id.experience_detail_update_doc_ig)
    ImageView docImg;
    @BindView(R.id.experience_detail_update_doc_name)
    TextView docName;
    @BindView(R.id.experience_detail_update_doc_subject)
    TextView docSubject;
    @BindView(R.id.effect_grade)
    TextView docGrade;
    @BindView(R.id.experience_detail_update_doc_hospital)
    TextView docHostilName;
    @BindView(R.id.experience_detail_update_doc_degree)
    TextView docHodLevel;
    @BindView(R.id.experience_detail_update_doc_number)
    TextView docCommNumber;
    @BindView(R.id.experience_detail_update_doc_price)
    TextView docPrice;
    @BindView(R.id.experience_detail_update_doc_rate)
    DonutProgress docEffectPro;
    @BindView(R.id.experience_detail_update_doc_tvrate)
    TextView tvEffectpro;
    @BindView(R.id.iv_price)
    ImageView iv_price;

    /**
     * Medicine rows shown by medAdapter; refilled in place by ShowData only when a response
     * carries at least one medicine.
     */
    private List<PatientDetailBean.MedicineListBean> Meddata;
    private MedAdapter medAdapter;

    //获取最新跟踪信息
    private List<PatientDetailBean.TrackListBean> updateData;
    /**
     * Anonymous subclass created in initView whose clickItem opens the tracking detail for the
     * tapped entry.
     */
    private UpdateAdapter updateAdapter;

    //收藏按钮
    @BindView(R.id.relation_dis_collection)
    ImageView collectionIg;


    //请求
    private GetPatientDetailPresenterImpl getPatientDetailPresenter;
    /**
     * Holds this activity as the view contract; collectionClick builds its presenter from it when
     * none exists yet.
     */
    private GetPatientDetailContract.GetPatientDetailView MyView;
    /**
     * Read once in initView, so collectionClick checks the login state as it was when the page was
     * opened.
     */
    private LoginBean userBean;

    //数据
    private String diseaseId;
    /**
     * Last non-null detail from GetPatientDetailSucess; stays null until the first load succeeds,
     * which the lab and doctor tap handlers check before use.
     */
    private PatientDetailBean DetailBean;

    /**
     * Runs before any request: the lists and adapters set up here must exist before onResume
     * triggers the first load, since ShowData writes into them.
     */
    @Override
    public void initView() {
        userBean = getAppUserBean();
        MyView = this;
        initImagesPicker();
        // getExtras() is null when the intent has no extras; the catch turns that, or a missing
        // key, into an empty id, which then blocks both loading and the collection request.
        try {
            diseaseId = getIntent().getExtras().getString("diseaseId");
        } catch (Exception e) {
            diseaseId = "";
        }

        LogUtils.i("DiseaseId = " + diseaseId);

        // Five photo grids, four columns each; the Fully* managers are used for every list on this
        // page.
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
        /**原有的药物Adapeter*/
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        yaowu_ry.setLayoutManager(manager);
        yaowu_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        /**最新跟踪信息*/
        FullyLinearLayoutManager manager_update = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        update_ry.setLayoutManager(manager_update);
        update_ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //得到所有的图片数据
        Meddata = new ArrayList<>();

        // Created before the adapters below so each adapter is handed the list that ShowData later
        // mutates.
        HuaYanImgdata = new ArrayList<>();
        TiGeImgdata = new ArrayList<>();
        Pricedata = new ArrayList<>();
        ZhiLiaoImgdata = new ArrayList<>();
        ZhenzhuangImgdata = new ArrayList<>();
        updateData = new ArrayList<>();


        ZhiLiaoIgAdapter = new ImagePickerAdapter(this, ZhiLiaoImgdata);
        ZhenzhuangIgAdapter = new ImagePickerAdapter(this, ZhenzhuangImgdata);
        HuaYanIgAdapter = new ImagePickerAdapter(this, HuaYanImgdata);
        TiGeIgAdapter = new ImagePickerAdapter(this, TiGeImgdata);
        PriceAdapter = new ImagePickerAdapter(this, Pricedata);

        // Taps do nothing until data arrives; ShowData swaps in preview listeners only for grids
        // that actually received images.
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

        /**药物的Adapter*/
        medAdapter = new MedAdapter(getActivity(), this, Meddata);
        // The activity is passed as well as the context; MedAdapter's use of it is not shown here.
        yaowu_ry.setAdapter(medAdapter);

        /**更新跟踪资料*/
        updateAdapter = new UpdateAdapter(getActivity(), this, updateData) {
            @Override
            public void clickItem(PatientDetailBean.TrackListBean updateBean) {
                // The track id is turned into a string before handing it to ContinUpdateActivity;
                // a null entry is ignored.
                if (updateBean != null) {
                    //跳转到更新详情界面
                    ContinUpdateActivity.gotoThisAct("" + updateBean.getId());

                }
            }
        };
        update_ry.setAdapter(updateAdapter);

        // Nested scrolling is turned off on all seven lists.
        update_ry.setNestedScrollingEnabled(false);
        zhiliao_ry.setNestedScrollingEnabled(false);
        huayan_ry.setNestedScrollingEnabled(false);
        tige_ry.setNestedScrollingEnabled(false);
        price_ry.setNestedScrollingEnabled(false);
        yaowu_ry.setNestedScrollingEnabled(false);
        zhengzhuang_ry.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_relationdisease_layout;
    }

    @OnClick(R.id.public_back_btn)
    public void backClick() {
        finish();
    }

    /**
     * Requires a logged-in user with a non-empty id and a non-empty diseaseId; otherwise only a
     * toast is shown. A null user and a user with an empty id both show the same login toast.
     */
    @OnClick(R.id.relation_dis_collection)
    public void collectionClick() {
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getId())) {
                if (TextUtils.isEmpty(diseaseId)) {
                    ToastUtil.showToast(getActivity(), "获取病症信息失败，请您返回重新获取");
                } else {
                    // Reuses the presenter from onResume when one exists, creating one bound to
                    // MyView only if the page has never loaded.
                    if (getPatientDetailPresenter == null) {
                        getPatientDetailPresenter = new GetPatientDetailPresenterImpl(MyView);
                    }
                    RequestBean requestBean = new RequestBean();
                    requestBean.addParams("buzId", diseaseId);
                    // The literal 2 is sent as the type alongside the disease id as buzId and the
                    // user id as customerId.
                    requestBean.addParams("type", 2);
                    requestBean.addParams("customerId", userBean.getId());
                    // The reply arrives in AttentionSucess, which sets the icon from the server's
                    // flag rather than flipping it locally.
                    getPatientDetailPresenter.Attention(requestBean);
                }

            } else {
                ToastUtil.showToast(getActivity(), Constants.LOGIN_TOAST);
            }
        } else {
            ToastUtil.showToast(getActivity(), Constants.LOGIN_TOAST);
        }
    }

    /**
     * Reloads on every resume, so returning from the image preview or the tracking detail
     * refreshes the whole page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //判断diseaseId是否为空
        if (!TextUtils.isEmpty(diseaseId)) {
            // A new presenter replaces any earlier one each time, including the one
            // collectionClick may have created.
            getPatientDetailPresenter = new GetPatientDetailPresenterImpl(this);
            RequestBean requestBean = new RequestBean();
            try {
                // The id is sent as an Integer; a non-numeric id throws NumberFormatException
                // inside the try, is logged, and no request is made.
                requestBean.addParams("diseaseId", Integer.valueOf(diseaseId));
                getPatientDetailPresenter.GetPatientDetail(requestBean);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }


    /**
     * Left empty; the activity creates its presenter itself in onResume and collectionClick.
     */
    @Override
    public void setPresenter(GetPatientDetailContract.GetPatientDetailPresenter presenter) {

    }

    /**
     * Left empty, so an empty result leaves the page as it is.
     */
    @Override
    public void noData() {

    }

    @Override
    public void fail(String msg) {
        // The id is kept, so the next resume reloads the page and the next tap sends again.
        ToastUtil.showToast(this, msg);
    }

    /**
     * Only an exact "1" means marked; any other non-empty value shows the default icon and the
     * cancel toast. A null result or empty flag changes nothing and shows no toast.
     */
    @Override
    public void AttentionSucess(ResponseData<AttentionBean> Attenten) {
        if (Attenten.getResult() != null && !TextUtils.isEmpty(Attenten.getResult().getIsAttention())) {
            // Example: result with isAttention "1" sets the selected drawable and the
            // ATTENTION_SUCESS toast; "0" sets the default drawable and ATTENTION_CANCLE.
            if (Attenten.getResult().getIsAttention().equals("1")) {
                //切换收藏图标
                collectionIg.setImageResource(R.drawable.btn_collection_selected);
                ToastUtil.showToast(this, Constants.ATTENTION_SUCESS);

            } else {
                collectionIg.setImageResource(R.drawable.btn_collection_default);
                ToastUtil.showToast(this, Constants.ATTENTION_CANCLE);
            }
        }
    }

    /**
     * A null bean is ignored, leaving DetailBean and the screen as they were.
     */
    @Override
    public void GetPatientDetailSucess(PatientDetailBean detailBean) {
        if (detailBean != null) {
            // Stored before ShowData runs so ShowData's attention handling and later taps see the
            // same object.
            DetailBean = detailBean;
            //数据展示
            ShowData(detailBean);
        }
    }

    /**
     * Fills every section from one response. Patient, diagnosis and disease parts are read without
     * null checks, while doctor, level, medicine list, track list and the parsed test result are
     * each checked before use.
     */
    public void ShowData(PatientDetailBean detailBean) {

        if (detailBean.getAttention() != null) {
            // Called from GetPatientDetailSucess, DetailBean is the same object as detailBean, so
            // this writes the flag back onto itself; an empty flag is stored as "0" and shown as
            // not marked.
            if (DetailBean.getAttention() == null) {
                DetailBean.setAttention(new AttentionBean());
            }
            if (!TextUtils.isEmpty(detailBean.getAttention().getIsAttention())) {

                DetailBean.getAttention().setIsAttention(detailBean.getAttention().getIsAttention());
                if (detailBean.getAttention().getIsAttention().equals("1")) {
                    //切换收藏图标
                    collectionIg.setImageResource(R.drawable.btn_collection_selected);

                } else {
                    collectionIg.setImageResource(R.drawable.btn_collection_default);

                }
            } else {
                DetailBean.getAttention().setIsAttention("0");
                collectionIg.setImageResource(R.drawable.btn_collection_default);

            }
        }


        //展示信息
        LogUtils.i("患者经验详情 用户头像地址" + BaseUrl.BASEIMGURL + detailBean.getPatient().getAvatar());
        // The avatar path is appended to BaseUrl.BASEIMGURL; the large head image is shown while
        // loading and if loading fails.
        Glide.with(this).load(BaseUrl.BASEIMGURL + detailBean.getPatient().getAvatar())
                .dontAnimate()
                .error(R.mipmap.img_head_large)
                .placeholder(R.mipmap.img_head_large)
                .into(userImg);
        //昵称
        if (TextUtils.isEmpty(detailBean.getPatient().getNickName())) {
            UserName.setText("");
        } else {
            // A non-empty nickname is passed through StringUtils.userNameReplaceWithStar before
            // display.
            UserName.setText(StringUtils.userNameReplaceWithStar(detailBean.getPatient().getNickName()));
        }
        //单独的添加时间
        if (TextUtils.isEmpty(detailBean.getPatient().getCreateTime() + "")) {
            UserTime.setText("");
        } else {
            // The creation time is formatted as a year-month-day date by ParamStringUtils.
            UserTime.setText(ParamStringUtils.getTimeYYYY_MM_DD(detailBean.getPatient().getCreateTime()));

        }
        //计算年龄
        Date birth = DateUtils.parseDate(ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(detailBean.getPatient().getBirth()));
        // Age comes from the birth value: formatted to a full date-time string, parsed back to a
        // Date, then handed to DateUtils.getAge.
        UserAge.setText(DateUtils.getAge(birth));
        //性别方面
        switch (detailBean.getPatient().getGender()) {
            // Gender code 1 shows 男 (male), 2 shows 女 (female), and any other value shows 未知
            // (unknown).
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
        //疾病名称
        if (TextUtils.isEmpty(detailBean.getDiagnosic().getName())) {
            // Name comes from the diagnosis part, not the disease part used by the sections below.
            DisName.setText("");
        } else {
            DisName.setText(detailBean.getDiagnosic().getName());
        }
        //展示疾病资料
        if (!TextUtils.isEmpty(detailBean.getDisease().getSymptom())) {
            zhengzhuang.setText(detailBean.getDisease().getSymptom());
        } else {
            zhengzhuang.setText("");
        }
        /**症状照片,证明有照片*/
        if (!TextUtils.isEmpty(detailBean.getDisease().getSymptomImages())) {
            //说明不为空
            String[] imgarray = detailBean.getDisease().getSymptomImages().split("\\;");
            // The images field is split on ';' (escaped for the regex). Example: "a.jpg;b.jpg"
            // gives two items whose paths are BASEIMGURL plus "a.jpg" and "b.jpg"; String.split
            // drops trailing empty entries, so "a.jpg;" gives one.
            ZhenzhuangImgdata.clear();
            for (String Url : imgarray) {
                ImageItem imageItem = new ImageItem();
                LogUtils.i("患者经验详情 病症图片地址" + BaseUrl.BASEIMGURL + Url);
                imageItem.path = BaseUrl.BASEIMGURL + Url;
                ZhenzhuangImgdata.add(imageItem);
            }
            // An empty or missing field skips this block, so the grid keeps whatever it held from
            // an earlier load.
            ZhenzhuangIgAdapter.setImages(ZhenzhuangImgdata);

            // Replaces the no-op listener from initView now that the grid has images to preview.
            ZhenzhuangIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        Intent intentPreview = new Intent(
                                BaseActivity.activity,
                                MyImagePreviewActivity.class);
                        // The preview gets the whole list plus the tapped index, so it can open on
                        // that image and page through the rest.
                        intentPreview.putExtra("extra_image_items",
                                (ArrayList<ImageItem>) ZhenzhuangImgdata);
                        intentPreview.putExtra(
                                "selected_image_position",
                                position);
                        intentPreview.putExtra("extra_from_items",
                                true);
                        // Started through the static BaseActivity.activity with request code 10;
                        // this class has no result handler, and the next onResume reloads the
                        // page.
                        BaseActivity.activity.startActivityForResult(
                                intentPreview,
                                10);
                    } catch (Exception e) {
                        LogUtils.e("zns", "" + e.getLocalizedMessage());
                    }

                }
            });


        }

        //治疗情况
        if (!TextUtils.isEmpty(detailBean.getDisease().getTreatment())) {
            zhiliao.setText(detailBean.getDisease().getTreatment());
        } else {
            zhiliao.setText("");
        }
        /**治疗照片,证明有照片*/
        if (!TextUtils.isEmpty(detailBean.getDisease().getTreatmentImgs())) {
            //说明不为空
            String[] zhiliaoimgarray = detailBean.getDisease().getTreatmentImgs().split("\\;");
            // Same split-and-prefix pattern as the symptom photos, applied to the treatment
            // images.
            ZhiLiaoImgdata.clear();
            for (String Url : zhiliaoimgarray) {
                ImageItem imageItem = new ImageItem();
                LogUtils.i("患者经验详情 病症图片地址" + BaseUrl.BASEIMGURL + Url);
                imageItem.path = BaseUrl.BASEIMGURL + Url;
                ZhiLiaoImgdata.add(imageItem);
            }
            ZhiLiaoIgAdapter.setImages(ZhiLiaoImgdata);
            // Preview listener for the treatment grid, built like the symptom one but over
            // ZhiLiaoImgdata.
            ZhiLiaoIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        Intent intentPreview = new Intent(
                                BaseActivity.activity,
                                MyImagePreviewActivity.class);
                        intentPreview.putExtra("extra_image_items",
                                (ArrayList<ImageItem>) ZhiLiaoImgdata);
                        intentPreview.putExtra(
                                "selected_image_position",
                                position);
                        intentPreview.putExtra("extra_from_items",
                                true);
                        BaseActivity.activity.startActivityForResult(
                                intentPreview,
                                10);
                    } catch (Exception e) {
                        LogUtils.e("zns", "" + e.getLocalizedMessage());
                    }

                }
            });
        }

        //药物治疗
        if (detailBean.getMedicineList() == null) {
            // Null list shows nothing; an empty list shows "0种" (zero kinds), and a list of three
            // shows "3种".
            mednumber.setText("");
        } else {
            mednumber.setText(detailBean.getMedicineList().size() + "种");
        }


        //给药物数据绑定 值
        if (detailBean.getMedicineList() != null && detailBean.getMedicineList().size() > 0) {
            // Only a non-empty list replaces the rows; a null or empty list leaves those from an
            // earlier load.
            Meddata.clear();
            Meddata.addAll(detailBean.getMedicineList());
            medAdapter.notifyDataSetChanged();
        }

        //最新跟踪信息
        if (detailBean.getTrackList() != null && detailBean.getTrackList().size() > 0) {
            // Same rule as medicines: the track rows change only when the response has entries.
            updateData.clear();
            updateData.addAll(detailBean.getTrackList());
            // setData receives the same list instance the adapter was built with.
            updateAdapter.setData(updateData);

        }

        //医生信息展示
        if (detailBean.getDoctor() != null) {
            LogUtils.i("患者经验详情 医生头像地址" + BaseUrl.BASEIMGURL + detailBean.getDoctor().getDoctorImage());
            // Everything from here to the end of the block, including the price and efficacy
            // views, is updated only when the doctor part is present.
            Glide.with(this).load(BaseUrl.BASEIMGURL + detailBean.getDoctor().getDoctorImage())
                    .dontAnimate()
                    .error(R.mipmap.img_doc_default)
                    .placeholder(R.mipmap.img_doc_default)
                    .into(docImg);

            //医生名称
            docName.setText(detailBean.getDoctor().getDoctorName() == null ? "" : detailBean.getDoctor().getDoctorName().trim());
            //医生的科室
            docSubject.setText(detailBean.getDoctor().getDepartTwoName() == null ? "" : detailBean.getDoctor().getDepartTwoName().trim());
            //医生的等级
            docGrade.setText(detailBean.getDoctor().getTitle() == null ? "" : detailBean.getDoctor().getTitle().trim());
            //医院名称
            docHostilName.setText(detailBean.getDoctor().getHospitalName() == null ? "" : detailBean.getDoctor().getHospitalName().trim());
            //医院的执业等级
            if (detailBean.getLevel() != null) {
                // Hospital level comes from the top-level level part, not from the doctor part,
                // and may be missing on its own.
                docHodLevel.setText(detailBean.getLevel().getHospitalLevelName() == null ? "" : detailBean.getLevel().getHospitalLevelName().trim());
            } else {
                docHodLevel.setText("");
            }
            //评论次数
            docCommNumber.setText(detailBean.getDoctor().getCommentCount() == 0 ? "0" : detailBean.getDoctor().getCommentCount() + "");
            //需要消费的价格
            docPrice.setText(0.00 == detailBean.getDoctor().getPrice() ? "0.00/次" : (StringUtils.GetFloatTwo(detailBean.getDoctor().getPrice() + "") + "/次"));

            // An isPrice of 0 hides the price text and its icon even though the price was set just
            // above; any other value shows them. A zero price shows "0.00/次" (per visit),
            // otherwise StringUtils.GetFloatTwo formats it.
            if (detailBean.getDoctor().getIsPrice() == 0) {
                docPrice.setVisibility(View.GONE);
                iv_price.setVisibility(View.GONE);
            } else {
                docPrice.setVisibility(View.VISIBLE);
                iv_price.setVisibility(View.VISIBLE);
            }

            /**总评论少于10次或未开启疗效时，隐藏疗效*/
            if (detailBean.getDoctor().getCommentTotal() >= 10 && detailBean.getDoctor().getIsEfficiency() != 0) {
                // Reached only with at least 10 comments and a non-zero efficiency flag, so the
                // ring appears only for flag 1; flag 0, other flags and fewer comments all hide
                // it.
                switch (detailBean.getDoctor().getIsEfficiency()) {
                    case 0:
                        docEffectPro.setVisibility(View.GONE);
                        tvEffectpro.setVisibility(View.GONE);
                        break;
                    case 1:
                        docEffectPro.setVisibility(View.VISIBLE);
                        // The value fed to CalUtils.getCal is success/total scaled to percent:
                        // with 45 successes out of 60, 45 × 0.1 = 4.5, 4.5 / 60 = 0.075, × 1000 =
                        // 75.0. The float division gives Infinity when total is 0, or NaN when
                        // both are 0.
                        tvEffectpro.setVisibility(View.VISIBLE);
                        //下面这个是计算比例
                        docEffectPro.setProgress(CalUtils.getCal(((1 * (detailBean.getDoctor().getSuccessNumber() * 0.1f) / detailBean.getDoctor().getTotalNumber()) * 1000)));
                        break;
                    default:
                        docEffectPro.setVisibility(View.GONE);
                        tvEffectpro.setVisibility(View.GONE);
                        break;


                }
            } else {
                // Hides both the ring and its label so neither shows a stale value from an earlier
                // doctor.
                docEffectPro.setVisibility(View.GONE);
                tvEffectpro.setVisibility(View.GONE);

            }


        }


        /**化验单资料*/
        Gson mygson = new Gson();
        // The test result is a JSON string inside the disease part, decoded here into
        // testResultBean.
        PatientDetailBean.DiseaseBean.testResultBean resultBean;
        try {
            // A malformed string throws and is caught here; a null or empty string makes Gson
            // return null. Either way the lab section below is skipped and keeps its earlier
            // content.
            resultBean = mygson.fromJson(detailBean.getDisease().getTestResult(), PatientDetailBean.DiseaseBean.testResultBean.class);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            resultBean = null;
        }

        if (resultBean != null) {
            //化验单资料
            if (TextUtils.isEmpty(resultBean.getCreateTime())) {
                huayan_date.setText("");
            } else {
                // createTime must be decimal digits for Long.valueOf; the parsed number goes to
                // ParamStringUtils for the year-month-day text.
                huayan_date.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(resultBean.getCreateTime())));
            }
            /**化验单资料*/
            if (!TextUtils.isEmpty(resultBean.getImages())) {
                // Lab images use the same ';' split and base-URL prefix as the other grids.
                String[] imgarray = resultBean.getImages().split("\\;");
                HuaYanImgdata.clear();
                for (String url : imgarray) {
                    ImageItem imageItem = new ImageItem();
                    LogUtils.i("患者经验详情 化验图片地址" + BaseUrl.BASEIMGURL + url);
                    imageItem.path = BaseUrl.BASEIMGURL + url;
                    HuaYanImgdata.add(imageItem);
                }
                HuaYanIgAdapter.setImages(HuaYanImgdata);

                // Preview listener for the lab grid, set only when the parsed result carries
                // images.
                HuaYanIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Intent intentPreview = new Intent(
                                    BaseActivity.activity,
                                    MyImagePreviewActivity.class);
                            intentPreview.putExtra("extra_image_items",
                                    (ArrayList<ImageItem>) HuaYanImgdata);
                            intentPreview.putExtra(
                                    "selected_image_position",
                                    position);
                            intentPreview.putExtra("extra_from_items",
                                    true);
                            BaseActivity.activity.startActivityForResult(
                                    intentPreview,
                                    10);
                        } catch (Exception e) {
                            LogUtils.e("zns", "" + e.getLocalizedMessage());
                        }

                    }
                });
            }
        }

        //体格资料
        if (TextUtils.isEmpty(detailBean.getDisease().getCreateTime())) {
            tige_date.setText("");
        } else {
            // Unlike the lab date, this date comes from the disease part itself and likewise must
            // be numeric text.
            tige_date.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(detailBean.getDisease().getCreateTime())));
        }
        /**体格信息*/
        tige_content.setText(detailBean.getDisease().getPhysique() == null ? "" : detailBean.getDisease().getPhysique());

        /**体格资料*/
        if (!TextUtils.isEmpty(detailBean.getDisease().getPhysiqueImages())) {
            // Physical exam images follow the same split, prefix and keep-on-empty rule.
            String[] imgarray = detailBean.getDisease().getPhysiqueImages().split("\\;");
            TiGeImgdata.clear();
            for (String url : imgarray) {
                ImageItem imageItem = new ImageItem();
                LogUtils.i("患者经验详情 化验图片地址" + BaseUrl.BASEIMGURL + url);
                imageItem.path = BaseUrl.BASEIMGURL + url;
                TiGeImgdata.add(imageItem);
            }
            TiGeIgAdapter.setImages(TiGeImgdata);
            // Preview listener for the exam grid, over TiGeImgdata.
            TiGeIgAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        Intent intentPreview = new Intent(
                                BaseActivity.activity,
                                MyImagePreviewActivity.class);
                        intentPreview.putExtra("extra_image_items",
                                (ArrayList<ImageItem>) TiGeImgdata);
                        intentPreview.putExtra(
                                "selected_image_position",
                                position);
                        intentPreview.putExtra("extra_from_items",
                                true);
                        BaseActivity.activity.startActivityForResult(
                                intentPreview,
                                10);
                    } catch (Exception e) {
                        LogUtils.e("zns", "" + e.getLocalizedMessage());
                    }

                }
            });
        }

        //消费价格
        disPrice.setText(detailBean.getDisease().getCost() == null ? "¥ 0.00" : "¥" + StringUtils.GetFloatTwo(detailBean.getDisease().getCost()));

        //消费时间
        disTime.setText(detailBean.getDisease().getConsumeTime() == null ? "0 小时" : detailBean.getDisease().getConsumeTime() + "小时");

        //消费证据
        if (!TextUtils.isEmpty(detailBean.getDisease().getConsumeImgs())) {
            // Receipt images for the cost section; a missing cost shows "¥ 0.00" and a missing
            // time shows "0 小时" (hours) above.
            String[] imgarray = detailBean.getDisease().getConsumeImgs().split("\\;");
            Pricedata.clear();
            for (String url : imgarray) {
                ImageItem imageItem = new ImageItem();
                LogUtils.i("患者经验详情 化验图片地址" + BaseUrl.BASEIMGURL + url);
                imageItem.path = BaseUrl.BASEIMGURL + url;
                Pricedata.add(imageItem);
            }
            // Same in-place refill as the other grids; the list instance never changes.
            PriceAdapter.setImages(Pricedata);

            // Preview listener for the receipt grid, last of the five set by ShowData.
            PriceAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        Intent intentPreview = new Intent(
                                BaseActivity.activity,
                                MyImagePreviewActivity.class);
                        intentPreview.putExtra("extra_image_items",
                                (ArrayList<ImageItem>) Pricedata);
                        intentPreview.putExtra(
                                "selected_image_position",
                                position);
                        intentPreview.putExtra("extra_from_items",
                                true);
                        BaseActivity.activity.startActivityForResult(
                                intentPreview,
                                10);
                    } catch (Exception e) {
                        LogUtils.e("zns", "" + e.getLocalizedMessage());
                    }
                }
            });
        }


    }


    @Override
    public void showProgress() {
        // Shows BaseActivity's progress dialog with an empty message.
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        // Closes the dialog opened by showProgress.
        closeProgressDialog();
    }

    /*
    去化验详情
     */
    @OnClick(R.id.experience_detail_huayan_rl)
    public void GoHuaYanActivity() {
        // Before the first load, or when the record has no test result, only a toast is shown.
        if (DetailBean == null || DetailBean.getDisease() == null || TextUtils.isEmpty(DetailBean.getDisease().getTestResult())) {
            ToastUtil.showToast(this, "暂无化验数据");
        } else {
            Bundle bundle = new Bundle();
            //将化验数据传到化验页面
            bundle.putString("test_result", DetailBean.getDisease().getTestResult());
            // The raw JSON string is passed on, not the parsed bean, together with the type "1".
            bundle.putString("type", "1");
            ActivityUtils.startActivity(LaboratoryReportActivity.class, bundle);
        }
    }

    /*
    去医生详情
     */
    @OnClick(R.id.docinfo)
    public void GoDocDetail() {
        // Does nothing until a detail with a doctor part has loaded.
        if (DetailBean != null && DetailBean.getDoctor() != null) {
            Bundle bundle = new Bundle();
            // The numeric doctor id is sent as a string extra.
            bundle.putString("doctorId", DetailBean.getDoctor().getId() + "");
            ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
        }

    }
}
