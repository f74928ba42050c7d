/*
 * Runs the home screen, which shows a banner carousel and a news list. Both lists are requested
 * through HomeFragmentPrestenerImpl, and its GetBannerResult and GetNewsResult callbacks fill the
 * views. initView must run before lazyLoad or a pull-to-refresh, because it builds the shared
 * requestBean and the presenter that getData uses. When a stored user has a devToken, initView
 * also sends a device login with the push token and push type chosen for the running system, and
 * the login callbacks update the stored login flag and the JPush state. The click handlers open
 * the search, list, recognition and disease screens, and send users without an id to login first.
 */
package com.ellafen.healthygourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HomeNewsAdapter;
import com.ellafen.healthygourd.base.LazyLoadFragment;
import com.ellafen.healthygourd.bean.BannerBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.NewsBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.ShareTypeBean;
import com.ellafen.healthygourd.contract.DevLoginContract;
import com.ellafen.healthygourd.contract.HomeFragmentContract;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.DevLoginPrestenerImpl;
import com.ellafen.healthygourd.prestener.HomeFragmentPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.DiseaseCreateActivity;
import com.ellafen.healthygourd.ui.activity.home.DiscernActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectListActivity;
import com.ellafen.healthygourd.ui.activity.home.NewsDetailWebActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientListActivity;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.MyBannerView.RecommmendBannerView;
import com.ellafen.healthygourd.widget.NoScrollListview;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends LazyLoadFragment implements RecommmendBannerView.OnBannerItemClickListener, HomeFragmentContract.HomeFragmentView {

    /**
     * Presenter for the banner and news requests; it is created in initView, so getData must not
     * run before initView.
     */
    HomeFragmentPrestenerImpl HomeImpl;

    @BindView(R.id.banner_view)
    RecommmendBannerView bannerView;
    @BindView(R.id.home_news_listview)
    NoScrollListview Mylistview;
    @BindView(R.id.home_RefreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Banner items behind the carousel; onClick reads it by the clicked position, so it is
     * replaced with the same list that is handed to the banner view.
     */
    private List<BannerBean> imgList;
    /**
     * News items in the list; each non-empty result replaces this reference, and the item click
     * listener reads it.
     */
    private List<NewsBean> newsData;
    private HomeNewsAdapter newsAdapter;
    /**
     * Shared request that carries the banner count; the same object is sent with both the news
     * request and the banner request.
     */
    private RequestBean requestBean;
    /**
     * Presenter for the device login that initView sends when a devToken is stored.
     */
    private DevLoginPrestenerImpl devLoginPrestener;
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The request params are built before the presenter and listeners that use them.
        requestBean=new RequestBean();
        requestBean.addParams("count", Constants.BannerCount);
        HomeImpl = new HomeFragmentPrestenerImpl(this);
        bannerView.setOnBannerItemClickListener(this);
        initRefresh(refreshLayout);
        imgList=new ArrayList<BannerBean>();
        newsData=new ArrayList<NewsBean>();
        devLoginPrestener=new DevLoginPrestenerImpl(new DevLoginContract.DevLoginView() {
            @Override
            public void DevLoginSucess(ResponseData<LoginBean> requestBean) {
                // The login response can arrive after the fragment is detached; without a context,
                // the preference writes and push calls below cannot run, so the result is dropped.
                if(getContext()==null || getActivity()==null){
                    return;
                }
                SPUtils.put(getContext(), Constants.IsLOGIN,true);
                setAppUser(requestBean.getResult());
                // isPush "0" stops JPush and "1" resumes it; a null or any other value leaves the
                // push state unchanged.
                if(requestBean.getResult().getIsPush()!=null) {
                    switch (requestBean.getResult().getIsPush()) {
                        case "0":
                            JPushInterface.stopPush(getActivity().getApplicationContext());
                            break;
                        case "1":
                            JPushInterface.resumePush(getActivity().getApplicationContext());
                            break;
                    }
                }
            }

            @Override
            public void setPresenter(DevLoginContract.DevLoginPrestener presenter) {

            }

            @Override
            public void fail(String msg) {
                // On failure the stored login flag is set to false and the "appUserBean" entry is
                // emptied, but only while a context is still available.
                if(getContext()!=null){
                    SPUtils.put(getContext(), Constants.IsLOGIN,false);
                    SPUtils.put(getContext(), "appUserBean","");
                }

            }

            @Override
            public void noData() {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        // Device login is attempted only when a stored user has a non-empty devToken.
        if (getAppUserBean() != null && !TextUtils.isEmpty(getAppUserBean().getDevToken())) {
            RequestBean requestBean = new RequestBean();
            requestBean.addParams("devToken", getAppUserBean().getDevToken());

            String pushType;
            String pushTokenId;
            // Each system is mapped to its own push source: sys_emui sends type "2" with the token
            // saved under HUAWEITOKEN, sys_flyme sends type "3" with the PushManager id, sys_miui
            // sends type "1" with the MiPushClient reg id, and any other system sends type "0"
            // with the JPush registration id.
            if ("sys_emui".equals(ActivityUtils.getSystem())) {
                pushType = "2";
                pushTokenId = SPUtils.get(mActivity, "HUAWEITOKEN", "").toString();
            } else if ("sys_flyme".equals(ActivityUtils.getSystem())) {
                pushType = "3";
                pushTokenId = PushManager.getPushId(mActivity);
            } else if ("sys_miui".equals(ActivityUtils.getSystem())) {
                pushType = "1";
                pushTokenId = MiPushClient.getRegId(mActivity);
            } else {
                pushType = "0";
                pushTokenId = JPushInterface.getRegistrationID(mActivity);
            }
            requestBean.addParams("pushToken", pushTokenId);
            requestBean.addParams("pushType", pushType);
            devLoginPrestener.DevLogin(requestBean);
        }
        // Only pull-down refresh is used; a refresh reloads both lists with the progress dialog
        // shown.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData(true);
            }
        });

    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }


    @Override
    protected void lazyLoad() {
        // The first visible load runs without the progress dialog.
        getData(false);
        LogUtils.i("首页Fragment" + (isInit == true ? "已经初始并已经显示给用户可以加载数据" : "没有初始化不能加载数据") + ">>>>>>>>>>>>>>>>>>>");
    }


/**
     * 请求数据
     * @param isshow 是否显示加载框
     */
    private void getData(boolean isshow) {
        // Both requests reuse requestBean, and the refresh indicator is closed as soon as the
        // requests are sent rather than when the results arrive.
        HomeImpl.GetNewsList(requestBean,isshow);
        HomeImpl.GetBanner(requestBean,isshow);
        refreshLayout.finishRefreshing();
    }

    @Override
    protected void stopLoad() {
        Log.i(Constants.LogTAG, "首页Fragment已经对用户不可见，可以停止加载数据");
    }


    @Override
    public void onClick(int position) {
        // The target URL is BASEIMGURL followed by the item's thematicImg; an item whose
        // thematicImg is null opens nothing.
        if(imgList.get(position)!=null&& imgList.get(position).getThematicImg()!=null) {
            LogUtils.i("轮播图的跳转地址 = " + imgList.get(position).getThematicImg());
            Bundle bundle = new Bundle();
            bundle.putString("title", imgList.get(position).getName());
            String url = BaseUrl.BASEIMGURL + imgList.get(position).getThematicImg();
            bundle.putString("Url", url);
            ActivityUtils.startActivity(NewsDetailWebActivity.class,bundle);
        }
    }


    @OnClick(R.id.Home_go_search)
    public void GoSearchActivity() {
        ActivityUtils.startActivity(SearchActivity.class);
    }
    @OnClick(R.id.home_Patient_ex)
    public void PatientOnclick() {
        ActivityUtils.startActivity(PatientListActivity.class);
    }
    @OnClick(R.id.home_Doctor_effect)
    public void DoctoreffectOnclick() {
        ActivityUtils.startActivity(DoctorEffectListActivity.class);
    }
    /**
     * Expects the returned intent to hold a bundle under "bundle" with a ShareTypeBean under
     * "Bean", and shows that bean's share name as a toast; a null intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null) {
            Bundle bundle = data.getBundleExtra("bundle");
            ShareTypeBean bean = (ShareTypeBean) bundle.getParcelable("Bean");
            ToastUtil.showToast(getActivity(),bean.getNameShare());
        }
    }
    @OnClick(R.id.home_Medical_Distinguish)
    public void MedicalDistinguishOnclick() {
        // A stored user with a non-null id counts as logged in; otherwise the login screen opens
        // instead.
        if (getAppUserBean() != null && getAppUserBean().getId() != null) {
            ActivityUtils.startActivity(DiscernActivity.class);
        } else {
            ActivityUtils.startActivity(LoginRegisterActivity.class);
        }
       }

    @OnClick(R.id.home_Disease_Create)
    public void DiseaseCreateOnclick() {
        if (getAppUserBean() != null && getAppUserBean().getId() != null) {
            ActivityUtils.startActivity(DiseaseCreateActivity.class);
        } else {
            ActivityUtils.startActivity(LoginRegisterActivity.class);
        }
    }
    @Override
    public void setPresenter(HomeFragmentContract.HomeFragmentPresenter presenter) {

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
    public void noData() {

    }

    @Override
    public void fail(String msg) {
       // A failed request marks the data as not loaded, and each result callback sets isLoad back
       // to true.
       isLoad=false;
    }

    @Override
    public void GetBannerResult(List<BannerBean> DataList) {
        isLoad=true;
        // A null or empty banner result becomes a single empty BannerBean, so the banner view
        // always receives at least one item.
        if(DataList==null){
            DataList=new ArrayList<BannerBean>();
        }
        if(DataList.size()==0){
            DataList.add(new BannerBean());
        }
        imgList.clear();
        imgList=DataList;
        bannerView.setList(imgList, ActivityUtils.getWidth());
    }

    @Override
    public void GetNewsResult(List<NewsBean> DataNews) {
        isLoad=true;
        // A null or empty news result keeps the previous list and adapter on screen.
        if(DataNews!=null&&DataNews.size()>0) {
            newsData.clear();
            newsData = DataNews;
            // Each result gets a new adapter and a new click listener; the listener reads
            // newsData, which now points at this result.
            newsAdapter = new HomeNewsAdapter(getContext(), newsData);
            Mylistview.setAdapter(newsAdapter);
            Mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items without an id are ignored; any other item opens newsDetail.html with
                    // its id as newsId, for example id 42 gives HOST +
                    // "client/newsDetail.html?newsId=42".
                    if (newsData.get(position) != null && !TextUtils.isEmpty(newsData.get(position).getId())) {
                        LogUtils.i("新闻的跳转地址 = " + BaseUrl.HOST + "client/newsDetail.html?newsId=" + newsData.get(position).getId());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", newsData.get(position).getName());
                        String url = BaseUrl.HOST + "client/newsDetail.html?newsId=" + newsData.get(position).getId();
                        bundle.putString("Url", url);
                        ActivityUtils.startActivity(NewsDetailWebActivity.class, bundle);
                    }
                }
            });
        }
    }
}
