/*
 * Shows the hospitals for the current region, loaded through HospPrestenerImpl, with a top bar for
 * going back and changing the region. The Type extra (default 48) is passed both to
 * SelectHospActivity when a hospital is tapped and to SearchHospHistoryActivity when the search
 * field is tapped. cityId and regionName start as defaults, are replaced from MyApplication in
 * initView, and change again on an EventBus message of type 49, which also reloads the list.
 * Messages of type 71 or 72 close the screen. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.MyApplication;
import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchHospAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.HospPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.search.kindmenu.SelectHospActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
医院搜索
 */
public class SearchHospitalAndDoctorActivity extends BaseActivity implements SearchHospContract.HospView {

    @BindView(R.id.hospital_doctor_topbar)
    TopBar topBar;
    @BindView(R.id.hospital_doctor_search_tv)
    TextView search_tv;
    @BindView(R.id.hospital_doctor_rv)
    RecyclerView mRecyclerView;

    /**
     * Set in initView to the most recently initialized instance; nothing in this class resets it.
     */
    public static Activity instance;
    private SearchHospAdapter adapter;
    private int type;
    /**
     * Defaults used until initView copies MyApplication's city or a type-49 event supplies a new
     * one.
     */
    private String cityId = "10";
    private String  regionName="上海";
    RequestBean requestBean;
    HospPrestenerImpl hospPrestener;
    /**
     * The current cityId, regionName and Type are passed, so after a city change the search screen
     * uses the new city.
     */
    @OnClick(R.id.hospital_doctor_search_tv)
    public void clickHospSearch() {

        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        bundle.putString("regionName", regionName);
        bundle.putInt("Type", type);
        ActivityUtils.startActivity(SearchHospHistoryActivity.class, bundle);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_doctor;
    }

    @Override
    public void initView() {
        mRequestPermission();
        instance = this;
        // Falls back to 48 when the launching intent has no "Type" extra.
        type = getIntent().getIntExtra("Type", 48);
        EventBus.getDefault().register(this);
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle("医院和医生");
        // The fixed initial label is replaced below and again on each type-49 event.
        topBar.setRightTxtListener("上海", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SelectLocActivity.class);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SearchHospAdapter(this) {
            @Override
            public void clickItem(HospBean hospBean, int position) {
                // Each tap passes the tapped hospital and this screen's Type.
                SelectHospActivity.gotoThisAct(hospBean, type);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // regionName starts non-empty, so the app-wide city id and name replace the defaults here.
        if (!TextUtils.isEmpty(regionName) && !"".equals(regionName)) {
            cityId=MyApplication.cityId;
            regionName= MyApplication.cityName;
            // Shows splitLoc of the region name, or the default label when splitLoc gives an empty
            // string.
            topBar.setRightTxt(TextUtils.isEmpty(StringUtils.splitLoc(regionName)) ? "上海" : StringUtils.splitLoc(regionName));
        }
        getData();
    }

    private void getData() {
        // A new presenter and request are built on every call, so a reload sends only the current
        // region and city.
        hospPrestener=new HospPrestenerImpl(this);
        requestBean=new RequestBean();
        // An empty regionName falls back to the default label, and a null cityId (for example when
        // MyApplication.cityId was null) falls back to "10".
        requestBean.addParams("regionName",TextUtils.isEmpty(regionName)?"上海":regionName);
        requestBean.addParams("cityId",cityId==null?"10":cityId);
        hospPrestener.getDataHosp(requestBean,true);
    }

    @Override
    public void setPresenter(SearchHospContract.HospPresenter presenter) {

    }

    @Override
    public void fail(String errorMsg) {
        ToastUtil.showToast(activity, errorMsg);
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
    public void setDataHospSucc(ResponseData<List<HospBean>> data) {
        // Replaces the whole list with the result; there is no paging on this screen.
        adapter.setmList(data.getResult());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataHospFail() {

    }

    @Override
    public void setDataSearchSucc(ResponseData<List<HospBean>> data) {

    }

    @Override
    public void setDataSearchFail() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMyMessage(MyEventMessage<CityListBean> message) {

        // Type 49 carries the chosen city: its name is shown through splitLoc and stored, its id
        // is stored as text, and the list reloads. This is skipped once the activity is finishing
        // or topBar is gone.
        if (message.getMsgType() == 49) {
            if (topBar != null && !isFinishing()) {
                topBar.setRightTxt(StringUtils.splitLoc("" + message.getData().getName()));
                regionName=message.getData().getName();
                cityId=""+message.getData().getId();
                getData();
            }

        }
        // Both 71 and 72 close this screen unless it is already finishing.
        if (message.getMsgType() == 71 || message.getMsgType() == 72) {
            if (!isFinishing()) {
                finish();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so no more events reach the destroyed activity.
        EventBus.getDefault().unregister(this);

    }
}
