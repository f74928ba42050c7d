/*
 * Edits the cost, the duration and the attached images of a disease record, then saves them.
 * initView reads the "bean" extra, shows the stored cost and time, registers for EventBus and
 * loads the existing image list into the picker. The row clicks open InputTempActivity, and
 * handlerMsg updates money or time from message types 19 and 18. On save, newly picked files are
 * compressed and uploaded through the presenter; with none, handLoadData runs directly with null.
 * handLoadData then builds the request in getCommitData, and a successful commit makes setDataSucc
 * post message 53 and finish.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseImagePickerActivity;
import com.ellafen.healthygourd.bean.ArgsBean;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.DiseaseMotifyDataDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述   功能：编辑费用与历时
 */

public class DiseaseModifyCostActivity extends BaseImagePickerActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,DiseaseAddDataDetailContract.DiseaseModifyView{
    @BindView(R.id.disease_cost_topbar)
    TopBar topBar;
    @BindView(R.id.disease_cost_time_stv)
    SuperTextView cost_time_stv;
    @BindView(R.id.disease_cost_money_stv)
    SuperTextView cost_money_stv;
    @BindView(R.id.disease_cost_rv)
    RecyclerView cost_rv;
    private DiseaseDetailBean diseaseDetailBean;
    DiseaseAddDataDetailContract.DiseaseModifyPresenter diseaseModifyPresenter;
    List<ImageItem> oldImgUrls;//选择的图片的结果集  接口返回的
    private String money;
    private String time;

    @Override
    public void initView() {
        // Any exception while reading the extra or its fields is swallowed, which leaves the rows
        // showing their layout defaults and money and time unset.
        try {
            diseaseDetailBean= (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
            // A null or empty cost shows "¥ 0" while money keeps the empty value; a cost of "35"
            // shows "¥ 35". Time works the same way with "小时".
            cost_money_stv.setRightString(TextUtils.isEmpty(diseaseDetailBean.getDisease().getCost())?"¥ 0":"¥ "+diseaseDetailBean.getDisease().getCost());
            cost_time_stv.setRightString(TextUtils.isEmpty(diseaseDetailBean.getDisease().getConsumeTime())?"0 小时":diseaseDetailBean.getDisease().getConsumeTime()+"小时");
            money = diseaseDetailBean.getDisease().getCost();
            time = diseaseDetailBean.getDisease().getConsumeTime();
        }catch (Exception e){

        }
        // Registering here lets handlerMsg receive the type 18 and 19 messages.
        EventBus.getDefault().register(this);
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle("费用与历时");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        initImagesPicker();
        initImagesWidget(cost_rv,topBar);
        // Saved images arrive as one string, which StringUtils.getSplitImage turns into
        // ImageItems. Those items go both to the picker's selection and to the adapter.
        if (!TextUtils.isEmpty(diseaseDetailBean.getDisease().getConsumeImgs())){
            oldImgUrls = StringUtils.getSplitImage(diseaseDetailBean.getDisease().getConsumeImgs());
            SetSelectImages(oldImgUrls);
            if (oldImgUrls!=null)imageadapter.setImages(oldImgUrls);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_time;
    }

    private void saveData() {
        // The presenter is created on every save, before either branch. The no-image path reaches
        // commitData through handLoadData, so it needs the presenter to exist already.
        diseaseModifyPresenter = new DiseaseMotifyDataDetailPrestenerImpl(this,this);
        // With picked files the save goes through compression and upload. Without any, it commits
        // at once with a null response.
        if (!createFiles().isEmpty()) {//图片存在
            compressMultiListener();
        } else {
            handLoadData(null);
        }
    }

    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            Luban.compress(this, createFiles())
                    .putGear(4)
                    .setMaxSize(500)                //limit the final image size（unit：Kb）
                    .setMaxHeight(1920)             //limit image height
                    .setMaxWidth(1080)              //limit image width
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
                            // The compressed files, not the originals, are uploaded.
                            diseaseModifyPresenter.upload(fileList, true);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A compression failure closes the progress dialog and tells the user;
                            // nothing is sent.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "图片压缩失败");
                        }
                    });
        }
    }
    @OnClick(R.id.disease_cost_time_stv)
    void OnCostTimeItemClick(){
        // This row passes 2 and the cost row passes 1. handlerMsg stores time on type 18 and money
        // on type 19.
        InputTempActivity.gotoThisAct(2);
    }
    @OnClick(R.id.disease_cost_money_stv)
    void OnCostMoneyItemClick(){
        InputTempActivity.gotoThisAct(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage<String> myEventMessage){
        // A new cost is shown without the space used at start; "50" becomes "¥50".
        if (myEventMessage.getMsgType()==19){
            money=myEventMessage.getData();
            cost_money_stv.setRightString("¥"+money);
        }
        if (myEventMessage.getMsgType()==18){
            time=myEventMessage.getData();
            cost_time_stv.setRightString(time+"小时");
        }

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

    @Override
    public void setDataSucc(BaseBean data) {
        EventBus.getDefault().post(new MyEventMessage<Integer>(53));
        this.finish();
    }

    @Override
    public void AddSilkBagSucess(String message) {

    }
    @Override
    public void handLoadData(ResponseData<String> data) {
        // The map is read back right away in getCommitData under the same two keys.
        ArgsBean argsBean = new ArgsBean();
        Map<String, String> map = new HashMap<>();
        // money and time start from the saved values and are replaced by what the user enters on
        // this visit.
        map.put("cost_money", money);//费用
        map.put("cost_time", time);//历时
        argsBean.setMap(map);
        argsBean.setImagespaths(getImgPickerUrls(data));
        getCommitData(argsBean);
    }

    private void getCommitData(ArgsBean symptomBean) {
        if (diseaseDetailBean==null){
            ToastUtil.showToast(activity,"刷新重进");
        }
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("name",diseaseDetailBean.getDisease().getName());
        requestBean.addParams("id",diseaseDetailBean.getDisease().getId());
        requestBean.addParams("hospitalId",diseaseDetailBean.getDisease().getHospitalId());
        requestBean.addParams("doctorId",diseaseDetailBean.getDisease().getDoctorId());
        requestBean.addParams("diagnosisId",diseaseDetailBean.getDisease().getDiagnosisId());
        requestBean.addParams("patientId",diseaseDetailBean.getPatient().getId());
        requestBean.addParams("customerId",getUID());
        requestBean.addParams("cost",symptomBean.getMap().get("cost_money"));
        requestBean.addParams("consumeTime",symptomBean.getMap().get("cost_time"));
        // A null or empty image string is sent as "", so the consumeImgs key is always present in
        // the request.
        if (!TextUtils.isEmpty(symptomBean.getImagespaths())){
            requestBean.addParams("consumeImgs",symptomBean.getImagespaths());
        }else {
            requestBean.addParams("consumeImgs","");
        }
        diseaseModifyPresenter.commitData(requestBean,true);
    }
}
