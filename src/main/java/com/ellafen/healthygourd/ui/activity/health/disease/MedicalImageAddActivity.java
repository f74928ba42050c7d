/*
 * Adds a medical-image record to a disease. Pressing Save runs saveData, which checks three text
 * fields and creates the presenter. If images are chosen, it goes through compressMultiListener
 * and presenter.upload; otherwise it calls handLoadData(null) straight away. handLoadData then
 * fills the shared iatrology bean, and getCommitData turns it into a RequestBean for
 * presenter.commitData. setDataSucc reports success, posts an EventBus message and closes the
 * screen. The date picker writes its result into the same iatrology bean, so the time chosen last
 * is the one sent.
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
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.IatrologyBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.DiseaseDetailAddMediImagePrestenerImpl;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 诊断信息 医学影像 新增
 */
public class MedicalImageAddActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,
        DiseaseAddDataDetailContract.DiseaseAddMedImageView{
    /**
     * Stays null until the first save that passes validation, and each such save creates a new
     * one. setPresenter ignores its argument, so this field is the only presenter used.
     */
    private DiseaseAddDataDetailContract.DiseaseAddMedImagePresenter diseaseAddMedImagePresenter;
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
    private IatrologyBean iatrology;//医学影像bean
    private DiseaseDetailBean.IatrologyListBean iatrologyListBean;//传值用 医学影响bean

    boolean isShowData = false;//是否展示数据


    @Override
    public void initView() {
        // Both extras may be missing.
        diseaseDetailBean = (DiseaseDetailBean)getIntent().getSerializableExtra("bean");
        iatrologyListBean = (DiseaseDetailBean.IatrologyListBean)getIntent().getSerializableExtra("data");
        // Defaults to true, so the date row shows the disease's create time unless the caller
        // passes false.
        isShowData = getIntent().getBooleanExtra("isShowData",true);
        // Any exception while reading or formatting the create time is dropped, and the row then
        // keeps its layout text.
        try{
            if(diseaseDetailBean!=null && isShowData)
                medical_image_date_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(diseaseDetailBean.getDisease().getCreateTime()));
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
        iatrology = new IatrologyBean();
        // With the bean, starts the record time as the disease create time, turned into a string;
        // picking a date replaces it with "yyyy-m-d" text.
        if(diseaseDetailBean!=null)
            iatrology.setIatrologyTime(""+diseaseDetailBean.getDisease().getCreateTime());

    }


    /**
     * 保存数据
     */
    private void saveData() {
        // Checks run in the order name, result, show, and only the first empty one is reported.
        // For example, a name of "  " trims to "" and shows only the name toast, even if the other
        // two fields are also empty.
        if(TextUtils.isEmpty(medical_image_name_et.getText().toString().trim())){
            ToastUtil.showToast(this, "影像名称不能为空!");

        }else if(TextUtils.isEmpty(medical_image_result_et.getText().toString().trim())){
            ToastUtil.showToast(this, "诊断结果不能为空!");

        }else if(TextUtils.isEmpty(medical_image_show_et.getText().toString().trim())){
            ToastUtil.showToast(this, "诊断表现不能为空!");

        }else{
            // Created before either branch because both paths end in this presenter: upload after
            // compression, and commitData in getCommitData.
            diseaseAddMedImagePresenter = new DiseaseDetailAddMediImagePrestenerImpl(this);
            if(imageadapter.getImages()!=null && imageadapter.getImages().size()>0){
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
        // When createFiles() returns an empty list, no dialog opens and nothing is submitted.
        if(!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // createFiles() is called a second time to build the list handed to Luban. The gear,
            // size, height, width and JPEG settings are passed through as shown.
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
                            // The compressed files go to the presenter. The progress dialog opened
                            // above is not closed on this path.
                            diseaseAddMedImagePresenter.upload(fileList, true);

                        }

                        @Override
                        public void onError(Throwable e) {
                            //当压缩过程出现问题时调用
                            e.printStackTrace();
                            // On failure the dialog is closed before the toast, and the record is
                            // not submitted.
                            closeProgressDialog();
                            fail("图片压缩失败");
                        }
                    });

        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_image;
    }

    /**
     * The ViewBinding wires this to the date row through a debounced click listener.
     */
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
        // Selection starts at the set start date, setRangeLessNow stops it at today, and the
        // picker opens on the current date.
        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                ((TextView)medical_image_date_stv.findViewById(medical_image_date_stv.getViewId(4))).setText(year + "-" + month + "-" + day);
                iatrology.setIatrologyTime(year+"-"+month+"-"+day);

            }
        });
        picker.show();
    }


    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseAddMedImagePresenter presenter) {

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
        // Posts a MyEventMessage carrying 53 on the default EventBus before finishing the screen.
        EventBus.getDefault().post(new MyEventMessage<>(53));
        finish();
    }

    @Override
    public void handLoadData(ResponseData<String> data) {
        // The images string is set only when an upload result with a non-null result arrives. A
        // save without images leaves it at its current value, which is null on a fresh bean.
        if(data!=null && data.getResult()!=null)
            iatrology.setIatrologyImages(data.getResult());
        iatrology.setIatrologyName(medical_image_name_et.getText().toString().trim());
        iatrology.setIatrologyShow(medical_image_show_et.getText().toString().trim());
        iatrology.setIatrologyDiagnosis(medical_image_result_et.getText().toString().trim());
        getCommitData(iatrology );

    }

    private void getCommitData(IatrologyBean iatrology ) {
        // Without the "bean" extra no request is ever sent, so this screen can only save when a
        // disease was passed in.
        if(diseaseDetailBean==null ){
            ToastUtil.showToast(activity,"刷新重进");
            return;
        }

        RequestBean requestBean = new RequestBean();
        requestBean.addParams("diseaseId",diseaseDetailBean.getDisease().getId());
        requestBean.addParams("iatrologyTime",iatrology.getIatrologyTime());
        requestBean.addParams("iatrologyName",iatrology.getIatrologyName());
        requestBean.addParams("iatrologyDiagnosis",iatrology.getIatrologyDiagnosis());
        requestBean.addParams("iatrologyShow",iatrology.getIatrologyShow());
        // iatrologyImages is left out of the request when it is null or empty.
        if(!TextUtils.isEmpty(iatrology.getIatrologyImages()))
            requestBean.addParams("iatrologyImages",iatrology.getIatrologyImages());

        diseaseAddMedImagePresenter.commitData(requestBean,true);
    }
}
