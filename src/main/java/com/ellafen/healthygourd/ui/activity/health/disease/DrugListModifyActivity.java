/*
 * Shows and edits the drug list of a disease record. initView copies the medicines from the "bean"
 * extra into list and hands list to DrugListAdapter. The top bar's right text opens
 * DiseaseDetailAddDrugActivity, and each new drug comes back as a type-57 EventBus message that is
 * appended to list. getCommitData builds a request from the record's disease fields, the user id
 * and list, and gives it to the presenter, which reports back through the view callbacks. EventBus
 * registration lasts from initView until onDestroy.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DrugListAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseMotifyDataDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrugListModifyActivity extends BaseActivity implements DiseaseAddDataDetailContract.DiseaseModifyView {
    @BindView(R.id.drug_list_topbar)
    TopBar topBar;
    @BindView(R.id.drug_list_rv)
    RecyclerView drug_list_rv;
    /**
     * Holds the working copy of the drugs. The adapter and the commit request both use this list.
     */
    private List<DrugBean> list = new ArrayList<>();
    private DrugListAdapter adapter;
    DiseaseAddDataDetailContract.DiseaseModifyPresenter diseaseModifyPresenter;
    private DiseaseDetailBean diseaseDetailBean;


    @Override
    public void initView() {
        diseaseModifyPresenter = new DiseaseMotifyDataDetailPrestenerImpl(this, this);

        try {

            // If the extra is missing, the getMedicineList call throws, the catch swallows it and
            // the screen starts empty with diseaseDetailBean null, which getCommitData checks for.
            diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
            List<DrugBean> druglist = diseaseDetailBean.getMedicineList();
            // A null or empty medicine list leaves list empty instead of failing.
            if (druglist != null && druglist.size() > 0) {
                list.addAll(druglist);
            }
        } catch (Exception e) {
        }

        EventBus.getDefault().register(this);
        topBar.setTitle("药物");

        topBar.setRightTxtListener("添加药物", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the whole extras bundle, so the add screen receives the same "bean"
                // that this screen received.
                ActivityUtils.startActivity(DiseaseDetailAddDrugActivity.class, getIntent().getExtras());
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        drug_list_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        drug_list_rv.setHasFixedSize(true);
        adapter = new DrugListAdapter(this);
        drug_list_rv.setAdapter(adapter);
        initData();

        // Runs after the adapter is attached, so the initial drugs are shown in the view that is
        // already set up.
        adapter.addmList(list);
    }

    private void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(DrugListModifyActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {

        // Type 57 carries a DrugBean as its data. It is appended to list, which is handed back to
        // the adapter before a full refresh.
        if (myEventMessage.getMsgType() == 57 && null != myEventMessage && !isFinishing()) {
            DrugBean drugBean = (DrugBean) myEventMessage.getData();
            list.add(drugBean);
            adapter.setmList(list);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseModifyPresenter presenter) {

    }

    @Override
    public void fail(String data) {
        ToastUtil.showToast(activity, data);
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
    public void setDataSucc(BaseBean stringCommonListBean) {
        // The toast text means "saved successfully".
        ToastUtil.showToast(activity, "保存成功");
        if (list.size() > 0) {
            // Message 53 is posted only when at least one drug exists. For example, with an empty
            // list the screen closes without posting.
            EventBus.getDefault().post(new MyEventMessage(53));

        }
        finish();
    }

    @Override
    public void handLoadData(ResponseData<String> commonListBean) {

    }

    // Sends the disease record together with the current drug list for saving
    private void getCommitData() {
        // Guards against a record that could not be read from the extras. The toast asks the user
        // to refresh and open the screen again.
        if (diseaseDetailBean == null) {
            ToastUtil.showToast(activity, "刷新重进");
            return;
        }

        RequestBean mRequestBean = new RequestBean();
        // getDisease() must be non-null here, because each of these five fields is read through
        // it.
        mRequestBean.addParams("name", diseaseDetailBean.getDisease().getName());
        mRequestBean.addParams("id", diseaseDetailBean.getDisease().getId());
        mRequestBean.addParams("hospitalId", diseaseDetailBean.getDisease().getHospitalId());
        mRequestBean.addParams("doctorId", diseaseDetailBean.getDisease().getDoctorId());
        mRequestBean.addParams("diagnosisId", diseaseDetailBean.getDisease().getDiagnosisId());
        mRequestBean.addParams("customerId", getUID());
        // The whole list object is sent, so it includes every drug added through type-57 events.
        mRequestBean.addParams("medicines", list);
        diseaseModifyPresenter.commitData(mRequestBean, true);
    }

    @Override
    public void AddSilkBagSucess(String bean) {

    }
}
