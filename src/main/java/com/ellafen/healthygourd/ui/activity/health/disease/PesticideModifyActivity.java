/*
 * Lets the user add or edit one tracking entry for a disease record: its date, the current effect,
 * a side-effect flag with a level and description, free text and pictures. The entry is then sent
 * through the modify presenter. initView reads the disease detail and an optional previous entry
 * from the intent and seeds both the widgets and trackBean, the single object that is later
 * submitted. Effect and adverse-reaction choices come back as EventBus messages handled in
 * handlerMsg. Saving runs saveData, which either compresses images and hands them to the
 * presenter's upload or calls handLoadData(null) directly. handLoadData then copies the form into
 * trackBean, and getCommitData builds and commits the request.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.BaseImagePickerActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.dialog.ComfirmDialog;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.DiseaseMotifyDataDetailPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.AddHealthSilkBagActivity;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the DiseaseModifyView callbacks (fail, progress, handLoadData, setDataSucc,
 * AddSilkBagSucess), which the presenter created in initView receives this activity for.
 */
public class PesticideModifyActivity extends BaseImagePickerActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, DiseaseAddDataDetailContract.DiseaseModifyView {


    @BindView(R.id.pesticide_add_topbar)
    TopBar topBar;

    @OnClick(R.id.pesticide_add_date_stv)
    void OnDateClick() {
        onYearMonthDayPicker();
    }

    /**
     * Opens ChooseTypeActivity with TYPE 34; handlerMsg treats a message of type 34 as the effect
     * choice and updates effect_stv, current_effect_type and trackBean.
     */
    @OnClick(R.id.pesticide_add_effect_stv)
    void OnEffectClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 34);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);

    }

    /**
     * Uses TYPE 35, matched in handlerMsg, which sets the level text, adverse_reation_level_str
     * and the degree in trackBean.
     */
    @OnClick(R.id.pesticide_add_adverse_reation_level_stv)
    void OnAdverseReationLevelClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 35);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    @BindView(R.id.pesticide_add_date_stv)
    SuperTextView date_stv;
    @BindView(R.id.pesticide_add_effect_stv)
    SuperTextView effect_stv;
    @BindView(R.id.pesticide_add_adverse_reation_level_stv)
    SuperTextView adverse_reation_level_stv;
    @BindView(R.id.pesticide_add_current_effect_edit)
    EditText current_effect_edit;
    @BindView(R.id.pesticide_add_adverse_reation_edit)
    EditText adverse_reation_edit;
    @BindView(R.id.pesticide_add_checkbox)
    CheckBox checkBox;
    @BindView(R.id.pesticide_add_image_rv)
    RecyclerView pesticide_add_image_rv;
    /**
     * Holds the effect type from preData or the latest choice; 0 means none chosen, and the save
     * button branches on it.
     */
    private int current_effect_type;
    /**
     * Last picked date after ParamStringUtils.getTimeString conversion, also written into
     * trackBean.
     */
    private String updateTime;
    /**
     * Comes from intent extra "bean" and supplies the request ids, the picker's earliest date and
     * the silk bag data for the summary dialog.
     */
    private DiseaseDetailBean diseaseDetailBean;
    private ComfirmDialog dialog;
    /**
     * Previous entry from intent extra "data"; when present its id is put on trackBean, so the
     * commit refers to that entry.
     */
    DiseaseDetailBean.TrackListBean preData;
    /**
     * Empty means no level chosen; both the save button and saveData stop with a toast while the
     * side-effect box is checked and this is empty.
     */
    private String adverse_reation_level_str = "";
    /**
     * When true, getCommitData adds isAddFocus=1 to the request.
     */
    boolean isAddFocus = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pesticide_add;
    }

    @Override
    public void initView() {
        initRightTextColor();
        isAddFocus = getIntent().getBooleanExtra("isAddFocus", false);
        diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        preData = (DiseaseDetailBean.TrackListBean) getIntent().getSerializableExtra("data");
        diseaseModifyPresenter = new DiseaseMotifyDataDetailPrestenerImpl(this, this);
        // Registering here lets handlerMsg receive the choices; onDestroy unregisters.
        EventBus.getDefault().register(this);
        topBar.setTitle("疗效与药效持续更新");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Effect 0 goes straight to saveData, which then stops in getCommitData. Types 2
                // and 3 show the reminder dialog, and every other type, once the level check
                // passes, shows the summary dialog.
                if (current_effect_type == 0) {
                    saveData();
                } else if (current_effect_type == 2 || current_effect_type == 3) {
                    showDialog();
                } else if (checkBox.isChecked() && TextUtils.isEmpty(adverse_reation_level_str)) {
                    ToastUtil.showToast(BaseActivity.getActivity(), "请选择不良反应程度!");
                } else {
                    showAddSilkBagDialog();
                }
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the fields does not clear them; handLoadData resets degree and
                // description when the box is unchecked.
                if (!isChecked) { //  不是   副作用 ,隐藏   副作用程度
                    adverse_reation_level_stv.setVisibility(View.GONE);
                    adverse_reation_edit.setVisibility(View.GONE);
                } else {
                    adverse_reation_level_stv.setVisibility(View.VISIBLE);
                    adverse_reation_edit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Created before the try block, so trackBean is non-null for later saves even if seeding
        // below throws partway.
        trackBean = new DiseaseBean.BodyBean.TrackBean();

        try {
            // Defaults to today and is replaced below when the previous entry has a freshTime.
            date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));

            if (preData != null) {
                // isSideEffect 2 means a side effect was recorded and 1 means none, matching what
                // handLoadData writes back.
                checkBox.setChecked((preData.getIsSideEffect() == 2));
                if (preData.getIsSideEffect() == 2) {
                    adverse_reation_level_stv.setRightString(ParamStringUtils.getDegree(preData.getDegree()));
                    adverse_reation_edit.setText(preData.getBadDescription() == null ? "" : "" + preData.getBadDescription());
                    adverse_reation_level_str = ParamStringUtils.getDegree(preData.getDegree());
                }
                // Seeding current_effect_type from the stored effect makes the save button branch
                // on it until a new choice arrives.
                current_effect_type = preData.getEffect();
                if (preData.getEffect() != 0) {
                    effect_stv.setRightString(ParamStringUtils.getEffect(preData.getEffect()));
                }
                if (preData.getFreshTime() != null) {
                    date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(preData.getFreshTime()));
                }
                current_effect_edit.setText(preData.getDescription() == null ? "" : "" + preData.getDescription());
                // Copies the previous time, effect and degree into trackBean, so saving without
                // changes resubmits them.
                trackBean.setFreshTime("" + preData.getFreshTime());
                LogUtils.e("zns", "time 1111 ====" + trackBean.getFreshTime());
                trackBean.setEffect(preData.getEffect());
                trackBean.setDegree(preData.getDegree());
            } else {
                // A new entry starts with effect 0, so getCommitData refuses to commit until an
                // effect is chosen; the time is today.
                trackBean.setEffect(0);
                effect_stv.setRightString("");
                trackBean.setFreshTime(ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")));
                LogUtils.e("zns", "time 2222 ====" + trackBean.getFreshTime());
            }
            initImagesPicker();
            initImagesWidget(pesticide_add_image_rv, topBar);
            // Images stored as one string are split into ImageItems and preloaded into both the
            // picker selection and the adapter.
            List<ImageItem> oldImageUrl = StringUtils.getSplitImage(preData.getImgs());
            LogUtils.e("zns", "oldImageUrl=====" + preData.getImgs());
            if (oldImageUrl != null) {
                SetSelectImages(oldImageUrl);
                imageadapter.setImages(oldImageUrl);
                imageadapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("zns", "" + e.getMessage());
        }

    }

    //调整右侧文字的透明度
    private void initRightTextColor() {
        // The view id is taken from date_stv and looked up inside each of the three
        // SuperTextViews, setting alpha 0.75.
        date_stv.findViewById(date_stv.getViewId(4)).setAlpha(0.75f);
        effect_stv.findViewById(date_stv.getViewId(4)).setAlpha(0.75f);
        adverse_reation_level_stv.findViewById(date_stv.getViewId(4)).setAlpha(0.75f);
    }

    /**
     * Confirm opens AddHealthSilkBagActivity without saving, and AddSilkBagSucess saves later.
     * Cancel saves immediately and dismisses.
     */
    private void showAddSilkBagDialog() {
        dialog = new ComfirmDialog(this, true, R.style.custom_dialog, R.layout.dialog_layout, "经验总结", "再次患病的时候，你是否想知道上次生病是如何恢复的呢？只有总结恢复的经验才最重要！", "暂时没有", "去总结", new ComfirmDialog.DialogListener() {
            @Override
            public void comfirm() {
                Bundle bundle = new Bundle();
                // An existing summary with experience text is passed for editing; otherwise
                // disease id, name and patient id are passed so a new one can be created.
                if (diseaseDetailBean.getSilkBag() != null && !TextUtils.isEmpty(diseaseDetailBean.getSilkBag().getExp())) {
                    bundle.putString("patientId", "" + diseaseDetailBean.getPatient().getId());
                    bundle.putParcelable("detailBean", diseaseDetailBean.getSilkBag());
                } else {
                    bundle.putString("diseaseId", "" + diseaseDetailBean.getDisease().getId());
                    bundle.putString("diseaseName", "" + diseaseDetailBean.getDisease().getName());
                    bundle.putString("patientId", "" + diseaseDetailBean.getPatient().getId());
                }
                ActivityUtils.startActivity(AddHealthSilkBagActivity.class, bundle);
            }

            @Override
            public void cancel() {
                saveData();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reminder for effect types 2 and 3: confirm saves, cancel dismisses without saving.
     */
    private void showDialog() {
        dialog = new ComfirmDialog(this, false, R.style.custom_dialog, R.layout.dialog_layout, "提示", "病情好转了吗，让持续更新成为一种习惯，直到痊愈。", "取消", "我知道了", new ComfirmDialog.DialogListener() {
            @Override
            public void comfirm() {
                saveData();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Left empty because initView creates the presenter directly.
     */
    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseModifyPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onYearMonthDayPicker() {
        // The creation time is formatted as yyyy-MM-dd, so the year is read from characters 0–3,
        // the month from 5–6 and the day from the last two. These bound the picker's start, and
        // setRangeLessNow bounds the end.
        String createTime = ParamStringUtils.getTimeYYYY_MM_DD(diseaseDetailBean.getDisease().getCreateTime());
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        picker.setRangeStart(Integer.valueOf(createTime.substring(0, 4)), Integer.valueOf(createTime.substring(5, 7)), Integer.valueOf(createTime.substring(createTime.length() - 2, createTime.length())));
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                ((TextView) date_stv.findViewById(date_stv.getViewId(4))).setText(year + "-" + month + "-" + day);
                updateTime = ParamStringUtils.getTimeString(year + "-" + month + "-" + day);
                trackBean.setFreshTime(updateTime);
            }
        });
        picker.show();
    }


    /**
     * Validates the level first. If the picker yields files, they are compressed before upload;
     * otherwise handLoadData runs at once with null, so no newly uploaded URLs are added.
     */
    private void saveData() {
        if (checkBox.isChecked() && TextUtils.isEmpty(adverse_reation_level_str)) {
            ToastUtil.showToast(this, "请选择不良反应程度!");
        } else {
            if (!createFiles().isEmpty()) {
                compressMultiListener();
            } else {
                handLoadData(null);
            }
        }
    }

    /**
     * Shows the progress dialog and compresses to JPEG within 500 KB and 1920 by 1080. On success
     * the presenter uploads the files.
     */
    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            Luban.compress(this, createFiles())
                    .putGear(4)
                    .setMaxSize(500)                //限制到多大KB,的范围内
                    .setMaxHeight(1920)             //限制高最高
                    .setMaxWidth(1080)                //限制宽最高
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i("wei", "start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            // If compression fails, the progress dialog shown above is closed and
                            // a toast is shown.
                            diseaseModifyPresenter.upload(fileList, true);

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog is closed and a toast shown; nothing is
                            // committed.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "图片压缩失败");
                        }
                    });
        }
    }


    /**
     * Runs on the main thread and ignores messages once the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage != null && !isFinishing()) {
            if (myEventMessage.getMsgType() == 34) {
                ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
                effect_stv.setRightString(chooseTypeBean.getTypename());
                current_effect_type = chooseTypeBean.getType();
                trackBean.setEffect(chooseTypeBean.getType());
            } else if (myEventMessage.getMsgType() == 35) {
                ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
                adverse_reation_level_str = chooseTypeBean.getTypename();
                adverse_reation_level_stv.setRightString(chooseTypeBean.getTypename());
                trackBean.setDegree(chooseTypeBean.getType());
            } else if (myEventMessage.getMsgType() == 80) {
                saveData();
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (myEventMessage.getMsgType() == 81) {
                saveData();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

    }

    private DiseaseBean.BodyBean.TrackBean trackBean;
    private DiseaseAddDataDetailContract.DiseaseModifyPresenter diseaseModifyPresenter;

    /**
     * After a successful commit, posts message type 53 for other screens and closes this one.
     */
    @Override
    public void setDataSucc(BaseBean data) {
        ToastUtil.showToast(activity, "保存成功");
        EventBus.getDefault().post(new MyEventMessage(53));
        finish();
    }

    @Override
    public void AddSilkBagSucess(String message) {
        saveData();
    }

    @Override
    public void handLoadData(ResponseData<String> data) {
        trackBean.setDescription("" + current_effect_edit.getText().toString().trim());
        if (checkBox.isChecked()) {   //选中
            trackBean.setIsSideEffect(2);
            trackBean.setBad_description(adverse_reation_edit.getText().toString().trim());
        } else {   //没选中
            trackBean.setDegree(-1);
            trackBean.setBad_description("");
            trackBean.setIsSideEffect(1);
        }
        trackBean.setImgs(getImgPickerUrls(data));
        getCommitData();
    }

    private void getCommitData() {
        // Without the disease detail nothing can be built, so the user is asked to re-enter.
        if (diseaseDetailBean == null) {
            ToastUtil.showToast(activity, "刷新重进");
        } else if (trackBean != null && trackBean.getEffect() == 0) {
            ToastUtil.showToast(activity, "请选择目前效果");
        } else {
            RequestBean requestBean = new RequestBean();
            requestBean.addParams("name", diseaseDetailBean.getDisease().getName());
            requestBean.addParams("id", diseaseDetailBean.getDisease().getId());
            requestBean.addParams("hospitalId", diseaseDetailBean.getDisease().getHospitalId());
            requestBean.addParams("doctorId", diseaseDetailBean.getDisease().getDoctorId());
            requestBean.addParams("diagnosisId", diseaseDetailBean.getDisease().getDiagnosisId());
            requestBean.addParams("patientId", diseaseDetailBean.getPatient().getId());
            requestBean.addParams("customerId", getUID());
            if (isAddFocus) {
                requestBean.addParams("isAddFocus", 1);
            }
            if (preData != null) {
                trackBean.setId(preData.getId());
            }
            List<DiseaseBean.BodyBean.TrackBean> tracks = new ArrayList<>();
            tracks.add(trackBean);
            // The track goes into the request as a single object under "track".
            requestBean.addParams("track", trackBean);
            diseaseModifyPresenter.commitData(requestBean, true);
        }
    }

}
