/*
 * Lets the user edit one free-text section of a disease record, together with its images, and save
 * it. initView picks the section from the "Type" extra (23 symptom, 32 treatment, 25 physical
 * examination, 23 when the extra is absent), fills the text box and image picker from the
 * serialized "bean", and caps the text at 1000 characters. Saving checks for non-empty text,
 * compresses any new images with Luban and passes them to the presenter's upload, or skips
 * straight to handLoadData when there are none. handLoadData and getCommitData then build a
 * RequestBean for the chosen section, and setDataSucc posts an event and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.BaseImagePickerActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SymptomBean;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.DiseaseMotifyDataDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SymptomModifyActivity extends BaseImagePickerActivity implements DiseaseAddDataDetailContract.DiseaseModifyView {
    @BindView(R.id.symptom_add_topbar)
    TopBar topBar;
    @BindView(R.id.symptom_add_image_rv)
    RecyclerView symptom_add_image_rv;
    @BindView(R.id.symptom_add_edit_et)
    EditText symptom_add_edit_et;



    private DiseaseAddDataDetailContract.DiseaseModifyPresenter  diseaseModifyPresenter;
    /**
     * title is also used in the empty-text toast in saveData.
     */
    private String title, hint;
    private int type;

    private boolean isBeyound;//输入字数是否超过限制


    private SymptomBean symptomBean;
    private DiseaseDetailBean diseaseDetailBean;
    /**
     * Images already stored for the chosen section; it stays null for any other type, which skips
     * the image echo below.
     */
    List<ImageItem> oldImgUrl;

    @Override
    public void initView() {
        isBeyound = false;
        diseaseModifyPresenter = new DiseaseMotifyDataDetailPrestenerImpl(this, this);
        // The type decides the title, the hint, which stored text and images are loaded, and which
        // request fields are sent.
        type = getIntent().getIntExtra("Type", 23);
        diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        // If reading the bean throws, for example when the "bean" extra is missing, the rest of
        // this block is skipped but the listeners below are still installed.
        try {
            if (type == 23) {
                title = "症状";
                hint = "请输入症状描述";
                // TextUtils.isEmpty is true for null as well, so a missing stored value gives an
                // empty box.
                if (!TextUtils.isEmpty(diseaseDetailBean.getDisease().getSymptom()))
                    symptom_add_edit_et.setText("" + diseaseDetailBean.getDisease().getSymptom());
                else
                    symptom_add_edit_et.setText("");
                // StringUtils.getSplitImage turns the stored image field into the ImageItem list
                // used to pre-fill the picker.
                oldImgUrl = StringUtils.getSplitImage(diseaseDetailBean.getDisease().getSymptomImages());
            } else if (type == 32) {
                title = "治疗方法";
                hint = "通过哪种方法进行治疗，如口服药物、注射、手术等。病历中'治疗意见'包含相应内容";
                if (!TextUtils.isEmpty(diseaseDetailBean.getDisease().getTreatment()))
                    symptom_add_edit_et.setText("" + diseaseDetailBean.getDisease().getTreatment());
                else
                    symptom_add_edit_et.setText("");
                oldImgUrl = StringUtils.getSplitImage(diseaseDetailBean.getDisease().getTreatmentImgs());
            } else if (type == 25) {
                title = "体格检查";
                hint = "(查体，缩写为PE，病历本中以PE字母开头，后加检查项目和结果，表示医生对病人进行身体方面检查的结果记录)…";
                if (!TextUtils.isEmpty(diseaseDetailBean.getDisease().getPhysique()))
                    symptom_add_edit_et.setText("" + diseaseDetailBean.getDisease().getPhysique());
                else
                    symptom_add_edit_et.setText("");
                oldImgUrl = StringUtils.getSplitImage(diseaseDetailBean.getDisease().getPhysiqueImages());
            }
            topBar.setTitle(title);
            symptom_add_edit_et.setHint(hint);

        } catch (Exception e) {
        }
        // All three known types save the same way; for any other type the save button does
        // nothing.
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (type == 23) {
                    saveData();
                } else if (type == 32) {
                     saveData();
                } else if (type == 25) {
                     saveData();
                }
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, v -> finish());

        //初始化图片
        initImagesPicker();
        initImagesWidget(symptom_add_image_rv, topBar);
        //回显图片
        if (oldImgUrl != null) {
            // Stored images are registered both as the picker's current selection and in the
            // adapter's displayed list.
            SetSelectImages((ArrayList) oldImgUrl);
            imageadapter.setImages(oldImgUrl);
        }
        symptom_add_edit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the flag once the text is back under 1000 characters, so the warning can
                // show again the next time the limit is reached.
                if (symptom_add_edit_et.getText().toString().length() < 1000) {
                    isBeyound = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = symptom_add_edit_et.getText();
                int len = editable.length();
                // The toast shows once per crossing of the limit. Example: pasting 300 characters
                // into 900 gives 1200; the flag was false, so the toast shows and the flag is set.
                if (len >= 1000 && isBeyound == false) {
                    isBeyound = true;
                    ToastUtil.showToast(BaseActivity.getActivity(), "输入字数超过限制");
                }

                // In the example the text is cut to its first 1000 characters, dropping 200.
                // setText fires this watcher again, but the length is then exactly 1000 and the
                // flag is set, so nothing more happens.
                if (len > 1000) {
                    String newStr = editable.toString().substring(0, 1000);
                    symptom_add_edit_et.setText(newStr);
                    editable = symptom_add_edit_et.getText();
                    // setText leaves the cursor at the start, so it is moved back to the end.
                    Selection.setSelection(editable, editable.length());
                }
            }
        });

    }

    /**
     * Blank or whitespace-only text stops the save with a toast naming the section. Otherwise new
     * images go through compression and upload, and with none the request is built at once.
     */
    private void saveData() {
        if (TextUtils.isEmpty(symptom_add_edit_et.getText().toString().trim())) {
            ToastUtil.showToast(this, title + "不能为空!");
            return;
        }
        if (!createFiles().isEmpty()) {
            compressMultiListener();
        } else {
            // With null there is no upload response to take image paths from.
            handLoadData(null);
        }

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_symptom_add;
    }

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


    /**
     * Checks again for new files, then shows a saving dialog and compresses every file from
     * createFiles to JPEG within 1080 by 1920 before uploading them through the presenter.
     */
    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            Luban.compress(this, createFiles())
                    .putGear(4)
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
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
                            diseaseModifyPresenter.upload(fileList, true);
                        }

                        // On compression failure nothing is uploaded and the "正在保存..." dialog
                        // opened above is closed here.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "保存失败");
                        }
                    });
        }

    }

    /**
     * Success callback: posts MyEventMessage 53 on the default EventBus for any subscribers, then
     * toasts and closes the screen.
     */
    @Override
    public void setDataSucc(BaseBean data) {
        EventBus.getDefault().post(new MyEventMessage<>(53));
        ToastUtil.showToast(activity, "保存成功");
        finish();

    }

    @Override
    public void AddSilkBagSucess(String message) {

    }

    /**
     * Builds the value to send from the trimmed text and the paths from getImgPickerUrls, given
     * the upload response or null, and commits it.
     */
    @Override
    public void handLoadData(ResponseData<String> data) {
        symptomBean = new SymptomBean();
        symptomBean.setName(symptom_add_edit_et.getText().toString().trim());
        symptomBean.setImagepaths(getImgPickerUrls(data));
        getCommitData(symptomBean);
    }

    private void getCommitData(SymptomBean symptomBean) {
        // Without the loaded record there is no disease id to send, so the user is asked to
        // refresh and re-enter instead.
        if(diseaseDetailBean==null){
            ToastUtil.showToast(activity,"刷新重进");
            return;
        }
        RequestBean requestBean = new RequestBean();
        // The record's identity fields, the patient id and customerId from getUID go with every
        // save.
        requestBean.addParams("name", diseaseDetailBean.getDisease().getName());
        requestBean.addParams("id", diseaseDetailBean.getDisease().getId());
        requestBean.addParams("hospitalId", diseaseDetailBean.getDisease().getHospitalId());
        requestBean.addParams("doctorId", diseaseDetailBean.getDisease().getDoctorId());
        requestBean.addParams("diagnosisId", diseaseDetailBean.getDisease().getDiagnosisId());
        requestBean.addParams("patientId", diseaseDetailBean.getPatient().getId());
        requestBean.addParams("customerId", getUID());
        // Only the chosen section's text and image fields are added; empty image paths are sent as
        // an empty string rather than left out.
        if (type == 23) {
            requestBean.addParams("symptom", symptomBean.getName());
            if (!TextUtils.isEmpty(symptomBean.getImagepaths()))
                requestBean.addParams("symptomImages", symptomBean.getImagepaths());
            else
                requestBean.addParams("symptomImages", "");
        }
        if (type == 32) {
            requestBean.addParams("treatment", symptomBean.getName());
            if (!TextUtils.isEmpty(symptomBean.getImagepaths()))
                requestBean.addParams("treatmentImgs", symptomBean.getImagepaths());
            else
                requestBean.addParams("treatmentImgs", "");
        }
        if (type == 25) {
            requestBean.addParams("physique", symptomBean.getName());
            if (!TextUtils.isEmpty(symptomBean.getImagepaths()))
                requestBean.addParams("physiqueImages", symptomBean.getImagepaths());
            else
                requestBean.addParams("physiqueImages", "");
        }
        diseaseModifyPresenter.commitData(requestBean, true);
    }
}
