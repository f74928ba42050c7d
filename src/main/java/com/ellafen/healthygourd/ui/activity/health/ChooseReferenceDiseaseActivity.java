/*
 * Shows a vertical list of reference diseases for the patient whose id arrives in the launching
 * intent, and hands the tapped entry on. initView reads the intent extras, sets up the top bar and
 * RecyclerView, then calls getData. The presenter fetches the list and calls back showProgress,
 * hideProgress and setDataSucc, which swaps the server list into the adapter. A tap either opens
 * DiseaseReferenceActivity when type is 1 or posts the entry on EventBus, and in both cases closes
 * this screen.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ReferenceDiseaseAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.ReferenceDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseReferenceListContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseReferenceListPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseReferenceDiseaseActivity extends BaseActivity implements DiseaseReferenceListContract.DiseaseReferenceListView{
    @BindView(R.id.choose_reference_disease_topbar)
    TopBar topBar;
    @BindView(R.id.choose_reference_disease_rv)
    RecyclerView reference_disease_rv;
    private ReferenceDiseaseAdapter adapter;
    private DiseaseReferenceListPrestenerImpl diseaseReferenceListPrestener;
    /**
     * Holds the rows the adapter is showing; setDataSucc hands this same list to the adapter, so a
     * click position indexes exactly what was drawn. It starts empty until the response arrives.
     */
    private List<ReferenceDiseaseBean.DiseaseListBean> list;
    private String patientId;
    private String patientName;
    /**
     * A value of 1 makes a tap open the detail screen; any other value, including the default 0
     * when the extra is missing, posts the pick on EventBus instead.
     */
    private int type;
    @Override
    public void initView() {
        patientId=getIntent().getStringExtra("patientId");

        // The patient id is written into the app user bean, when one exists, before any request is
        // made; getData repeats the same step.
        LoginBean bean=getAppUserBean();
        if(bean!=null){
            bean.setPatientId(patientId);
            setAppUser(bean);
        }
        patientName=getIntent().getStringExtra("patientName");
        type=getIntent().getIntExtra("type",0);
        list=new ArrayList<>();
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle("选择参考病症");
        topBar.setRightTextGone();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        reference_disease_rv. setLayoutManager(mLayoutManager);
        reference_disease_rv. setHasFixedSize(true);
        reference_disease_rv.addItemDecoration( new DividerItemDecoration( this ,DividerItemDecoration.VERTICAL));
        adapter=new ReferenceDiseaseAdapter(this);
        reference_disease_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReferenceDiseaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if(type==1){
                    Bundle bundle=new Bundle();
                    bundle.putString("patientId",patientId);
                    bundle.putString("patientName",patientName);
                    // The id becomes a string by concatenation, so a numeric id such as 12 is
                    // passed as "12".
                    bundle.putString("diseaseId",list.get(pos).getId()+"");
                    bundle.putString("ParetentActivity","ChooseReferenceDiseaseActivity");
                    ActivityUtils.startActivity(DiseaseReferenceActivity.class,bundle);
                }else{
                    // 54: event tag for a chosen reference disease
                    EventBus.getDefault().post(new MyEventMessage(list.get(pos), 54));
                }
                // Both branches close this picker, so it does not stay on the back stack after a
                // pick.
                ChooseReferenceDiseaseActivity.this.finish();
            }
        });
        getData();
    }
    private void getData(){
        // A fresh presenter is built on every call, with this activity as its view.
        diseaseReferenceListPrestener=new DiseaseReferenceListPrestenerImpl(this);
        RequestBean bean= new RequestBean();
        bean.addParams("patientId",patientId);
        LoginBean loginBean=getAppUserBean();
        if(loginBean!=null){
            loginBean.setPatientId(patientId);
            setAppUser(loginBean);
        }
        // Results come back through showProgress, hideProgress and setDataSucc, or through fail
        // and noData, which do nothing and leave the list as it was.
        diseaseReferenceListPrestener.getDiseaseReferenceList(bean,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_reference_disease;
    }

    @Override
    public void setPresenter(DiseaseReferenceListContract.DiseaseReferenceListPrestener presenter) {

    }

    @Override
    public void fail(String msg) {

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
    public void setDataSucc(ResponseData<ReferenceDiseaseBean> data) {
        // The server list replaces the local one rather than being merged into it, so a repeated
        // load shows only the newest results.
        list=data.getResult().getDiseaseList();
        adapter.setmList(list);
        adapter.notifyDataSetChanged();
    }
}
