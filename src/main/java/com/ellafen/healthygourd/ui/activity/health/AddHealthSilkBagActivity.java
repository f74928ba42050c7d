/*
 * Collects a health silk bag entry (reason, experience, decision and remark text, a linked disease
 * or diagnosis, and images) and saves it. It saves a new entry, or updates an existing one when
 * the intent carries a detail bean with a nonzero id. initView reads the intent extras, sets up
 * the image grid and both presenters, and fills the form in edit mode. On save, the code validates
 * the form, then either calls GetData directly or goes through compressMultiListener, whose
 * compress-and-upload chain ends in GetData. EventBus message types 40 and 64 replace the linked
 * disease or diagnosis. Successful results are posted as types 80 and 81 before the screen closes.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiagnosisBean;
import com.ellafen.healthygourd.bean.EffectDetailBean;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.AddSilkBagContract;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.AddSilkBagPrestenerImpl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.TopBar;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddHealthSilkBagActivity extends BaseActivity implements AddSilkBagContract.AddSilkBagView{
    /**
     * Server image paths split from the edited entry's images string. compressMultiListener uses
     * them to tell images already on the server from new ones. Stays null for a new entry.
     */
    private String[] imgarray;
    /**
     * Filled only in edit mode, with each server path prefixed by the base image URL, to preload
     * the image grid.
     */
    private List<ImageItem> Imagedata;
    private UploadImagesPrestenerImpl uploadImagesPrestener;
    private AddSilkBagPrestenerImpl addSilkBagImpl;
    /**
     * Created empty in initView so that a type 64 message can set a name and id on it before any
     * disease has been chosen.
     */
    private EffectDetailBean disBean;
    /**
     * Non-null with a nonzero id means edit mode, so GetData sends that id and calls UpdateSilkBag
     * instead of AddSilkBag.
     */
    private HealthSilkBagDetailBean detailBean;


    @BindView(R.id.addhealth_silkbag_disexp)
    EditText InputExp;
    @BindView(R.id.addhealth_silkbag_topBar)
    TopBar topBar;
    @BindView(R.id.addhealth_silkbag_ry)
    RecyclerView add_ry;
    @BindView(R.id.addhealth_silkbag_disyufang)
    EditText InputRemark;
    @BindView(R.id.addhealth_silkbag_disreason)
    EditText InputReason;

    /**
     * Captured on each save click and read later by GetData, which may run only after the
     * asynchronous compression and upload finish.
     */
    private String reason,exp,decision,remark;
    /**
     * images starts empty, then gets each kept server path followed by ";" and the upload result
     * appended after them. Saving needs at least one of diseaseId or diagnosisId to be non-empty.
     */
    private String images,diseaseId,diseaseName,diagnosisId,userId;

    @Override
    public void initView() {
        // Each extra is read in its own try, so a missing Bundle (a NullPointerException from
        // getExtras) falls back to null or "" for that field alone.
        try {
            detailBean = getIntent().getExtras().getParcelable("detailBean");
        } catch (Exception e) {
            detailBean = null;
        }
        try {
            diseaseId = getIntent().getExtras().getString("diseaseId");
        } catch (Exception e) {
            diseaseId = "";
        }
        try {
            diagnosisId = getIntent().getExtras().getString("diagnosisId");
        } catch (Exception e) {
            e.printStackTrace();
            diagnosisId = "";
        }
        try {
            diseaseName = getIntent().getExtras().getString("diseaseName");
        } catch (Exception e) {
            diseaseName ="";
        }
        try {
            userId = getIntent().getExtras().getString("patientId");
        } catch (Exception e) {
            userId ="";
        }

        images="";
        DisName.setText(diseaseName);

        disBean = new EffectDetailBean();
        Imagedata = new ArrayList<>();
        add_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        add_ry.setHasFixedSize(true);
        initImagesPicker();
        initImagesWidget(add_ry,topBar);

        addSilkBagImpl = new AddSilkBagPrestenerImpl(this,this);
        topBar.setTitle("创建锦囊");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four fields are read at click time, so the request holds what was on screen
                // when save was pressed.
                reason = InputReason.getText().toString();
                exp = InputExp.getText().toString();
                decision = InputDecision.getText().toString();
                remark = InputRemark.getText().toString();

                // Checks run in order: experience text, then a disease or diagnosis id (either one
                // is enough), then the patient id. An empty patient id also opens the login
                // screen.
                if (TextUtils.isEmpty(exp)){
                    ToastUtil.showToast(getContext(),"就诊经历与恢复经历不能为空");
                }else  if (TextUtils.isEmpty(diseaseId)&&TextUtils.isEmpty(diagnosisId)){
                    ToastUtil.showToast(getContext(),"病症不能为空");
                }else  if (TextUtils.isEmpty(userId)){
                    ToastUtil.showToast(getContext(),Constants.LOGIN_TOAST);
                    LoginRegisterActivity.gotoThisAct(new Bundle());
                }else {

                    // With any image in the grid, the save goes through compression and upload,
                    // and GetData runs only from the upload callback.
                    if (imageadapter.getImages() != null && imageadapter.getImages().size() > 0) {
                        compressMultiListener();
                    } else {
                        GetData();
                    }
                }
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy, so HandlMessage receives the disease or
        // diagnosis picked on another screen.
        EventBus.getDefault().register(this);
        uploadImagesPrestener = new UploadImagesPrestenerImpl(new DiseaseImagesUploadContract.UploadView() {
            @Override
            public void handData(ResponseData<String> urlBean) {
                // A null result still sends the request, carrying only the server paths kept by
                // compressMultiListener.
                if (urlBean.getResult() != null) {
                    if (TextUtils.isEmpty(images)) {
                        images = urlBean.getResult();
                    } else {
                        images = images + urlBean.getResult();
                    }
                }
                GetData();
            }

            @Override
            public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {

            }

            @Override
            public void fail(String msg) {
                // An upload failure only shows a toast. GetData is not reached, so nothing is
                // saved.
                ToastUtil.showToast(getActivity(), msg);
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
        // Edit mode replaces the ids taken from the intent with the bean's own ids, and shows null
        // or empty fields as "".
        if (detailBean!=null&&detailBean.getId()!=0){
            topBar.setTitle("编辑锦囊");
             DisName.setText(TextUtils.isEmpty(detailBean.getDiseaseName()) ? "" : detailBean.getDiseaseName());
            InputReason.setText(TextUtils.isEmpty(detailBean.getReason()) ? "" : detailBean.getReason());
            InputExp.setText(TextUtils.isEmpty(detailBean.getExp()) ? "" : detailBean.getExp());
            InputDecision.setText(TextUtils.isEmpty(detailBean.getDecision()) ? "" : detailBean.getDecision());
            InputRemark.setText(TextUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());

            // Concatenation turns the numeric ids into strings. For example, a diseaseId of 0
            // becomes "0", which is non-empty and passes the save check.
            diseaseId = ""+detailBean.getDiseaseId();
            diagnosisId = ""+detailBean.getDiagnosisId();
            diseaseName = detailBean.getDiseaseName();

            if (!TextUtils.isEmpty(detailBean.getImages())){
                // For example, "a.jpg;b.jpg" gives two paths, each shown with BaseUrl.BASEIMGURL
                // prepended. Split drops a trailing empty piece left by a final ";".
                imgarray = detailBean.getImages().split("\\;");
                Imagedata.clear();
                for (String imag:imgarray){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = BaseUrl.BASEIMGURL+imag;
                    Imagedata.add(imageItem);
                }
                SetSelectImages((ArrayList)Imagedata);
                imageadapter.setImages(Imagedata);
            }
        }
    }

    /**
     * Parameters are built first. A UID of "0" then stops with the login toast before any request
     * is made.
     */
    private void GetData(){
        RequestBean bean = new RequestBean();
        bean.addParams("reason",reason);
        bean.addParams("exp",exp);
        bean.addParams("decision",decision);
        bean.addParams("remark",remark);
        bean.addParams("userName",getAppUserBean().getNickName());
        bean.addParams("patientId",userId);
        bean.addParams("images",images);
        bean.addParams("diseaseId",diseaseId);
        bean.addParams("diseaseName",diseaseName);
        bean.addParams("userId",getUID());
        bean.addParams("diagnosisId",diagnosisId);

        if (getUID().equals("0")){
            ToastUtil.showToast(this,Constants.LOGIN_TOAST);
            return;
        }
        // The same edit-mode test as initView picks update over add, and only an update carries
        // the entry id.
        if (detailBean !=null&&detailBean.getId()!=0){
            bean.addParams("id",detailBean.getId());
            addSilkBagImpl.UpdateSilkBag(bean);
        }else {
            addSilkBagImpl.AddSilkBag(bean);
        }
    }

    /**
     * 已有的服务器图片直接拼进 images，其余图片压缩后上传
     */
    private void compressMultiListener() {
        showProgressDialog("正在保存...");
        // Each server path moves at most one matching grid item (the first whose path contains it)
        // out of the adapter and into images. Only new images are then left for createFiles.
        if (imgarray!=null&&imgarray.length>0){
            for (int i=0;i<imgarray.length;i++){
                for (int j=0;j<imageadapter.mData.size()-1;j++){
                    if (imageadapter.mData.get(j).getPath().contains(imgarray[i])){
                        images = images+imgarray[i]+";";
                        imageadapter.mData.remove(j);
                        break;
                    }
                }
            }
        }
        // If every image was already on the server, the kept ones are saved as they are.
        if (createFiles().isEmpty()){
            closeProgressDialog();
            GetData();
        }else {
            // The compressed files go to the upload presenter, whose handData callback appends the
            // returned path to images and calls GetData.
            Luban.compress(this, createFiles())
                    .putGear(4)
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始
                            Log.i("wei", "start");
                        }

                        @Override
                        public void onSuccess(List<File> files) {
                            for (int i = 0; i < files.size(); i++) {
                                LogUtils.i("success:" + files.get(i).getAbsolutePath());
                            }
                            uploadImagesPrestener.upload(files, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //压缩失败
                            closeProgressDialog();
                            LogUtils.e("zns", "" + e.getMessage());
                        }
                    });
        }

    }
    @BindView(R.id.addhealth_silkbag_disname)
    TextView DisName;
    @BindView(R.id.addhealth_silkbag_disselect)
    EditText InputDecision;
    @OnClick(R.id.addhealth_silkbag_selectdis)
    public void SelectDisOnclick(){
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(userId)){
            ToastUtil.showToast(getContext(),Constants.LOGIN_TOAST);
            return;
        }
        // Throws NumberFormatException if userId is not numeric.
        bundle.putInt("patientId",Integer.valueOf(userId));
        ActivityUtils.startActivity(HealthSilkBagSelectDisActivity.class, bundle);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_addhealthsilkbag_layout;
    }

    /**
     * Runs on the main thread and ignores other message types. Type 40 carries an EffectDetailBean
     * whose id, diagnosis id and name are copied. Type 64 carries a DiagnosisBean: it sets
     * diagnosisId and clears diseaseId, so a save then depends on the diagnosis alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandlMessage(MyEventMessage<Object> myEventMessage) {
        if (myEventMessage.getMsgType() == 40) {
            disBean = (EffectDetailBean) myEventMessage.getData();
            diseaseId =""+disBean.getId();
            diagnosisId = ""+disBean.getDiagnosisId();
            diseaseName = disBean.getName();
            if (disBean == null) {
                DisName.setText("");
            } else {
                DisName.setText(disBean.getName());
            }
        }else if(myEventMessage.getMsgType() == 64){//就诊记录
            DiagnosisBean Bean = (DiagnosisBean) myEventMessage.getData();
            diagnosisId = ""+Bean.getId();
            diseaseId = "";
            diseaseName = Bean.getName();

            disBean.setName(Bean.getName());
            disBean.setId(Bean.getId());
            if (disBean == null) {
                DisName.setText("");
            } else {
                DisName.setText(disBean.getName());
            }
        }
    }

    @Override
    public void noData() {

    }

    @Override
    public void setPresenter(AddSilkBagContract.AddSilkBagPresenter presenter) {

    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void AddSilkBagSucess(String message) {
        ToastUtil.showToast(this,message);
        EventBus.getDefault().post(new MyEventMessage<Object>(true, 80));
        finish();
    }

    @Override
    public void UpdateSilkBagSucess(PatientDetailBean.SilkBagBean silkBagBean) {
        ToastUtil.showToast(this,"编辑成功");
        EventBus.getDefault().post(new MyEventMessage<Object>(silkBagBean, 81));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


}
