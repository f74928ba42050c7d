/*
 * Edits and saves a lab report for a disease, splitting it into a result page and a reference
 * page. initView parses any saved report JSON, sets the date and images, and shows the result
 * page. On save, new local images are compressed and uploaded first, and the upload result comes
 * back through handLoadData. handLoadData joins the kept and new image paths, takes the data from
 * the page currently shown, and submits it with the disease id. setDataSucc posts an event and
 * closes the page.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.dialog.DescriptionDialog;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.DiseaseDetailAddTestResultPrestenerImpl;
import com.ellafen.healthygourd.ui.fragment.LabReferenceFragment;
import com.ellafen.healthygourd.ui.fragment.LabResultFragment;
import com.ellafen.healthygourd.utils.ActivityUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 病症详情里的化验结果：同 LaboratoryReportActivity (化验结果 / 参考值 两页、日期、图片)，
 * 但保存时直接提交到服务器 (m/updateTestResult)，成功后发 53 让详情页刷新。
 * isAdd 为 true (悬浮菜单 "添加") 时从空白化验单开始；false (点已有的化验结果) 时显示并修改病症已存的化验结果。
 */
public class LaboratoryReportAddActivity extends BaseActivity implements DiseaseAddDataDetailContract.DiseaseAddTestResultView {

    TopBar topBar;
    SuperTextView date_stv;
    RecyclerView add_image_rv;
    RadioGroup radioGroup;
    RadioButton result_tv;
    RadioButton reference_tv;
    RadioButton description_tv;

    private DiseaseDetailBean diseaseDetailBean;
    /**
     * Holds the saved report as JSON, and is handed to both pages as the argument "test_result".
     * It stays null when adding a new report or when the saved JSON does not parse.
     */
    private String test_result;
    private String date;
    private DescriptionDialog dialog;
    private DiseaseDetailAddTestResultPrestenerImpl testResultPrestener;
    /**
     * Decides which page's data handLoadData submits.
     */
    private Fragment currentFragment;
    private LabResultFragment resultFragment;
    private LabReferenceFragment referenceFragment;

    public static void gotoThisAct(DiseaseDetailBean bean, boolean isAdd) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putBoolean("isAdd", isAdd);
        ActivityUtils.startActivity(LaboratoryReportAddActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_laboratory_report_add;
    }

    @Override
    public void initView() {
        diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        // Without the flag, the page edits the saved report.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", false);
        testResultPrestener = new DiseaseDetailAddTestResultPrestenerImpl(this);
        if (!isAdd && diseaseDetailBean != null && diseaseDetailBean.getDisease() != null) {
            test_result = diseaseDetailBean.getDisease().getTestResult();
        }
        LabSubBean subBean = null;
        // If parsing fails, both values are cleared, so the pages start blank and the date
        // defaults to today.
        if (!TextUtils.isEmpty(test_result)) {
            try {
                subBean = new Gson().fromJson(test_result, LabSubBean.class);
            } catch (Exception e) {
                subBean = null;
                test_result = null;
            }
        }
        // 日期为毫秒字符串, 默认今天
        if (subBean != null && !TextUtils.isEmpty(subBean.getDate())) {
            date = subBean.getDate();
            // The stored date must be a numeric millisecond string, because Long.parseLong throws
            // on anything else.
            date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(date)));
        } else {
            date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
            // The default date goes through the same conversion as a picked date, so both are
            // stored in one format.
            date = ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd"));
        }

        topBar.setTitle("化验结果");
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
        // The first two tabs switch pages. The third only highlights its tab and opens the
        // description dialog, leaving currentFragment unchanged.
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
                selectPage(2);
                showDialog();
            }
        });
        // Showing the result page here sets currentFragment before any save can read it.
        updateUI(0);
        initImagesPicker();
        // Saved images are loaded before the image widget is bound, so they are there when the
        // grid first shows.
        if (subBean != null) {
            SetSelectImages(StringUtils.getSplitImage(subBean.getImages()));
        }
        initImagesWidget(add_image_rv, topBar);
    }

    private void saveData() {
        // The request needs the disease id, so saving stops if the bean or disease is missing.
        if (diseaseDetailBean == null || diseaseDetailBean.getDisease() == null) {
            ToastUtil.showToast(this, "刷新重进");
            return;
        }
        // New local files are compressed and uploaded first; with none, the report is submitted at
        // once with no upload result.
        if (!createFiles().isEmpty()) {
            compressMultiListener();
        } else {
            handLoadData(null);
        }
    }

    //压缩后上传新选的图片, 上传完回到 handLoadData
    private void compressMultiListener() {
        showProgressDialog("正在保存...");
        // Compresses to JPEG within 1080 by 1920, using the limits the Luban builder takes. The
        // progress dialog opened above is closed here only on error.
        Luban.compress(this, createFiles())
                .putGear(4)
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        testResultPrestener.upload(fileList, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeProgressDialog();
                        ToastUtil.showToast(activity, "图片压缩失败");
                    }
                });
    }

    /**
     * 图片上传完 (data 为新图片的路径, 没有新图片时为 null)：拼上已有的网络图片，和当前页的化验单一起提交
     */
    @Override
    public void handLoadData(ResponseData<String> data) {
        // Only the page in view is read, so edits made on the other page are not part of this
        // save.
        LabSubBean labSubBean = currentFragment instanceof LabReferenceFragment
                ? referenceFragment.getLabResult() : resultFragment.getLabResult();
        StringBuilder imgs = new StringBuilder();
        // Kept images are network images; the base image URL is stripped so only the relative path
        // is stored.
        for (ImageItem imageItem : imageadapter.getImages()) {
            if (imageItem.isNetImg) {
                imgs.append(";").append(imageItem.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
            }
        }
        // The upload result is appended after the kept images.
        if (data != null && data.getResult() != null) {
            imgs.append(";").append(data.getResult());
        }
        String imgsPath = imgs.toString();
        // Each path is prefixed with ";" and the first one is dropped. For example, kept a.jpg and
        // uploaded b.jpg give ";a.jpg;b.jpg", which becomes "a.jpg;b.jpg". With no images at all,
        // the string is empty.
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.substring(1);
        }
        labSubBean.setImages(imgsPath);
        labSubBean.setDate(date);

        RequestBean requestBean = new RequestBean();
        requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
        // The report is sent as the JSON of LabSubBean, the same form initView parses back.
        requestBean.addParams("testResult", new Gson().toJson(labSubBean));
        testResultPrestener.commitData(requestBean, true);
    }

    @Override
    public void setDataSucc(Integer bean) {
        // The success toast, the refresh event and finish all run only after the server accepts
        // the report.
        ToastUtil.showToast(activity, "保存成功");
        EventBus.getDefault().post(new MyEventMessage(53));
        finish();
    }

    private void updateUI(int i) {
        // Highlights tab i and shows page i, in that order.
        selectPage(i);
        selectFragment(i);
    }

    //切换化验结果 / 参考值, 两页都拿到病症已存的化验结果
    private void selectFragment(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Pages are recovered by tag so that a recreated activity does not add duplicates. Both
        // pages are hidden before one is shown or added.
        if (resultFragment == null) resultFragment = (LabResultFragment) getSupportFragmentManager().findFragmentByTag("result");
        if (referenceFragment == null) referenceFragment = (LabReferenceFragment) getSupportFragmentManager().findFragmentByTag("reference");
        if (resultFragment != null) {
            ft.hide(resultFragment);
        }
        if (referenceFragment != null) {
            ft.hide(referenceFragment);
        }
        Bundle bundle = new Bundle();
        // The arguments only reach a page when it is first created, so each page sees test_result
        // as it was at that time.
        bundle.putString("test_result", test_result);
        if (i == 0) {
            if (resultFragment == null) {
                resultFragment = new LabResultFragment();
                resultFragment.setArguments(bundle);
                ft.add(R.id.fragment_container, resultFragment, "result");
            } else {
                ft.show(resultFragment);
            }
            currentFragment = resultFragment;
        } else {
            if (referenceFragment == null) {
                referenceFragment = new LabReferenceFragment();
                referenceFragment.setArguments(bundle);
                ft.add(R.id.fragment_container, referenceFragment, "reference");
            } else {
                ft.show(referenceFragment);
            }
            currentFragment = referenceFragment;
        }
        ft.commit();
    }

    //选中的标签变蓝
    private void selectPage(int i) {
        // Every tab is reset to grey before tab i is highlighted, so exactly one tab is blue. i
        // must be a valid child index.
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            RadioButton childAt = (RadioButton) radioGroup.getChildAt(j);
            childAt.setBackgroundResource(R.color.gray6);
            childAt.setTextColor(getResources().getColor(R.color.black_color));
        }
        RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
        childAt.setBackgroundResource(R.color.blue_light);
        childAt.setTextColor(getResources().getColor(R.color.white));
    }

    private void showDialog() {
        // The dialog is created on first use and reused afterwards.
        if (dialog == null) {
            dialog = new DescriptionDialog(this, R.style.custom_dialog, R.layout.desc_dialog_layout);
        }
        dialog.show();
    }

    void OnDateClick() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        picker.setRangeStart(2011, 8, 29);
        // The picker is limited to dates no later than today and opens on the current date.
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                date_stv.setRightString(year + "-" + month + "-" + day);
                // Converts the picked day the same way initView converts the default date, so date
                // keeps one format.
                date = ParamStringUtils.getTimeString(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseAddTestResuPresenter presenter) {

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
        // The presenter's progress uses the same text as the dialog opened for compression.
        showProgressDialog("正在保存...");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }
}
