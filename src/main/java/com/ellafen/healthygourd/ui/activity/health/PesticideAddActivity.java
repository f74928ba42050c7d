/*
 * Lets the user add or edit one follow-up record for a diagnosis. The record holds a date, an
 * effect, a description, an optional side effect with its degree and description, and images. When
 * done, the filled bean goes out on EventBus as message type 39 and the activity finishes.
 * initView reads the intent extras and either fills the form from a loaded bean or applies
 * defaults. Effect and degree picks come back through handlerMsg as message types 34 and 35. The
 * save button leads through a dialog to saveData, which either uploads new images first or goes
 * straight to LoadData. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.AddSilkBagContract;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.dialog.ComfirmDialog;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.AddSilkBagPrestenerImpl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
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
 * 疗效与药效持续更新
 */

public class PesticideAddActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, AddSilkBagContract.AddSilkBagView {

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
    @BindView(R.id.pesticide_divider)
    View divider;


    /**
     * The record being edited, mutated in place by updateUI's reads, handlerMsg and LoadData, and
     * posted as the event payload; created empty when no "track" extra is passed.
     */
    private DiseaseBean.BodyBean.TrackBean trackBean;
    /**
     * Name of the chosen side-effect degree, set from a loaded bean or from message 35; the save
     * button refuses to continue while it is empty and the checkbox is checked.
     */
    private String adverse_reation_level_str;
    /**
     * Set only by the date picker; while null, LoadData leaves the bean's freshTime as it is.
     */
    private String updateTime;
    private AddSilkBagPrestenerImpl addSilkBagPrestener;
    /**
     * Images parsed from the bean's imgs string, shown in the picker so existing network images
     * can be kept; may be null.
     */
    private List<ImageItem> oldImgUrl;
    private UploadImagesPrestenerImpl uploadImagesPrestener;
    /**
     * From the "resultBean" extra; its id and name are passed on when the summary dialog is
     * confirmed, so that path needs the extra to be present.
     */
    private DiagnosisDepartBean.ResultBean resultBean;
    private String patientId;
    /**
     * Written only by handlerMsg for message 34, so an effect already stored in a loaded bean does
     * not change it; it stays 0 until the user picks an effect.
     */
    private int current_effect_type;
    /**
     * Holds the last dialog shown, so handlerMsg can dismiss it after messages 80 or 81.
     */
    private ComfirmDialog dialog;


    @Override
    public void initView() {
        // Registered before any choice screen is opened, so its results reach handlerMsg.
        EventBus.getDefault().register(this);
        topBar.setTitle("疗效与药效持续更新");
        // The presenter gets this activity as its view; its AddSilkBagSucess callback leads to
        // saveData.
        addSilkBagPrestener = new AddSilkBagPrestenerImpl(this, this);
        topBar.setRightTxtListener("保存", v -> {
            // Effect types 2 and 3 go straight to the reminder dialog and skip the degree check
            // below; saveData checks the degree again from the displayed text.
            if (current_effect_type == 2 || current_effect_type == 3) {
                showDialog();
                return;
            }
            if (checkBox.isChecked()) {
                if (TextUtils.isEmpty(adverse_reation_level_str)) {
                    ToastUtil.showToast(BaseActivity.getActivity(), "请选择不良反应程度!");
                    return;
                }
            }
            showAddSilkBagDialog();
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, view -> finish());
        // Registered before updateUI runs, so setChecked(true) there also reveals the side-effect
        // rows.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                adverse_reation_level_stv.setVisibility(View.GONE);
                adverse_reation_edit.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                adverse_reation_level_stv.setVisibility(View.VISIBLE);
                adverse_reation_edit.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        });
        // Display defaults for a new record; updateUI overwrites them when a bean is loaded.
        date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
        effect_stv.setRightString("痊愈");//默认痊愈
        trackBean = (DiseaseBean.BodyBean.TrackBean) getIntent().getSerializableExtra("track");
        resultBean = (DiagnosisDepartBean.ResultBean) getIntent().getSerializableExtra("resultBean");
        patientId = getIntent().getStringExtra("patientId");
        // A missing extra means a new record, and the empty bean gets its defaults below.
        if (trackBean == null) {
            trackBean = new DiseaseBean.BodyBean.TrackBean();
        } else {//update
            updateUI();
        }
        oldImgUrl = StringUtils.getSplitImage(trackBean.getImgs());
        // A bean without a date or an effect (a new record, or the blank one a reference copy
        // passes) gets today and effect 1; a loaded bean keeps its own. A picked date, if there is
        // one, replaces it again in LoadData.
        if (trackBean.getFreshTime() == null) {
            trackBean.setFreshTime(ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")));
        }
        if (trackBean.getEffect() == 0) {
            trackBean.setEffect(1);//默认痊愈
        }

        // imageadapter is used only after these two calls, so they must come before the old images
        // are set.
        initImagesPicker();
        initImagesWidget(pesticide_add_image_rv, topBar);
        if (oldImgUrl != null) {
            SetSelectImages((ArrayList<ImageItem>) oldImgUrl);
            imageadapter.setImages(oldImgUrl);
        }
        // The upload result drives saving: handData passes the server response to LoadData, which
        // appends its result to the image list. fail only shows a toast, so nothing is saved.
        uploadImagesPrestener = new UploadImagesPrestenerImpl(new DiseaseImagesUploadContract.UploadView() {
            @Override
            public void handData(ResponseData<String> data) {
                LoadData(data);
            }

            @Override
            public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(BaseActivity.getActivity(), msg);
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
        });
    }

    /**
     * freshTime is read as a decimal string of epoch milliseconds, so a non-numeric value makes
     * Long.parseLong throw NumberFormatException. isSideEffect 2 means side effects are present,
     * matching what LoadData writes.
     */
    private void updateUI() {
        if (trackBean.getFreshTime() != null) {//更新时间
            date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(trackBean.getFreshTime())));
        }
        effect_stv.setRightString(ParamStringUtils.getEffect(trackBean.getEffect()));
        current_effect_edit.setText(trackBean.getDescription());
        if (trackBean.getIsSideEffect() == 2) {//有副作用
            checkBox.setChecked(true);
            adverse_reation_level_str = ParamStringUtils.getDegree(trackBean.getDegree());
            trackBean.setDegree(trackBean.getDegree());
            adverse_reation_level_stv.setRightString(ParamStringUtils.getDegree(trackBean.getDegree()));
            adverse_reation_edit.setText(trackBean.getBad_description());
        }
    }

    /**
     * Confirming opens AddHealthSilkBagActivity with diagnosisId, diseaseName and patientId as
     * strings, where "" + null gives "null". It does not save here; saving on that path happens
     * only through AddSilkBagSucess or messages 80/81. Cancelling saves right away.
     */
    private void showAddSilkBagDialog() {

        dialog = new ComfirmDialog(PesticideAddActivity.this, true, R.style.custom_dialog, R.layout.dialog_layout, "经验总结",
                "再次患病的时候，你是否想知道上次生病是如何恢复的呢？只有总结恢复的经验才最重要！", "暂时没有", "去总结", new ComfirmDialog.DialogListener() {
            @Override
            public void comfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("diagnosisId", "" + resultBean.getId());
                bundle.putString("diseaseName", "" + resultBean.getName());
                bundle.putString("patientId", "" + patientId);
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
     * Confirming saves without dismissing the dialog, because a successful LoadData finishes the
     * activity. If validation in saveData fails, the dialog stays open. Cancelling only dismisses.
     */
    private void showDialog() {

        dialog = new ComfirmDialog(PesticideAddActivity.this, false, R.style.custom_dialog, R.layout.dialog_layout, "提示",
                "病情好转了吗，让持续更新成为一种习惯，直到痊愈。", "取消", "我知道了", new ComfirmDialog.DialogListener() {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_pesticide_add;
    }

    @OnClick(R.id.pesticide_add_date_stv)
    void OnDateClick() {
        onYearMonthDayPicker();
    }

    @OnClick(R.id.pesticide_add_effect_stv)
    void OnEffectClick() {
        Bundle bundle = new Bundle();
        // The same number is the message type that handlerMsg reads for the effect choice.
        bundle.putInt("TYPE", 34);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    @OnClick(R.id.pesticide_add_adverse_reation_level_stv)
    void OnAdverseReationLevelClick() {
        Bundle bundle = new Bundle();
        // Matches message type 35 in handlerMsg, which stores the degree.
        bundle.putInt("TYPE", 35);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    @Override
    public void setPresenter(AddSilkBagContract.AddSilkBagPresenter presenter) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("正在保存...");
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

    @Override
    public void AddSilkBagSucess(String message) {//添加经验成功
        saveData();
    }


    @Override
    public void UpdateSilkBagSucess(PatientDetailBean.SilkBagBean silkBagBean) {

    }

    /**
     * Shows a date picker and stores the picked date for the next save. Today is parsed from a
     * "yyyy-MM-dd" string: characters 0–3 give the year, 5–6 the month, and the last two the day.
     * Integer.valueOf turns a month of "05" into 5.
     */
    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        String currentDateNow = DateUtils.getTimeString("yyyy-MM-dd");
        int currentYearNow = Integer.valueOf(currentDateNow.substring(0, 4));
        int currentMonthNow = Integer.valueOf(currentDateNow.substring(5, 7));
        int currentDayNow = Integer.valueOf(currentDateNow.substring(
                currentDateNow.length() - 2, currentDateNow.length()));

        picker.setRangeStart(currentYearNow, currentMonthNow, currentDayNow);

        picker.setRangeLessNow();

        picker.setCurrentDate();

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // Writes straight into the SuperTextView child returned by getViewId(4), the same
                // kind of child saveData reads for the degree row.
                TextView textView = date_stv.findViewById(date_stv.getViewId(4));
                textView.setText(year + "-" + month + "-" + day);

                // Converted by ParamStringUtils.getTimeString and applied to the bean only in
                // LoadData, so cancelling the screen discards it.
                updateTime = ParamStringUtils.getTimeString(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Validates against the text shown in the degree row, not adverse_reation_level_str. The
        // save-button check and this check can therefore disagree only if the two differ.
        TextView textView = adverse_reation_level_stv.findViewById(adverse_reation_level_stv.getViewId(4));
        String adverse_reation_level = textView.getText().toString();
        if (checkBox.isChecked()) {
            if (TextUtils.isEmpty(adverse_reation_level)) {
                ToastUtil.showToast(this, "请选择不良反应程度!");
                return;
            }
        }
        // With new local images the save becomes asynchronous: compress, then upload, then
        // handData, then LoadData. Otherwise LoadData runs at once with no upload result.
        if (!createFiles().isEmpty()) {//开始上传图片
            compressMultiListener();
        } else {
            LoadData(null);
        }
    }

    /**
     * Copies the form into trackBean and builds the imgs string. Example: kept network images a
     * and b plus an upload result r give ";a;b", trimmed to "a;b", then "a;b;r". With only r, ";r"
     * is trimmed to "r". With neither, the result is "".
     */
    private void LoadData(ResponseData<String> data) {
        // keep the default time when no date was picked
        if (updateTime != null) {
            trackBean.setFreshTime(updateTime);
        }
        trackBean.setDescription(current_effect_edit.getText().toString().trim());
        // Unchecking resets the side-effect fields to degree -1, an empty description and
        // isSideEffect 1. Checking keeps the degree already set by updateUI or handlerMsg.
        if (checkBox.isChecked()) {
            trackBean.setIsSideEffect(2);
            trackBean.setBad_description(adverse_reation_edit.getText().toString().trim());
        } else {
            trackBean.setDegree(-1);
            trackBean.setBad_description("");
            trackBean.setIsSideEffect(1);
        }

        StringBuilder stringBuilderNet = new StringBuilder("");
        for (ImageItem imageItem : imageadapter.getImages()) {
            if (imageItem.isNetImg) {
                // Strips the BaseUrl.BASEIMGURL prefix so only the relative path goes back into
                // imgs; local images are skipped here and arrive through the upload result
                // instead.
                stringBuilderNet.append(";" + imageItem.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
            }
        }
        String imgsPath = stringBuilderNet.toString();
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }
        if (data != null && data.getResult() != null) {
            imgsPath = imgsPath + ";" + data.getResult();
        }
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }
        trackBean.setImgs(imgsPath);

        // The event carries the same trackBean instance that was edited, and the activity finishes
        // right after posting.
        EventBus.getDefault().post(new MyEventMessage<>(trackBean, 39));
        finish();
    }


    /**
     * Compresses the new local images and hands the result to the upload presenter. On success,
     * the compressed files are uploaded and the flow continues in handData.
     */
    private void compressMultiListener() {

        List<File> files = createFiles();
        if (!files.isEmpty()) {
            showProgressDialog("正在保存...");
            // Compresses toward at most 500 KB and 1080x1920 JPEG before uploading. On error the
            // progress dialog is closed and nothing is saved.
            Luban.compress(this, files)
                    .putGear(4)
                    .setMaxSize(500)//限制最大尺寸500K
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i("dev", "start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("dev", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            uploadImagesPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(BaseActivity.getActivity(), "图片压缩失败，请重试");
                        }
                    });
        }

    }

    /**
     * Runs on the main thread. Types 34 and 35 update the effect and degree rows and the bean,
     * while 80 and 81 both start a save and then dismiss the current dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 34) {//选择类型
            ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            effect_stv.setRightString(chooseTypeBean.getTypename());
            current_effect_type = chooseTypeBean.getType();
            trackBean.setEffect(chooseTypeBean.getType());
        } else if (myEventMessage.getMsgType() == 35) {//选择不良反应类型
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
