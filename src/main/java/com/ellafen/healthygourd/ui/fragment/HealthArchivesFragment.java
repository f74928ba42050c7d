/*
 * Lists the signed-in customer's health archive members in a pull-to-refresh list and opens an
 * archive when a row is tapped. Every load goes through the refresh layout. Its refresh listener
 * calls getData, which sends customerId, page size and page number to the presenter, and the
 * presenter answers through getWhosCaseListSucess or fail, both of which end the refresh. Loading
 * starts when lazyLoad runs for a logged-in user and again when a type 73 EventBus message
 * arrives. Tapping a row records the chosen patient id on the stored app user before the detail
 * screen opens.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HealthArchivesAdapter;
import com.ellafen.healthygourd.base.LazyLoadFragment;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.ShowWhosCaseContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.ShowWhosCasePresenterIml;
import com.ellafen.healthygourd.ui.activity.health.ShowHealthActivity;
import com.ellafen.healthygourd.ui.activity.home.CreateHealthRecordsActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthArchivesFragment extends LazyLoadFragment implements ShowWhosCaseContract.WhosCaseView {

    @BindView(R.id.root_health)
    LinearLayout root_health;
    @BindView(R.id.health_archives_topbar)
    TopBar topBar;
    @BindView(R.id.health_archives_empty)
    LinearLayout empty;

    @BindView(R.id.health_archives_rv)
    RecyclerView rv_health;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private ShowWhosCasePresenterIml showWhosCasePresenterIml;
    private HealthArchivesAdapter adapter;
    /**
     * Sent as offset in each request. Nothing here changes it and load-more is switched off, so
     * every request asks for page 1.
     */
    private int CurrentPage=1;
    public HealthArchivesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);
        topBar.setTitle("健康档案");
        topBar.setLeftButtonNoPic();
        topBar.setRightTextGone();
        Log.i(Constants.LogTAG,"初始化健康档案");
        initRecycleView();
        initRefresh(refreshLayout);
        // Only pull-down refresh is offered, so the list is reloaded from the first page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This listener is the one place that calls getData, so calling startRefresh
                // elsewhere is how loads are triggered.
                getData();
            }
        });
        // The listener calls getData only when a refresh runs, which happens after initView
        // returns, so the presenter exists by then.
        showWhosCasePresenterIml = new ShowWhosCasePresenterIml(this);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayout.VERTICAL, false);
        rv_health.setLayoutManager(layoutManager);
        rv_health.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));
        adapter = new HealthArchivesAdapter(getActivity());
        rv_health.setAdapter(adapter);
        adapter.setOnItemClickListener(new HealthArchivesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The row's id is passed in the bundle and also stored as patientId on the saved
                // app user, so later code that reads the app user gets the selected member.
                String patientId=adapter.getData(pos).getId();
                Bundle bundle = new Bundle();
                bundle.putString("patientId", patientId);
                LoginBean loginBean=getAppUserBean();
                if(loginBean!=null){
                    loginBean.setPatientId(patientId);
                    setAppUser(loginBean);
                }
                ActivityUtils.startActivity(ShowHealthActivity.class, bundle);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_health_archives;
    }

    @Override
    protected void lazyLoad() {
       // Without a logged-in user nothing loads, and the list keeps its previous contents.
       if(GetIsLogin()){
           String msg="健康档案Fragment"+(isInit?"已经初始并已经显示给用户可以加载数据":"没有初始化不能加载数据")+">>>>>>>>>>>>>>>>>>>";
           Log.i(Constants.LogTAG,msg);
           // startRefresh runs the refresh listener set in initView, which performs the request.
           refreshLayout.startRefresh();
       }
    }

    @OnClick(R.id.health_archives_add_btn)
    public void goNewMember() {
        Intent intent = new Intent(getContext(), CreateHealthRecordsActivity.class);
        // Request code 10 identifies this launch when the creation screen returns a result.
        startActivityForResult(intent,10);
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
    public void getWhosCaseListSucess(List<LoginBean> loginBeans) {
        // A null or empty list shows the empty layout and hides the RecyclerView. Otherwise the
        // list is shown, and a "添加" action is put on the top bar that runs the same flow as the
        // add button. The adapter receives the new list in both cases.
        if(loginBeans==null||loginBeans.size()==0){
            empty.setVisibility(View.VISIBLE);
            rv_health.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            rv_health.setVisibility(View.VISIBLE);
            topBar.setRightTxtListener("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goNewMember();
                }
            });
        }
        adapter.setmList(loginBeans);
        adapter.notifyDataSetChanged();
        // Ending the refresh here and in fail stops the refresh header from spinning after a
        // reply.
        refreshLayout.finishRefreshing();
    }
    private void getData(){
        RequestBean requestBean=new RequestBean();
        requestBean.addParams("customerId", getUID());
        requestBean.addParams("rows", Constants.ROWS);
        requestBean.addParams("offset", CurrentPage);
        showWhosCasePresenterIml.getWhosCaseList(requestBean,false);
    }
    @Override
    public void fail(String msg) {
        // mActivity comes from the base class; the error also ends the refresh and closes any
        // progress dialog.
        ToastUtil.showToast(mActivity,msg);
        refreshLayout.finishRefreshing();
        hideProgress();
    }

    @Override
    public void noData() {

    }

    @Override
    public void setPresenter(ShowWhosCaseContract.WhosCasePresenter presenter) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handData(MyEventMessage messageEvent) {
        // 73：档案列表需要刷新
        if(messageEvent.getMsgType()==73){
            // Follows the same path as lazyLoad: the refresh listener fetches the list again.
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so EventBus stops delivering to this fragment
        // once it is destroyed.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void stopLoad() {
        Log.i(Constants.LogTAG,"健康档案Fragment已经对用户不可见，可以停止加载数据");
    }
}
