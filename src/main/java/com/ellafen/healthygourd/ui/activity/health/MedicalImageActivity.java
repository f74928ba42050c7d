/*
 * Edits one medical-imaging record. initView fills the form from an IatrologyBean passed in the
 * intent, or starts a new bean dated from the diagnose_time extra or from today. The Save action
 * checks the three text fields, compresses any picked files with Luban and hands them to the
 * upload presenter, which reports back through the UploadView callbacks. handData then joins the
 * kept server images with the upload result, copies the form into the bean, posts it on EventBus
 * and closes the screen. The date picker writes its choice straight into the same bean, so that
 * bean is the state carried from opening to saving.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.IatrologyBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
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

public class MedicalImageActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,
        DiseaseImagesUploadContract.UploadView {
    @BindView(R.id.medical_image_topbar)
    TopBar topBar;
    @BindView(R.id.medical_image_add_rv)
    RecyclerView medical_image_add_rv;
    @BindView(R.id.medical_image_date_stv)
    SuperTextView medical_image_date_stv;
    @BindView(R.id.medical_image_name_et)
    EditText medical_image_name_et;
    @BindView(R.id.medical_image_result_et)
    EditText medical_image_result_et;
    @BindView(R.id.medical_image_show_et)
    EditText medical_image_show_et;
    private IatrologyBean iatrology;
    private String diagnose_time;
    private UploadImagesPrestenerImpl uploadImagesPrestener;
    private List<ImageItem> oldImgUrl;

    @Override
    public void initView() {
        topBar.setTitle("医学影像");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When present, diagnose_time is a numeric string: it is parsed as a long only for
        // display, and a new bean stores it unchanged.
        diagnose_time = getIntent().getStringExtra("diagnose_time");
        iatrology = (IatrologyBean) getIntent().getSerializableExtra("medical_image");
        medical_image_date_stv.setRightString(diagnose_time == null ? DateUtils.getTimeString("yyyy-MM-dd") : ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(diagnose_time)));
        // A bean from the intent means an existing record is being edited, so updateUI fills the
        // fields and loads its stored images into oldImgUrl before the picker is set up below.
        if (iatrology == null) {
            iatrology = new IatrologyBean();
            iatrology.setIatrologyTime(diagnose_time == null ? ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")) : diagnose_time);
        } else {
            updateUI();
        }


        // The picker and the grid must be ready before the old images are pushed into the
        // selection and the adapter; for a new record oldImgUrl stays null and this step is
        // skipped.
        initImagesPicker();
        initImagesWidget(medical_image_add_rv, topBar);
        if (oldImgUrl != null) {
            SetSelectImages((ArrayList<ImageItem>) oldImgUrl);
            imageadapter.setImages(oldImgUrl);
        }

    }


    private void updateUI() {
        medical_image_name_et.setText(iatrology.getIatrologyName());
        medical_image_result_et.setText(iatrology.getIatrologyDiagnosis());
        medical_image_show_et.setText(iatrology.getIatrologyShow());
        // Splits the bean's stored image string into ImageItems for the grid.
        oldImgUrl = StringUtils.getSplitImage(iatrology.getIatrologyImages());
    }

    /**
     * 检查数据，提交到网络
     */
    private void saveData() {
        // Checks run in the order name, result, show. Only the first empty field gets a toast, and
        // nothing is saved. Text is trimmed, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(medical_image_name_et.getText().toString().trim()))
            ToastUtil.showToast(this, "影像名称不能为空!");
        else if (TextUtils.isEmpty(medical_image_result_et.getText().toString().trim()))
            ToastUtil.showToast(this, "诊断结果不能为空!");
        else if (TextUtils.isEmpty(medical_image_show_et.getText().toString().trim()))
            ToastUtil.showToast(this, "诊断表现不能为空!");
        else {
            // A new presenter is built on every save. If createFiles yields nothing,
            // handData(null) saves at once using only the images already on the server.
            uploadImagesPrestener = new UploadImagesPrestenerImpl(this);
            if (!createFiles().isEmpty()) {
                compressMultiListener();
            } else handData(null);
        }


    }

    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // Compresses the files to JPEG at gear 4, within 1080x1920 and a max size of 500. The
            // dialog opened above is not closed on success here.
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
                            // The presenter handles the upload and its result is expected back
                            // through handData. On a compression error nothing is uploaded, the
                            // dialog opened above is closed and a message is shown.
                            uploadImagesPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(MedicalImageActivity.this, "图片压缩失败，请重试!");
                        }
                    });
        }
    }

    @Override
    public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {

    }

    /**
     * Only shows the message; the bean is kept and the screen stays open, so saving can be tried
     * again.
     */
    @Override
    public void fail(String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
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
    public void handData(ResponseData<String> result) {
        // Rebuilds the image list: each item flagged isNetImg adds its path with
        // BaseUrl.BASEIMGURL removed, joined by ';', and the upload result is appended. Example:
        // items BASEIMGURL+a.jpg and BASEIMGURL+b.jpg with result c.jpg give ';a.jpg;b.jpg',
        // trimmed to 'a.jpg;b.jpg', then 'a.jpg;b.jpg;c.jpg'.
        StringBuilder stringBuilderNet = new StringBuilder("");
        for (ImageItem image : imageadapter.getImages()) {
            if (image.isNetImg)
                stringBuilderNet.append(";" + image.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
        }//网络中已选中的图片
        String imgsPath = stringBuilderNet.toString();//网络中拼接上图片
        if (imgsPath.startsWith(";")) imgsPath = imgsPath.replaceFirst(";", "");
        if (result != null && result.getResult() != null)
            imgsPath += ";" + result.getResult();//返回
        // This second strip covers the case of no kept server images: '' plus ';c.jpg' becomes
        // 'c.jpg'. With a null result and no server images, the string stays empty.
        if (imgsPath.startsWith(";")) imgsPath = imgsPath.replaceFirst(";", "");
        iatrology.setIatrologyImages(imgsPath);
        iatrology.setIatrologyName(medical_image_name_et.getText().toString().trim());
        iatrology.setIatrologyShow(medical_image_show_et.getText().toString().trim());
        iatrology.setIatrologyDiagnosis(medical_image_result_et.getText().toString().trim());
        // Subscribers receive the updated bean under tag 24 before the screen closes.
        EventBus.getDefault().post(new MyEventMessage<IatrologyBean>(iatrology, 24));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_image;
    }

    @OnClick(R.id.medical_image_date_stv)
    void onDateClick() {
        onYearMonthDayPicker();
    }

    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        // Allowed dates start at 2011, 8, 29 and are limited by setRangeLessNow; the picker opens
        // on the current date.
        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            // The picked date is written into the SuperTextView child found with getViewId(4).
            // ParamStringUtils.getTimeString also stores it in the bean, where it replaces the
            // intent's diagnose_time on save.
            @Override
            public void onDatePicked(String year, String month, String day) {
                ((TextView) medical_image_date_stv.findViewById(medical_image_date_stv.getViewId(4))).setText(year + "-" + month + "-" + day);
                iatrology.setIatrologyTime(ParamStringUtils.getTimeString(year + "-" + month + "-" + day));
            }
        });
        picker.show();
    }


}
