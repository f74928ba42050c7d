/*
 * Lets the user view or edit a lab test result made of a date, a set of images, and values entered
 * in one of two fragment tabs (results and reference), plus a description dialog. initView seeds
 * the date and existing images from the intent extras "diagnose_time", "test_result" (a LabSubBean
 * as JSON) and "type"; type "1" hides the save button. Saving compresses the files from
 * createFiles() with Luban and uploads them through UploadImagesPrestenerImpl. handData receives
 * the upload response, joins the kept network image paths with the new ones, copies the visible
 * fragment's values, posts the bean on EventBus with code 41 and finishes. When there are no
 * files, saveData calls handData(null) directly.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.dialog.DescriptionDialog;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.ui.fragment.LabReferenceFragment;
import com.ellafen.healthygourd.ui.fragment.LabResultFragment;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LaboratoryReportActivity extends BaseActivity implements DiseaseImagesUploadContract.UploadView {
    /**
     * Timestamp string from the intent, parsed with Long.parseLong when shown; used only when
     * there is no test_result.
     */
    private String diagnose_time;
    @BindView(R.id.lab_report_topbar)
    TopBar topBar;
    @BindView(R.id.lab_report_date_stv)
    SuperTextView date_stv;
    @BindView(R.id.lab_report_add_image_rv)
    RecyclerView add_image_rv;
    @BindView(R.id.lab_report_rg)
    RadioGroup radioGroup;
    @BindView(R.id.lab_report_result)
    RadioButton result_tv;
    @BindView(R.id.lab_report_reference)
    RadioButton reference_tv;
    @BindView(R.id.lab_report_description)
    RadioButton description_tv;
    //弹出框
    private DescriptionDialog dialog;
    /**
     * Raw JSON of an existing result; it is also passed to each new fragment as its "test_result"
     * argument.
     */
    private String test_result;
    /**
     * "1" means read-only: no save button.
     */
    private String type;
    private LabSubBean subBean;
    /**
     * The date saved into the bean. It is set in initView and by the date picker, together with
     * the text on date_stv.
     */
    private String date;
    private List<ImageItem> oldImgUrl;
    private UploadImagesPrestenerImpl uploadImagesPrestener;
    /**
     * Starts as an empty bean; handData replaces it with the visible fragment's values.
     */
    private LabSubBean lab_json_str=new LabSubBean();
    /**
     * Set by selectFragment. It decides which fragment's values are saved, so only the tab shown
     * at save time contributes.
     */
    private Fragment currentFragment;
    /**
     * Cached here, and looked up by tag in selectFragment when null.
     */
    LabResultFragment resultFragment;
    LabReferenceFragment referenceFragment;
    /**
     * type 为 "1" 时只能查看，不显示保存按钮
     */
    @Override
    public void initView() {
        diagnose_time = getIntent().getStringExtra("diagnose_time");
        test_result = getIntent().getStringExtra("test_result");
        type=getIntent().getStringExtra("type");
        if (test_result != null) {
            // Malformed JSON is caught and treated the same as having no parsed result: today's
            // date is shown.
            try {
                subBean = new Gson().fromJson(test_result, LabSubBean.class);
            } catch (Exception e) {
                subBean = null;
            }
            if (subBean != null) {
                oldImgUrl = StringUtils.getSplitImage(subBean.getImages());
                if (subBean.getDate() != null) {
                    date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(subBean.getDate())));
                } else {
                    date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
                }
                date = subBean.getDate();
            } else {
                date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
                // Today's date as yyyy-MM-dd, turned by ParamStringUtils.getTimeString into the
                // form that date holds elsewhere.
                date = ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd"));
            }
        } else {
            // Without a result, diagnose_time is used if given, otherwise today.
            date_stv.setRightString(diagnose_time == null ? DateUtils.getTimeString("yyyy-MM-dd") : ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(diagnose_time)));
            date = diagnose_time == null ? ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")) : diagnose_time;
        }
        topBar.setTitle("化验结果");
        // TextUtils.isEmpty guards against a missing extra before comparing.
        if (!TextUtils.isEmpty(type) &&type.equals("1")){
            topBar.setRightTextGone();
        }else{
            topBar.setRightTxtListener("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }

        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        result_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI(0);
            }
        });
        reference_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI(1);
            }
        });
        description_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description tab only recolours the tabs and opens the dialog; the fragment
                // and currentFragment stay on the last result or reference tab.
                selectPage(2);
                showDialog();
            }
        });
        // Opens the result tab first, so currentFragment is set before any save.
        updateUI(0);
        initImagesPicker();
        initImagesWidget(add_image_rv, topBar);
        if (oldImgUrl != null) {
            // The raw cast changes the generic type only, so the list returned by getSplitImage
            // must be an ArrayList at runtime.
            SetSelectImages((ArrayList<ImageItem>) (ArrayList) oldImgUrl);
            imageadapter.setImages(oldImgUrl);
        }
    }

    @Override
    public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {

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
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void noData() {

    }

    /**
     * 上传图片成功以后 获取图片路径
     *
     * @param data
     */
    @Override
    public void handData(ResponseData<String> data) {
        // Copies the values from whichever fragment is visible; if neither type matches,
        // lab_json_str keeps its earlier value.
        if (currentFragment instanceof LabResultFragment) {
            lab_json_str=((LabResultFragment) currentFragment).getLabResult();
        }else if (currentFragment instanceof LabReferenceFragment){
            lab_json_str=((LabReferenceFragment) currentFragment).getLabResult();
        }
        // Joins the network images. Example: kept paths a.jpg and b.jpg give ";a.jpg;b.jpg", then
        // "a.jpg;b.jpg"; an upload result c.jpg makes "a.jpg;b.jpg;c.jpg".
        StringBuilder stringBuilderNet = new StringBuilder("");
        for (ImageItem imageItem : imageadapter.getImages()) {
            if (imageItem.isNetImg) {
                // replaceFirst treats BaseUrl.BASEIMGURL as a regular expression and removes only
                // its first match.
                stringBuilderNet.append(";" + imageItem.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
            }
        }
        String imgsPath = stringBuilderNet.toString();
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }
        //上传图片以后的
        if (data != null && data.getResult() != null) {
            imgsPath = imgsPath + ";" + data.getResult();
        }
        // Needed when there were no network images: "" plus ";c.jpg" becomes "c.jpg".
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }
        lab_json_str.setImages(imgsPath);
        lab_json_str.setDate(date);
        // Code 41 tags the message for its subscriber, and the activity closes right after
        // posting.
        EventBus.getDefault().post(new MyEventMessage<LabSubBean>(lab_json_str, 41));
        finish();
    }

    private void saveData() {
        // A new presenter is built on each save, with this activity as its view.
        uploadImagesPrestener = new UploadImagesPrestenerImpl(this);
        if (!createFiles().isEmpty()) {
            compressMultiListener();
        } else {
            // With no files to upload, only the kept network paths are saved.
            handData(null);
        }
    }

    /**
     * 异步压缩多张图片
     */
    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // Output is JPEG, limited to 1080 by 1920, with 500 as the maximum size in the
            // library's own unit.
            Luban.compress(this, createFiles())
                    .putGear(4)                     //设置压缩档次
                    .setMaxSize(500)                //设置最大压缩值
                    .setMaxHeight(1920)             //最大高度
                    .setMaxWidth(1080)              //最大宽度
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i("LabReport", "start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("LabReport", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            // The compressed files go to the presenter; the progress dialog stays
                            // open here.
                            uploadImagesPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression error the progress dialog is closed so the save can
                            // be tried again.
                            e.printStackTrace();
                            closeProgressDialog();
                        }
                    });
        }
    }

    /**
     * 更新界面的方法
     *
     * @param i
     */
    private void updateUI(int i) {
        selectPage(i);
        selectFragment(i);
    }

    /**
     * 切换显示的Fragment
     *
     * @param i
     */
    private void selectFragment(int i) {
        // Looking fragments up by tag reuses ones the FragmentManager already holds instead of
        // adding them a second time.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (resultFragment == null) resultFragment = (LabResultFragment) fm.findFragmentByTag("result");
        if (referenceFragment == null) referenceFragment = (LabReferenceFragment) fm.findFragmentByTag("reference");
        // Hides both fragments first, so only the selected one is visible after commit.
        hidtFragment(ft);

        // The bundle reaches only newly created fragments; existing ones keep their first
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("test_result", test_result);

        // Indices other than 0 and 1 hide both fragments and leave currentFragment unchanged.
        switch (i) {
            case 0:
                if (resultFragment == null) {
                    resultFragment = new LabResultFragment();
                    resultFragment.setArguments(bundle);
                    ft.add(R.id.fragment_container, resultFragment, "result");
                } else {
                    ft.show(resultFragment);
                }
                currentFragment = resultFragment;
                break;
            case 1:
                if (referenceFragment == null) {
                    referenceFragment = new LabReferenceFragment();
                    referenceFragment.setArguments(bundle);
                    ft.add(R.id.fragment_container, referenceFragment, "reference");
                } else {
                    ft.show(referenceFragment);
                }
                currentFragment = referenceFragment;
                break;
        }
        ft.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction
     */
    private void hidtFragment(FragmentTransaction fragmentTransaction) {
        if (resultFragment != null) {
            fragmentTransaction.hide(resultFragment);
        }
        if (referenceFragment != null) {
            fragmentTransaction.hide(referenceFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lab_report;
    }

    /**
     * 改变界面颜色
     *
     * @param i
     */
    private void selectPage(int i) {
        // Resets every child to gray and black, then highlights child i. Every child must be a
        // RadioButton, and i must be in range; the clicks pass 0, 1 and 2.
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            RadioButton childAt = (RadioButton) radioGroup.getChildAt(j);
            childAt.setBackgroundResource(R.color.gray6);
            childAt.setTextColor(getResources().getColor(R.color.black_color));
        }
        RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
        childAt.setBackgroundResource(R.color.blue_light);
        childAt.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 显示描述dialog
     */
    private void showDialog() {
        // Created once and then reused on later taps.
        if (dialog == null) {
            dialog = new DescriptionDialog(this, R.style.custom_dialog, R.layout.desc_dialog_layout);
        }
        dialog.show();
    }

    @OnClick(R.id.lab_report_date_stv)
    void OnDateClick() {
        onYearMonthDayPicker();
    }

    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The label and date are updated together, so what is shown matches what is saved.
                date_stv.setRightString(year + "-" + month + "-" + day);
                date = ParamStringUtils.getTimeString(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }
}
