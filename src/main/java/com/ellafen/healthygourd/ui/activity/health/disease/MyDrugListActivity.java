/*
 * Shows the drugs recorded for one disease and lets the user open one for editing, delete one
 * after confirming, or start adding a new one. The disease arrives either as a serialized "bean"
 * extra or as plain "diseaseId"/"diseaseName" string extras; the plain-extras path sets type to
 * "1", and then leaving the screen reopens the main screen. Data goes through the presenter:
 * queryDrugByDiseaseId results replace list in queryDrugByDiseaseIdSucess, and a successful delete
 * triggers a fresh query. Additions and edits made on other screens come back as EventBus messages
 * to handleData, so the activity registers in initView and unregisters in onDestroy.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DrugListAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DrugListEditContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DrugListEditPrestenerImpl;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDrugListActivity extends BaseActivity implements DrugListEditContract.DrugListEditView{

    @BindView(R.id.drug_list_topbar)
    TopBar topBar;
    @BindView(R.id.drug_list_rv)
    RecyclerView drug_list_rv;

    /**
     * Backing list handed to the adapter through addmList and setmList; every change to it here is
     * followed by an adapter notify call.
     */
    private List<DrugBean> list = new ArrayList<>();
    private DrugListAdapter adapter;
    private DiseaseDetailBean diseaseDetailBean;
    private DrugListEditPrestenerImpl drugListEditPrestener;
    /**
     * A single request object is reused for every query and delete; initView puts the diseaseId in
     * it.
     */
    private RequestBean requestBean;
    private String type; // "1": back goes to the main screen
    /**
     * Row last tapped for editing. It stays -1 until a tap and tells the edit message which row to
     * replace.
     */
    private int click_pos = -1;


    @Override
    public void initView() {
        if (getIntent().getSerializableExtra("bean") == null) {
            // opened with plain extras instead of a bean
            try {
                Bundle pushBund = getIntent().getExtras();
                for (String key : pushBund.keySet()) {
                    LogUtils.e("xyz Bundle Content", "Key=" + key + ", content=" + pushBund.getString(key));
                }
                String diseaseId = pushBund.getString("diseaseId");
                String diseaseName = pushBund.getString("diseaseName");
                // Example: "42" gives a disease with id 42L and the given name. A blank id leaves
                // diseaseDetailBean null, so nothing is queried and delete does nothing. A
                // non-numeric id makes Long.valueOf throw, which the catch swallows before type is
                // set.
                if (diseaseId != null && !TextUtils.isEmpty(diseaseId.trim())) {
                    diseaseDetailBean = new DiseaseDetailBean();
                    diseaseDetailBean.setDisease(new DiseaseDetailBean.DiseaseBean());
                    diseaseDetailBean.getDisease().setId(Long.valueOf(diseaseId));
                    diseaseDetailBean.getDisease().setName(diseaseName);
                }
                // Reached only if nothing above threw, even when no disease was built.
                type = "1";
            } catch (Exception e) {
            }

        } else {
            try {
                diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
                // The local name shadows the field. If the extras lack "type", the result is null,
                // which acts like any value other than "1".
                String type = getIntent().getExtras().getString("type");
                this.type = type;
            } catch (Exception e) {
                this.type = null;
            }
        }
        drugListEditPrestener = new DrugListEditPrestenerImpl(this);
        requestBean = new RequestBean();

        EventBus.getDefault().register(this);
        topBar.setTitle("\u836f\u7269");
        topBar.setRightTxtListener("\u6dfb\u52a0\u836f\u7269", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Without a disease, the add screen gets an empty bundle.
                if (diseaseDetailBean != null) {
                    bundle.putSerializable("bean", diseaseDetailBean);
                }
                ActivityUtils.startActivity(MyDiseaseAddDrugActivity.class, bundle);
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != null && type.equals("1")) {
                    Intent intent = new Intent(getActivity(), MainActivityNew.class);
                    // NEW_TASK with CLEAR_TOP removes the activities stacked above an existing
                    // main screen and brings it forward, instead of piling a new copy on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });

        drug_list_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        drug_list_rv.setHasFixedSize(true);
        adapter = new DrugListAdapter(this);
        drug_list_rv.setAdapter(adapter);

        // initData does nothing, so the adapter starts empty and rows appear only after a query
        // result or an event.
        initData();
        adapter.addmList(list);
        adapter.setOnItemClickListener(new DrugListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                click_pos = pos;
                // The position is also sent along, but the reply is matched through click_pos, not
                // through that extra.
                DrugBean bean = list.get(pos);
                Bundle bdl = new Bundle();
                bdl.putSerializable("drugbean", bean);
                bdl.putInt("position", pos);
                bdl.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(MyDiseaseEditDrugActivity.class, bdl);
            }
        });
        adapter.setOnlongclickItemListener(new DrugListAdapter.longclickItemListener() {

            @Override
            public void onItemClick(final int pos) {
                // A long press only opens the confirmation; nothing is deleted until the positive
                // button is pressed.
                deleteDrug(pos);
            }
        });

        // With no disease, no initial query runs and the list stays empty.
        if (diseaseDetailBean != null && diseaseDetailBean.getDisease() != null) {

            requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());

            drugListEditPrestener.queryDrugByDiseaseId(requestBean);
        }


    }

    private void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (type != null && type.equals("1")) {
            Intent intent = new Intent(getActivity(), MainActivityNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {
        // a drug was added
        if (myEventMessage.getMsgType() == 57) {

            DrugBean bean = (DrugBean) myEventMessage.getData();
            // The added drug is shown right away; the reload that follows then replaces the whole
            // list.
            list.add(bean);
            adapter.setmList(list);
            adapter.notifyDataSetChanged();
            // reload so that the new row carries the id the server gave it (edit and delete send it)
            if (diseaseDetailBean != null) drugListEditPrestener.queryDrugByDiseaseId(requestBean);
        }
        // the clicked drug was edited
        if (myEventMessage.getMsgType() == 67) {
            DrugBean bean = (DrugBean) myEventMessage.getData();
            // Replaces the row at click_pos. This relies on the list not being reordered or
            // reloaded between the tap and the edit message.
            list.set(click_pos, bean);
            adapter.setmList(list);
            adapter.notifyItemChanged(click_pos);
        }
    }

    @Override
    public void setPresenter(DrugListEditContract.DrugListEditPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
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
    public void queryDrugByDiseaseIdSucess(ResponseData<List<DrugBean>> Data) {
        // A null or empty result also clears the list, so a disease with no drugs shows no stale
        // rows.
        if (Data != null && Data.getResult() != null && Data.getResult().size() > 0) {
            list.clear();
            list.addAll(Data.getResult());
            adapter.setmList(list);
            adapter.notifyDataSetChanged();
        } else {
            list.clear();
            adapter.setmList(list);
            adapter.notifyDataSetChanged();

        }


    }

    @Override
    public void deleteDrugByDiseaseIdSucess(ResponseData<String> Data) {
        ToastUtil.showToast(this, Constants.ErrorToast_Detete_sucess);
        // The list is refreshed from the server rather than changed locally, so the deleted row
        // disappears only when the query returns.
        drugListEditPrestener.queryDrugByDiseaseId(requestBean);

    }

    private void deleteDrug(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u786e\u8ba4\u5220\u9664\uff1f");
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming does nothing when no disease is known.
                if (diseaseDetailBean == null || diseaseDetailBean.getDisease() == null) {
                    return;
                }
                requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
                // position was captured at the long press; the row at that index is read only when
                // the user confirms.
                requestBean.addParams("medicineId", list.get(position).getMedicineId());
                requestBean.addParams("Id", list.get(position).getId());
                drugListEditPrestener.deleteDrugByDiseaseId(requestBean);
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", null);
        builder.create().show();
    }
}
