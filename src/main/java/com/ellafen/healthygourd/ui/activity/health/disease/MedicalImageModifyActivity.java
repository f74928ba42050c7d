/*
 * Edits an existing medical-image record of a disease. It reuses the add screen's layout and flow
 * but starts from the record passed as "data". When isShowData is true, initView prefills the text
 * fields, the date and the old images. The old images are split into ImageItem entries and seeded
 * into the picker and its adapter. On Save, saveData checks the text fields, creates the
 * presenter, and either compresses and uploads new files or goes straight to handLoadData(null).
 * Both paths end in getCommitData, which sends the record's id along with the fields. The image
 * string comes from getImgPickerUrls, and iatrologyImages is always included in the request.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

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
import com.ellafen.healthygourd.base.BaseImagePickerActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.IatrologyBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.DiseaseDetailModifyMediImagePrestenerImpl;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 诊断信息 医学影像 修改
 */
public class MedicalImageModifyActivity extends BaseImagePickerActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,
        DiseaseAddDataDetailContract.DiseaseModifyMedImageView{
    /**
     * Created fresh on each valid save. setPresenter ignores its argument, so every upload and
     * commit goes through this field.
     */
    private DiseaseAddDataDetailContract.DiseaseModifyMedImagePresenter diseaseModifyMedImagePresenter;
    @BindView(R.id.medical_image_date_stv)
    SuperTextView medical_image_date_stv;
    @BindView(R.id.medical_image_topbar)
    TopBar topBar;
    @BindView(R.id.medical_image_add_rv)
    RecyclerView medical_image_add_rv;
    @BindView(R.id.medical_image_name_et)
    EditText medical_image_name_et;
    @BindView(R.id.medical_image_result_et)
    EditText medical_image_result_et;
    @BindView(R.id.medical_image_show_et)
    EditText medical_image_show_et;
    private DiseaseDetailBean diseaseDetailBean;//疾病信息
    private DiseaseDetailBean.IatrologyListBean iatrologyListBean;

    private IatrologyBean iatrology;//医学影像bean
    /**
     * Stays null unless the prefill block ran and reached the split.
     */
    List<ImageItem>oldImaUrl;//保存原图片list
    boolean isShowData = false;


    @Override
    public void initView() {

        diseaseDetailBean = (DiseaseDetailBean)getIntent().getSerializableExtra("bean");
        iatrologyListBean = (DiseaseDetailBean.IatrologyListBean )getIntent().getSerializableExtra("data");
        // Defaults to false here, so the caller must pass true for any field to be prefilled.
        isShowData = getIntent().getBooleanExtra("isShowData",false);
        try{
            // Prefilling needs both the flag and the disease. An exception anywhere in the block,
            // such as a missing "data" record, stops the rest of the prefill without a message.
            if(diseaseDetailBean!=null && isShowData){
                medical_image_name_et.setText(""+iatrologyListBean.getIatrologyName());
                medical_image_result_et.setText(""+iatrologyListBean.getIatrologyDiagnosis());
                medical_image_show_et.setText(""+iatrologyListBean.getIatrologyShow());

                // The shown date comes from the record's own time, not the disease's create time
                // as on the add screen.
                medical_image_date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(iatrologyListBean.getIatrologyTime()));
                // Splits the stored image string into ImageItem entries that the picker can show.
                oldImaUrl = StringUtils.getSplitImage(iatrologyListBean.getIatrologyImages());

            }
        }catch (Exception e){}

        topBar.setTitle("医学影像");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        initImagesPicker();
        initImagesWidget(medical_image_add_rv,topBar);
        // The same old list is passed to both SetSelectImages and the adapter, after the picker
        // and widget are set up.
        if(oldImaUrl!=null){//有旧图
            SetSelectImages(oldImaUrl);
            imageadapter.setImages(oldImaUrl);
        }

        iatrology = new IatrologyBean();
        // The record time starts as the shown one (ms) or, without a record, today in yyyy-MM-dd.
        iatrology.setIatrologyTime(iatrologyListBean != null ? "" + iatrologyListBean.getIatrologyTime() : DateUtils.getTimeString("yyyy-MM-dd"));

    }

    /**
     * 保存数据
     */
    private void saveData() {
        if(TextUtils.isEmpty(medical_image_name_et.getText().toString().trim())){
            ToastUtil.showToast(this, "影像名称不能为空!");

        }else if(TextUtils.isEmpty(medical_image_result_et.getText().toString().trim())){
            ToastUtil.showToast(this, "诊断结果不能为空!");

        }else if(TextUtils.isEmpty(medical_image_show_et.getText().toString().trim())){
            ToastUtil.showToast(this, "诊断表现不能为空!");

        }else{
            diseaseModifyMedImagePresenter = new DiseaseDetailModifyMediImagePrestenerImpl(this);

            // The branch is chosen by createFiles() rather than by the adapter's image count as on
            // the add screen. An empty list skips compression and submits at once.
            if(!createFiles().isEmpty()) {
                compressMultiListener();

            }else{//没有图片直接上传
                handLoadData(null);
            }
        }
    }

    /**
     * 多文件压缩处理
     */
    private void compressMultiListener() {
        // createFiles() is called again here to build the list handed to Luban.
        if(!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            Luban.compress(this, createFiles())
                    //传入要压缩的图片集合
                    .putGear(4)      //设定压缩档次
                    .setMaxSize(500)                //设定最大体积
                    .setMaxHeight(1920)             //设定最大高度
                    .setMaxWidth(1080)              //设定最大宽度
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置最后输出的格式
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始前调用
                            Log.i("wei","start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            //压缩成功后调用，返回压缩后的图片文件 List
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            // The compressed files go to the presenter. The dialog is not closed
                            // on this path.
                            diseaseModifyMedImagePresenter.upload(fileList, true);

                        }

                        @Override
                        public void onError(Throwable e) {
                            //当压缩过程出现问题时调用
                            e.printStackTrace();
                            closeProgressDialog();
                            // Shows its own retry message instead of going through fail(). Nothing
                            // is submitted.
                            ToastUtil.showToast(activity, "图片压缩失败，请重试");
                        }
                    });

        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_image;
    }

    @OnClick(R.id.medical_image_date_stv) void onDateClick(){
        onYearMonthDayPicker();
    }

    /**
     * 日期选择器
     */
    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        picker.setRangeStart(2011, 8, 29);
        // Dates run from the start date up to today, and the picker opens on the current date.
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                ((TextView)medical_image_date_stv.findViewById(medical_image_date_stv.getViewId(4))).setText(year + "-" + month + "-" + day);
                // The picked text replaces the millisecond value set in initView. For example,
                // "2020", "3", "7" becomes "2020-3-7".
                iatrology.setIatrologyTime(year+"-"+month+"-"+day);

            }
        });
        picker.show();
    }


    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseModifyMedImagePresenter presenter) {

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
    public void setDataSucc(BaseBean data) {
        ToastUtil.showToast(activity, "更新成功");
        // Posts a MyEventMessage carrying 53 on the default EventBus, then closes the screen.
        EventBus.getDefault().post(new MyEventMessage<>(53));
        finish();
    }

    @Override
    public void handLoadData(ResponseData<String> data) {
        iatrology.setIatrologyName(medical_image_name_et.getText().toString().trim());
        iatrology.setIatrologyShow(medical_image_show_et.getText().toString().trim());
        // getImgPickerUrls also receives null when saveData skipped the upload, so it supplies the
        // image string for both paths.
        iatrology.setIatrologyImages(getImgPickerUrls(data));
        iatrology.setIatrologyDiagnosis(medical_image_result_et.getText().toString().trim());

        getCommitData(iatrology );

    }

    private void getCommitData(IatrologyBean iatrology ) {
        // Both extras are required. The record's id comes from iatrologyListBean and the disease
        // id from diseaseDetailBean, so missing either one only shows a toast.
        if(diseaseDetailBean==null  || iatrologyListBean==null){
            ToastUtil.showToast(activity,"刷新重进");
            return;
        }

        RequestBean requestBean = new RequestBean();
        // Sending id lets the request target the existing record rather than adding a new one.
        requestBean.addParams("id",iatrologyListBean.getId());
        requestBean.addParams("diseaseId",diseaseDetailBean.getDisease().getId());
        requestBean.addParams("iatrologyTime",iatrology.getIatrologyTime());
        requestBean.addParams("iatrologyName",iatrology.getIatrologyName());
        requestBean.addParams("iatrologyDiagnosis",iatrology.getIatrologyDiagnosis());
        requestBean.addParams("iatrologyShow",iatrology.getIatrologyShow());

        // iatrologyImages is always sent. An empty value is sent as "", which is how a record with
        // every image removed is submitted.
        if(!TextUtils.isEmpty(iatrology.getIatrologyImages())) {
            requestBean.addParams("iatrologyImages", iatrology.getIatrologyImages());
        }else{
            requestBean.addParams("iatrologyImages", "");
        }

        diseaseModifyMedImagePresenter.commitData(requestBean,true);
    }

}
