/*
 * Collects a patient, a creation method and, for the reference method, a reference disease, then
 * opens the matching editor screen with them in a Bundle. The patient comes back through
 * onActivityResult from WhosCaseActivity, while the method and the reference disease arrive as
 * EventBus messages. The create button checks its inputs in order: patient, then method, then (for
 * the reference method) whether a reference disease was picked.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ReferenceDiseaseBean;
import com.ellafen.healthygourd.event.HandlerDiseaseTypeMessage;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.home.WhosCaseActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseCreateActivity extends BaseActivity {
    @BindView(R.id.disease_create_topbar)
    TopBar topBar;
    @BindView(R.id.choose_create_method_stv)
    SuperTextView choose_stv;
    @BindView(R.id.choose_create_reference_disease_stv)
    SuperTextView choose_reference_stv;
    @BindView(R.id.disease_create_whosecase_stv)
    SuperTextView disease_create_whosecase_stv;
    /**
     * -1 means no method chosen yet; setType stores the posted value, and the create button acts
     * only on 0 (new) or 1 (reference), so any other value makes the button do nothing.
     */
    private int type = -1;
    private String patientId,name;
    /**
     * Stays 0 until a reference disease is picked, so the new-method path sends the string "0" as
     * diseaseId.
     */
    private int diseaseid;
    /**
     * Set to 1 by handData when a reference disease is picked and never reset; it is only
     * consulted when type is 1.
     */
    private int flag;

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; both subscribers run on the main thread, so
        // they can update the rows directly.
        EventBus.getDefault().register(this);
        topBar.setTitle("病症创建");
        topBar.setRightTxtListener("创建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patient is checked first, so with neither patient nor method chosen only the
                // patient prompt appears.
                if(TextUtils.isEmpty(patientId)){
                    ToastUtil.showToast(DiseaseCreateActivity.this,"请选择病症人员!");
                    return;
                }
                if(type==-1){
                    ToastUtil.showToast(DiseaseCreateActivity.this,"请选择创建方式!");
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("patientId",patientId);
                    bundle.putString("patientName",name);
                    bundle.putString("diseaseId",diseaseid+"");
                    if(type==0){
                        ActivityUtils.startActivity(DiseaseAddNewActivity.class,bundle);
                    }else if(type==1){
                        // The reference method needs a picked reference disease; the new method
                        // ignores flag.
                        if(flag!=1){
                            ToastUtil.showToast(DiseaseCreateActivity.this,"请选择参考病症!");
                        }else{
                            ActivityUtils.startActivity(DiseaseReferenceActivity.class,bundle);
                        }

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
        choose_stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ChooseCreateMethodActivity.class);
            }
        });
        choose_reference_stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reference chooser is given the patient id, so it cannot open before a
                // patient is picked.
                if(TextUtils.isEmpty(patientId)){
                    ToastUtil.showToast(DiseaseCreateActivity.this,"请选择病症人员!");
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("patientId",patientId);
                ActivityUtils.startActivity(ChooseReferenceDiseaseActivity.class,bundle);
            }
        });
        disease_create_whosecase_stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiseaseCreateActivity.this,WhosCaseActivity.class);
                intent.putExtra("type","disease_create");
                // Request code 100 is the one onActivityResult matches to read the chosen patient.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_create;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(DiseaseCreateActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 7 for request 100 updates the patient; any other result keeps the
        // previous name and id.
        if (requestCode == 100 && resultCode == 7) {
            //重新绘制当前页面
             name = data.getStringExtra("name");
             patientId = data.getStringExtra("patientId");
            disease_create_whosecase_stv.setRightString(name);
            ((TextView) disease_create_whosecase_stv.findViewById(disease_create_whosecase_stv.getViewId(4))).setTextColor(getResources().getColor(R.color.black_color));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setType(HandlerDiseaseTypeMessage msg) {
        type = msg.getType();
        // Value 1 reveals the reference-disease row; any other value, 0 included, hides it and
        // shows the new-method label.
        if (msg.getType()==1) {
            choose_stv.setRightString("参考方式创建病症");
            choose_reference_stv.setVisibility(View.VISIBLE);
        } else {
            choose_stv.setRightString("全新方式创建病症");
            choose_reference_stv.setVisibility(View.GONE);
        }
        ((TextView) choose_stv.findViewById(choose_stv.getViewId(4))).setTextColor(getResources().getColor(R.color.black_color));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handData(MyEventMessage msg) {
        // Only message type 54 is handled, and its payload must be a
        // ReferenceDiseaseBean.DiseaseListBean or the cast throws.
        if (msg.getMsgType() == 54) {
            ReferenceDiseaseBean.DiseaseListBean data= (ReferenceDiseaseBean.DiseaseListBean) msg.getData();
            choose_reference_stv.setRightString(data.getName());
            ((TextView) choose_reference_stv.findViewById(choose_reference_stv.getViewId(4))).setTextColor(getResources().getColor(R.color.black_color));
             diseaseid=data.getId();
             flag=1;//代表选择过参考病症

        }

    }


}
