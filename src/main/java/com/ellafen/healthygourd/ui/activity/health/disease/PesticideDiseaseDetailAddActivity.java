/*
 * Lets a user add one follow-up record on how a treatment is working for a disease: today's date
 * or a picked date, the current effect, optional adverse-reaction details and photos. Input comes
 * from the bound views, from choices made in ChooseTypeActivity that come back as EventBus
 * messages, and from the intent extras, and it all gathers in one TrackBean. Saving runs through a
 * confirm dialog, then saveData, then optional photo compression and presenter upload, then
 * handLoadData, which fills the bean, and getCommitData, which sends it. setDataSucc tells list
 * screens to refresh and closes the activity.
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
import com.ellafen.healthygourd.prestener.DiseaseDetailAddContinPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.AddHealthSilkBagActivity;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view, so the presenter reports progress, failures, upload results and
 * commit success back through the overridden callbacks below.
 */
public class PesticideDiseaseDetailAddActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, DiseaseAddDataDetailContract.DiseaseAddContinueView {


    @BindView(R.id.pesticide_add_topbar)
    TopBar topBar;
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
     * Holds the chosen adverse-reaction level name; it is set only by a type-35 event, and
     * saveData refuses to save a checked side effect while it is empty.
     */
    private String adverse_reation_level_str;

    /**
     * Parent record from the "bean" extra; it supplies the disease id for the request, the disease
     * creation time for the date picker and the silk-bag data.
     */
    private DiseaseDetailBean diseaseDetailBean;
    private DiseaseDetailAddContinPrestenerImpl diseaseModifyPresenter;

    /**
     * Date picked in the date picker as a timestamp string; it stays empty until a date is picked.
     */
    private String updateTime;

    /**
     * Collects every field of the record across initView, the event handler and handLoadData
     * before getCommitData reads it.
     */
    private DiseaseBean.BodyBean.TrackBean trackBean;


    /**
     * Mirrors the effect type so the save button can pick a dialog; it starts at 0 and changes
     * only from preData or a type-34 event.
     */
    private int current_effect_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pesticide_add;
    }


    @OnClick(R.id.pesticide_add_date_stv)
    void OnDateClick() {
        onYearMonthDayPicker();
    }

    private ComfirmDialog dialog;

    @Override
    public void initView() {
        diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        // A non-null "data" extra means an existing record whose values prefill the form; null
        // means a new record dated today.
        preData = (DiseaseDetailBean.TrackListBean) getIntent().getSerializableExtra("data");
        diseaseModifyPresenter = new DiseaseDetailAddContinPrestenerImpl(this);
        // Needed for the ChooseTypeActivity replies handled in handlerMsg; onDestroy unregisters.
        EventBus.getDefault().register(this);
        topBar.setTitle("疗效与药效持续更新");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Effect types 2 and 3 go straight to the plain confirm dialog; every other type
                // first checks the side-effect level and then offers the silk-bag prompt.
                if (current_effect_type == 2 || current_effect_type == 3) {
                    showDialog();
                } else {
                    if (checkBox.isChecked()) {
                        if (TextUtils.isEmpty(adverse_reation_level_str)) {
                            ToastUtil.showToast(getActivity(), "请选择不良反应程度!");
                            return;
                        }
                    }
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
        // Shows or hides the level row and description box so that they follow the checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    adverse_reation_level_stv.setVisibility(View.GONE);
                    adverse_reation_edit.setVisibility(View.GONE);
                } else {
                    adverse_reation_level_stv.setVisibility(View.VISIBLE);
                    adverse_reation_edit.setVisibility(View.VISIBLE);
                }
            }
        });
        trackBean = new DiseaseBean.BodyBean.TrackBean();
        try {

            // Effect 1 is the default, overwritten below when preData exists.
            effect_stv.setRightString(ParamStringUtils.getEffect(1));
            trackBean.setEffect(1);
            if (preData != null) {
                // isSideEffect 2 means a side effect is present, matching the 2/1 values that
                // handLoadData writes.
                checkBox.setChecked(preData.getIsSideEffect() == 2 ? true : false);
                if (preData.getIsSideEffect() == 2) {
                    adverse_reation_level_stv.setRightString(ParamStringUtils.getDegree(preData.getDegree()));
                    adverse_reation_edit.setText(preData.getBadDescription() + "");
                }
                current_effect_type = preData.getEffect();
                trackBean.setEffect(preData.getEffect());
                effect_stv.setRightString(ParamStringUtils.getEffect(preData.getEffect()));
                // The fresh time is taken from preData's updateTime so that an unchanged date
                // keeps the record's stored date.
                date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(preData.getUpdateTime()));
                current_effect_edit.setText(preData.getDescription() + "");
                trackBean.setFreshTime(preData.getUpdateTime() + "");
            } else {
                date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
                // The date is formatted as yyyy-MM-dd and then turned into the timestamp string
                // form that freshTime expects.
                trackBean.setFreshTime(ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")));

            }
            // Sets up the image picker on the RecyclerView; the imageadapter read in saveData
            // comes from the base class.
            initImagesPicker();
            initImagesWidget(pesticide_add_image_rv, topBar);
        } catch (Exception e) {
            LogUtils.e("zns", e.getLocalizedMessage() + "");
        }
    }

    /**
     * Confirming opens the silk-bag screen without saving; cancelling saves at once. A save after
     * the silk bag is written comes through AddSilkBagSucess or the type 80/81 events.
     */
    private void showAddSilkBagDialog() {
        //自定义Dialog
        dialog = new ComfirmDialog(this,
                true,
                R.style.custom_dialog,
                R.layout.dialog_layout,
                "经验总结", "再次患病的时候，你是否想知道上次生病是如何恢复的呢？只有总结恢复的经验才最重要！", "暂时没有", "去总结", new ComfirmDialog.DialogListener() {
            @Override
            public void comfirm() {
                Bundle bundle = new Bundle();
                // An existing silk bag is passed whole for editing; otherwise the disease id and
                // name are sent so a new one can be made.
                if (diseaseDetailBean.getSilkBag() != null) {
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
     * Confirming saves; cancelling only closes the dialog, so nothing is stored.
     */
    private void showDialog() {
        //自定义Dialog
        dialog = new ComfirmDialog(this,
                false,
                R.style.custom_dialog,
                R.layout.dialog_layout,
                "提示", "病情好转了吗，让持续更新成为一种习惯，直到痊愈。", "取消", "我知道了", new ComfirmDialog.DialogListener() {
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


    @OnClick(R.id.pesticide_add_effect_stv)
    void OnEffectClick() {
        Bundle bundle = new Bundle();
        // The type code 34 comes back as the message type in handlerMsg, which updates the effect.
        bundle.putInt("TYPE", 34);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    @OnClick(R.id.pesticide_add_adverse_reation_level_stv)
    void OnAdverseReationLevelClick() {
        Bundle bundle = new Bundle();
        // The type code 35 comes back in handlerMsg as the adverse-reaction level.
        bundle.putInt("TYPE", 35);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }


    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseAddContinuePresenter presenter) {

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
        // The picker's earliest date is the disease's creation date, so a follow-up cannot be
        // dated before the disease began.
        String createTime = ParamStringUtils.getTimeYYYY_MM_DD(diseaseDetailBean.getDisease().getCreateTime());
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        // The parts are cut from fixed positions of the yyyy-MM-dd string: characters 0–4 give the
        // year, 5–7 the month and the last two the day, and Integer.valueOf drops leading zeros.
        picker.setRangeStart(Integer.valueOf(createTime.substring(0, 4)), Integer.valueOf(createTime.substring(5, 7)), Integer.valueOf(createTime.substring(createTime.length() - 2, createTime.length())));//开始范围
        picker.setRangeLessNow();//结束范围
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                ((TextView) date_stv.findViewById(date_stv.getViewId(4))).setText(year + "-" + month + "-" + day);

                // Only this field is set here; handLoadData later copies it into the bean in place
                // of the default time.
                updateTime = ParamStringUtils.getTimeString(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Checks the side-effect level, clears the side-effect fields when the box is unchecked, then
     * either compresses and uploads the photos or goes straight to handLoadData with null.
     */
    private void saveData() {
        if (checkBox.isChecked()) {
            if (TextUtils.isEmpty(adverse_reation_level_str)) {
                ToastUtil.showToast(PesticideDiseaseDetailAddActivity.this, "请选择不良反应程度!");
                return;
            }
        } else {
            trackBean.setDegree(-1);
            trackBean.setBad_description("");
            trackBean.setIsSideEffect(1);
        }
        // With no photos the upload step is skipped and imgs stays unset.
        if (imageadapter.getImages() != null && imageadapter.getImages().size() > 0) {
            compressMultiListener();
        } else {
            handLoadData(null);
        }
    }

    /**
     * 如果选择多张图片，该如何压缩图片，然后合并成List<File>，统一上传到服务器
     */
    private void compressMultiListener() {

        // The progress dialog opens only when there are files to compress; onError closes it on
        // failure.
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // The files are compressed to JPEG with a limit of 500 KB and 1920×1080 pixels before
            // upload.
            Luban.compress(this, createFiles())
                    .putGear(4)
                    .setMaxSize(500)                //设置压缩到最大不超过500kb
                    .setMaxHeight(1920)             //最大高度不超过1920
                    .setMaxWidth(1080)              //最大宽度不超过1080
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

                            // The compressed files go to the presenter, whose upload result comes
                            // back through handLoadData.
                            diseaseModifyPresenter.upload(fileList, true);



                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure prints the trace, closes the progress dialog
                            // opened above and tells the user; nothing is saved.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "图片压缩失败");
                        }
                    });
        }

    }

    /**
     * Runs on the main thread so it can update views; events arriving while the activity is
     * finishing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage == null || isFinishing()) {
            return;
        }
        if (myEventMessage.getMsgType() == 34) {//目前效果
            //选择类型后 此页面随之刷新
            ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            effect_stv.setRightString(chooseTypeBean.getTypename());
            current_effect_type = chooseTypeBean.getType();
            // Both current_effect_type and the bean are updated, so the save-button choice and the
            // request agree.
            trackBean.setEffect(chooseTypeBean.getType());
        } else if (myEventMessage.getMsgType() == 35) {//不良反应程度
            ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            adverse_reation_level_str = chooseTypeBean.getTypename();
            adverse_reation_level_stv.setRightString(chooseTypeBean.getTypename());
            // The level's type code goes to the request as degree, and its name is what saveData
            // checks.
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

    @Override
    public void setDataSucc(BaseBean data) {
        ToastUtil.showToast(activity, "保存成功");
        //更新列表
        EventBus.getDefault().post(new MyEventMessage<>(53));
        finish();
    }


    DiseaseDetailBean.TrackListBean preData;

    @Override
    public void handLoadData(ResponseData<String> data) {
        // keep the default fresh time from initView when no date was picked
        if (!TextUtils.isEmpty(updateTime)) {
            trackBean.setFreshTime(updateTime);
        }
        trackBean.setDescription(current_effect_edit.getText().toString().trim());
        // Side-effect state is written again here because the user may toggle the box after
        // saveData ran.
        if (checkBox.isChecked()) {
            trackBean.setIsSideEffect(2);
            trackBean.setBad_description(adverse_reation_edit.getText().toString().trim());
        } else {
            trackBean.setDegree(-1);
            trackBean.setBad_description("");
            trackBean.setIsSideEffect(1);
        }
        // imgs is set only when the upload returned a result, so a null response leaves it unset.
        if (data != null && data.getResult() != null) {
            trackBean.setImgs(data.getResult());
        }
        getCommitData();
    }

    @Override
    public void AddSilkBagSucess(String message) {
        saveData();
    }

    /**
     * Builds the request from the bean and sends it through the presenter; success arrives at
     * setDataSucc.
     */
    private void getCommitData() {
        if (diseaseDetailBean == null) {
            ToastUtil.showToast(activity, "刷新重进");
        }
        // The bean's effect starts at 1, so this check only stops a save when preData or a chosen
        // type set it to 0.
        if (trackBean.getEffect() == 0) {
            ToastUtil.showToast(activity, "请选择目前效果");
        } else {

            RequestBean requestBean = new RequestBean();
            requestBean.addParams("effect", trackBean.getEffect());
            requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
            requestBean.addParams("isSideEffect", trackBean.getIsSideEffect());
            requestBean.addParams("degree", trackBean.getDegree());
            requestBean.addParams("description", trackBean.getDescription());
            requestBean.addParams("badDescription", trackBean.getBad_description());
            requestBean.addParams("freshTime", trackBean.getFreshTime());
            requestBean.addParams("imgs", trackBean.getImgs());
            diseaseModifyPresenter.commitData(requestBean, true);

        }

    }
}
