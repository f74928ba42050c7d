/*
 * Lets the user pick a disease entry for a silk bag. Each resume loads the entries for patientId
 * and the logged-in user through the presenter and shows them in a list. Tapping an entry posts it
 * on EventBus and closes the screen. Tapping the position just past the last entry opens the
 * diagnosis search history instead. patientId comes from the intent extras, or from the logged-in
 * user's id when there are no extras.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HealthSilkBagSelectDisAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.EffectDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.SilkBagSelectDisContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.SilkBagSelectDisPresenterImpl;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchDiagnosisHistoryActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthSilkBagSelectDisActivity extends BaseActivity implements SilkBagSelectDisContract.SilkBagSelectDisBagView {
    @BindView(R.id.healthsilkbag_selectdis_topBar)
    TopBar topBar;
    @BindView(R.id.healthsilkbag_selectdis_ry)
    RecyclerView selectdis_ry;
    private List<EffectDetailBean> Mydata;
    private HealthSilkBagSelectDisAdapter Myadapter;
    SilkBagSelectDisPresenterImpl silkBagSelectDisImpl;
    /**
     * Stays null when neither the extras nor the user id give a number, and is then sent as null.
     */
    private Integer patientId;

    @Override
    public int getLayoutId() {
        return R.layout.activty_healthsilkbag_selectdis;
    }

    @Override
    public void initView() {
        topBar.setTitle("选择病症");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTextGone();
        try {
            // Bundle.getInt returns 0 when extras exist but have no "patientId" key, so the
            // fallback below runs only when reading the extras throws, such as when there are
            // none.
            patientId = getIntent().getExtras().getInt("patientId");
        } catch (Exception e) {
            // fall back to the logged-in user's id
            try {
                // A null user, a null id or a non-numeric id here leaves patientId null.
                patientId = Integer.valueOf(getAppUserBean().getId());
            } catch (Exception ex) {
                patientId = null;
            }
        }

        silkBagSelectDisImpl = new SilkBagSelectDisPresenterImpl(this);
        Mydata = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        selectdis_ry.setLayoutManager(manager);
        selectdis_ry.setHasFixedSize(true);
        Myadapter = new HealthSilkBagSelectDisAdapter(this, Mydata);
        selectdis_ry.setAdapter(Myadapter);
        Myadapter.setOnItemClickListener(new HealthSilkBagSelectDisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A position equal to the data size lies past the last entry: with 3 entries,
                // position 3 goes to the search history and positions 0 to 2 post an entry.
                if (pos == Mydata.size()) {
                    SearchDiagnosisHistoryActivity.gotoThisAct(false);
                    finish();
                } else {
                    // The selected EffectDetailBean is posted with code 40, and subscribers tell
                    // this event apart by that code.
                    EventBus.getDefault().post(new MyEventMessage<>(Mydata.get(pos), 40));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading needs a logged-in user with an id; otherwise the user sees a toast and the login
        // screen, and this check runs again on every resume.
        if (getAppUserBean() != null && !TextUtils.isEmpty(getAppUserBean().getId())) {
            RequestBean bean = new RequestBean();
            bean.addParams("patientId", patientId);
            bean.addParams("customerId", getAppUserBean().getId());
            silkBagSelectDisImpl.SilkBagSelectDis(bean);
        } else {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void noData() {

    }

    @Override
    public void fail(String msg) {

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
    public void setPresenter(SilkBagSelectDisContract.SilkBagSelectDisPresenter presenter) {

    }


    @Override
    public void SilkBagSelectDisSucess(List<EffectDetailBean> Data) {
        // The list is changed in place because the adapter holds this same instance.
        Mydata.clear();
        Mydata.addAll(Data);
        Myadapter.notifyDataSetChanged();
    }
}
