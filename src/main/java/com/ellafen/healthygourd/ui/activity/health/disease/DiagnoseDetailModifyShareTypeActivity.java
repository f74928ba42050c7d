/*
 * Lets the user choose one of two sharing modes for a disease record passed in the intent, and
 * saves that choice through a presenter. initView reads the serialized DiseaseDetailBean and
 * creates a ShareTypeBean that starts with type "1". It then preselects an option from the
 * record's isShare flag, and the two click handlers switch the check images and rewrite the bean's
 * labels and type. Save sends the record's ids plus the chosen type to the presenter, which
 * answers through fail or setDataSucc. Success posts message type 53 and closes the screen, while
 * the back button posts the current bean with message type 66.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.ShareTypeBean;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseMotifyDataDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class DiagnoseDetailModifyShareTypeActivity extends BaseActivity implements DiseaseAddDataDetailContract.DiseaseModifyView {
    /**
     * Current selection; its type string becomes the integer isShare sent on save, so it must stay
     * "1" or "2" for parseInt to succeed.
     */
    private ShareTypeBean bean;
/**
 * Created in initView with this activity passed for both constructor arguments.
 */
DiseaseAddDataDetailContract.DiseaseModifyPresenter diseaseModifyPresenter;
    @BindView(R.id.diagnose_share_type_topbar)
    TopBar topbar;
    @BindView(R.id.share_type_GK_ig)
    ImageView share_type_gk;
    @BindView(R.id.share_type_me_ig)
    ImageView share_type_me;
    DiseaseDetailBean diseaseDetailBean;
    @Override
    public void initView() {
        diseaseModifyPresenter=new DiseaseMotifyDataDetailPrestenerImpl(this,this);
        // Null when the intent carries no "bean" extra; commitData checks for that case.
        diseaseDetailBean= (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        bean=new ShareTypeBean("匿名公开","可匿名分享给其他病人","1");

        // If the record or its disease is missing, the exception is swallowed and no option is
        // preselected, so both images keep their layout visibility while bean still holds type
        // "1".
        try{
            // isShare 1 selects the first option; any other value, such as 2 or 0, selects the
            // second.
            if (diseaseDetailBean.getDisease().getIsShare()==1){
                SelectGkOncilckj();
            }else{
                SelectMeOnclick();
            }
        }catch (Exception e){

        }
        topbar.setTitle("病症分享");

        topbar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event carries bean rather than the record, so the receiver gets the
                // on-screen choice even when it was never saved.
                EventBus.getDefault().post(new MyEventMessage(bean, 66));
                finish();

            }
        });
        topbar.setRightTxtListener("保存",new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                commitData();

            }
        });
    }
private void  commitData(){
    // With no record there are no ids to send, so no request is made.
    if (diseaseDetailBean==null){
        ToastUtil.showToast(activity,"刷新重进");
    }else{
        RequestBean requestBean=new RequestBean();
        requestBean.addParams("name",diseaseDetailBean.getDisease().getName());
        requestBean.addParams("id",diseaseDetailBean.getDisease().getId());
        requestBean.addParams("hospitalId",diseaseDetailBean.getDisease().getHospitalId());
        requestBean.addParams("doctorId",diseaseDetailBean.getDisease().getDoctorId());
        requestBean.addParams("diagnosisId",diseaseDetailBean.getDisease().getDiagnosisId());
        requestBean.addParams("customerId",getUID());
        requestBean.addParams("patientId",diseaseDetailBean.getPatient().getId());
        // For example, after picking the second option the type is "2", so the request carries
        // isShare 2.
        requestBean.addParams("isShare",Integer.parseInt(bean.getType()));
        // The presenter's answer comes back through fail or setDataSucc below.
        diseaseModifyPresenter.commitData(requestBean,true);
    }
}
    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose_share_type;
    }
    /**
     * Called both by clicks and directly from initView, so it takes no view argument and relies
     * only on fields set by then.
     */
    @OnClick(R.id.share_type_select_gk)
    public void SelectGkOncilckj(){
        share_type_gk.setVisibility(View.VISIBLE);
        share_type_me.setVisibility(View.INVISIBLE);
        // Updating the labels along with the type keeps bean consistent for the receiver of the
        // type 66 event on back.
        bean.setNameShare("匿名公开");
        bean.setNameTitle("可匿名分享给其他病人");
        bean.setType("1");
    }
    @OnClick(R.id.share_type_select_me)
    public void SelectMeOnclick(){
        share_type_gk.setVisibility(View.INVISIBLE);
        share_type_me.setVisibility(View.VISIBLE);
        bean.setNameShare("仅自己可见");
        bean.setNameTitle("仅自己分析记录");
        bean.setType("2");

    }

    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseModifyPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity,msg);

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
    public void handLoadData(ResponseData<String> data) {

    }

    @Override
    public void AddSilkBagSucess(String message) {

    }

    @Override
    public void setDataSucc(BaseBean data) {
        // Posts message type 53 to EventBus subscribers before the screen closes.
        EventBus.getDefault().post(new MyEventMessage(53));
        ToastUtil.showToast(activity,"更新成功");
        finish();
    }
}
