/*
 * Lets the user enter or edit one text entry with attached images. The Type extra picks the kind
 * of record: 23 for a symptom (also the default), 32 for a treatment method and 25 for a physical
 * examination. initView fills the screen from an optional SymptomBean extra and loads that bean's
 * existing images into the image grid. On save, saveData either finishes at once or compresses the
 * picked files and hands them to the upload presenter, whose result comes back through handData.
 * handData rebuilds the bean, joins the kept and newly uploaded image paths with semicolons, posts
 * the bean on EventBus tagged with the type, and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SymptomBean;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 症状添加
 */
public class SymptomAddActivity extends BaseActivity implements DiseaseImagesUploadContract.UploadView {

    @BindView(R.id.symptom_add_topbar)
    TopBar topBar;

    @BindView(R.id.symptom_add_image_rv)
    RecyclerView symptom_add_image_rv;

    @BindView(R.id.symptom_add_edit_et)
    EditText symptom_add_edit_et;
    /**
     * Record kind from the Type extra; it selects the title and hint and is sent back with the
     * event so the receiver can tell the kinds apart.
     */
    private int type;
    private String title;
    private String hint;
    private SymptomBean symptomBean;

    private UploadImagesPrestenerImpl uploadImagesPrestener;
    /**
     * Images parsed from the incoming bean's imagepaths; stays null when no bean was passed, and
     * then nothing is preloaded.
     */
    private List<ImageItem> oldImgUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_symptom_add;
    }

    @Override
    public void initView() {
        uploadImagesPrestener = new UploadImagesPrestenerImpl(this);
        // 23 is the fallback when the Type extra is missing.
        type = getIntent().getIntExtra("Type", 23);
        // Any exception while reading the extra is caught, so the screen still opens, with an
        // empty form.
        try {
            symptomBean = (SymptomBean) getIntent().getSerializableExtra("symptom");
            if (symptomBean != null) {
                symptom_add_edit_et.setText(symptomBean.getName());
                oldImgUrl = StringUtils.getSplitImage(symptomBean.getImagepaths());
            }
        } catch (Exception e) {
        }

        // For any other type value, title and hint stay null.
        if (type == 23) {
            title = "症状";
            hint = "请输入症状描述";
        } else if (type == 32) {
            title = "治疗方法";
            hint = "通过哪种方法进行治疗，如口服药物、注射、手术等。病历中'治疗意见'包含相应内容";
        } else if (type == 25) {
            title = "体格检查";
            hint = "(查体，缩写为PE，病历本中以PE字母开头，后加检查项目和结果，表示医生对病人进行身体方面检查的结果记录)…";
        }

        topBar.setTitle(title);
        symptom_add_edit_et.setHint(hint);
        // Only the three known types reach saveData; for any other type the save button does
        // nothing.
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 23) {
                    saveData();
                } else if (type == 32) {
                    //治疗方法
                    saveData();
                } else if (type == 25) {
                    saveData();
                }

            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The picker and image grid are set up first, then preloaded with the existing images so
        // they show as already selected.
        initImagesPicker();
        initImagesWidget(symptom_add_image_rv, topBar);
        if (oldImgUrl != null) {
            // The cast needs getSplitImage to return an ArrayList; any other List type would throw
            // ClassCastException here.
            SetSelectImages((ArrayList<ImageItem>) oldImgUrl);
            imageadapter.setImages(oldImgUrl);
        }
    }

    /**
     * Rejects text that is empty after trimming. Otherwise it takes the direct path when
     * createFiles() is empty, or the compress-and-upload path, which reaches handData later.
     */
    private void saveData() {
        if (TextUtils.isEmpty(symptom_add_edit_et.getText().toString().trim())) {
            ToastUtil.showToast(SymptomAddActivity.this, title + "不能为空!");
            return;
        }

        if (createFiles().isEmpty()) {
            // With null data, only images flagged isNetImg go into the saved paths.
            handData(null);
        } else {
            compressMultiListener();
        }
    }


    @Override
    public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(SymptomAddActivity.this, msg);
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
    public void noData() {

    }

    /**
     * Builds a new bean, so only name and imagepaths are carried back, not any other field of the
     * bean that was passed in.
     */
    @Override
    public void handData(ResponseData<String> data) {
        symptomBean = new SymptomBean();
        symptomBean.setName(symptom_add_edit_et.getText().toString().trim());

        StringBuilder stringBuilderNet = new StringBuilder("");
        // Images still flagged isNetImg are kept; stripping the BaseUrl.BASEIMGURL prefix stores a
        // relative path.
        for (ImageItem item : imageadapter.getImages()) {
            if (item.isNetImg) {
                stringBuilderNet.append(";" + item.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
            }
        }
        String imgsPath = stringBuilderNet.toString();

        // Example: kept a.jpg and b.jpg give ";a.jpg;b.jpg", which is trimmed to "a.jpg;b.jpg"; an
        // upload result "c.jpg" then makes "a.jpg;b.jpg;c.jpg".
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }

        if (data != null && data.getResult() != null) {
            imgsPath = imgsPath + ";" + data.getResult();
        }

        // This second trim covers the case with no kept images, where "" plus ";c.jpg" would
        // otherwise start with a separator.
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }

        symptomBean.setImagepaths(imgsPath);
        // The event carries both the bean and the type, so one receiver can file the entry under
        // the right kind.
        EventBus.getDefault().post(new MyEventMessage<>(symptomBean, type));
        finish();
    }


    /**
     * Shows the progress dialog before compressing; on success the upload presenter takes over,
     * and on error the dialog is closed here.
     */
    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // Output is JPEG, capped at 1080 by 1920 pixels, with the size limit of 500 passed to
            // setMaxSize.
            Luban.compress(this, createFiles())
                    .putGear(4)  //压缩挡位
                    .setMaxSize(500)  //设置确定后的图片大小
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

                            // The compressed files, not the originals, are sent to the presenter.
                            uploadImagesPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error closes the progress dialog shown above and
                            // tells the user.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(SymptomAddActivity.this, "保存失败");
                        }
                    });
        }
    }

}
