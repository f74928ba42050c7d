/*
 * Hosts the four-tab main screen. A RadioGroup drives select(), which hides every fragment and
 * then shows or adds one of HomeFragment, HealthArchivesFragment, FocusFragment or MeFragment in a
 * single container. For any tab other than the first, select() sends users who are not logged in
 * to LoginRegisterActivity, and onActivityResult then completes or undoes the switch using
 * clickPos and shownPos. Two badge views are set by EventBus events, by the presenter's queryRead
 * reply and by opening their tabs. initView also registers with a vendor push service chosen from
 * ActivityUtils.getSystem().
 */
package com.ellafen.healthygourd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.FocusReanBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.FocusReanContract;
import com.ellafen.healthygourd.event.JPushMessageEvent;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.QueryReadPresenterImpl;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.fragment.FocusFragment;
import com.ellafen.healthygourd.ui.fragment.HealthArchivesFragment;
import com.ellafen.healthygourd.ui.fragment.HomeFragment;
import com.ellafen.healthygourd.ui.fragment.MeFragment;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.BadgeView;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.meizu.cloud.pushsdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the QueryReadView handed to QueryReadPresenterImpl. setPresenter, noData, showProgress
 * and hideProgress are empty, so only fail (which logs) and queryReadSucess react to the
 * presenter.
 */
public class MainActivityNew extends BaseActivity implements FocusReanContract.QueryReadView {
    @BindView(R.id.home_container)
    FrameLayout container;
    @BindView(R.id.radio_group_button)
    RadioGroup group;
    @BindView(R.id.radio_button_home)
    RadioButton home_rb;
    @BindView(R.id.radio_button_health)
    RadioButton health_rb;
    @BindView(R.id.radio_button_focus)
    RadioButton focus_rb;
    @BindView(R.id.radio_button_me)
    RadioButton me_rb;
    private HomeFragment homeFragment;
    private HealthArchivesFragment healthFragment;
    private FocusFragment focusFragment;
    private MeFragment meFragment;
    private long mExitTime;
    @BindView(R.id.mani_badge_view)
    BadgeView badge_view;
    @BindView(R.id.mani_badge_view_foucus)
    BadgeView foucusBageView;
    /**
     * Tab index last tapped (0 home to 3 me). It is recorded before the login check so that a
     * successful login in onActivityResult can open the same tab. It stays -1 until the first tap.
     */
    private int clickPos = -1;
    /**
     * Tab index actually on screen. It only changes once select() passes the login check, so an
     * abandoned login can put the radio check back on it.
     */
    private int shownPos = 0;
    //魅族推送
    final String MEZU_APP_ID = "YOUR_MEIZU_APP_ID";
    final String MEZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    private QueryReadPresenterImpl queryReadPresenter;
     /**
      * Latest non-null result from queryReadSucess; it is read only inside that method.
      */
     private FocusReanBean Focusbean;

    /**
     * Registers with the Meizu push SDK, subscribes the current push id under getUID() as alias,
     * then switches push on. It is called only when ActivityUtils.getSystem() returns sys_flyme.
     */
    private void initMezuPush() {
        PushManager.register(this, MEZU_APP_ID, MEZU_APP_KEY);
         PushManager.subScribeAlias(this, MEZU_APP_ID, MEZU_APP_KEY, PushManager.getPushId(this), getUID());
        PushManager.switchPush(this, MEZU_APP_ID, MEZU_APP_KEY, PushManager.getPushId(this), true);
    }

    /**
     * Requests the push token only over a connected client. When the client is not connected it
     * calls connect() again instead, and the ConnectionCallbacks set in initView call back here
     * from onConnected, so the request is retried once a connection succeeds.
     */
    private void getHuaweiTokenAsyn() {
        if (!client.isConnected()) {
            LogUtils.i("zns", "获取token失败，原因：HuaweiApiClient未连接");
            client.connect();
        } else {
            LogUtils.i("zns", "异步接口获取push token");
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {

                }
            });
        }
    }

    @Override
    public void initView() {
        // Push setup depends on the system string: sys_flyme uses Meizu push and sys_emui the HMS
        // client; any other value registers neither.
        if ("sys_flyme".equals(ActivityUtils.getSystem())) {
            initMezuPush();

        }
        if ("sys_emui".equals(ActivityUtils.getSystem())) {
            initHuaweiPush(this, new HuaweiApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected() {

                    getHuaweiTokenAsyn();
                }

                @Override
                public void onConnectionSuspended(int i) {

                }
            });
        }

        queryReadPresenter = new QueryReadPresenterImpl(this, this);


        // This registration pairs with unregister in onDestroy; showRedDot and handdata receive
        // their events on the main thread.
        EventBus.getDefault().register(this);
        //页面跳转
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Each branch records clickPos before select so the login result can replay the
                // tap; ids other than the four buttons are ignored.
                switch (id) {
                    case R.id.radio_button_home:
                        clickPos = 0;
                        select(0);
                        break;
                    case R.id.radio_button_health:
                        clickPos = 1;
                        select(1);
                        break;
                    case R.id.radio_button_focus:
                        clickPos = 2;
                        select(2);
                        break;
                    case R.id.radio_button_me:
                        clickPos = 3;
                        select(3);
                        break;
                }
            }
        });
        // A ShowHealthDetail extra of 1 opens the health tab, and any other value or no extra
        // opens home; the health tab still goes through the login check in select.
        int save = getIntent().getIntExtra("ShowHealthDetail", 0);
        if (save == 1) {
            health_rb.setChecked(true);
            select(1);
        } else {
            home_rb.setChecked(true);
            select(0);

        }
        //设置消息红点的位置,右上角
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) foucusBageView.getLayoutParams();
        params.leftMargin = 0; //通过自定义坐标来放置你的控件
        params.topMargin = UIUtils.dip2px(this, 3);
        // Example: if ActivityUtils.getWidth() returns 1080, this is 270 plus toPx(this, 30). Left
        // and bottom margins are zeroed so that only the top and right margins place the badge.
        params.rightMargin = ActivityUtils.getWidth() / 4 + ActivityUtils.toPx(this, 30);
        params.bottomMargin = 0;
        foucusBageView.setLayoutParams(params);
        // "0" is the cleared state used throughout this class, while empty text marks something
        // pending.
        foucusBageView.setText("0");

        //请求查看可以做的功能(是否被关注)
        if (getAppUserBean() != null) {
            // Only a user with a stored AppUserBean triggers queryRead; the reply arrives in
            // queryReadSucess or fail and sets the focus badge from its counters.
            RequestBean bean = new RequestBean();
            bean.addParams("customerId", getUID());
            queryReadPresenter.queryRead(bean,false);
        }

        if(getIntent()!=null&&getIntent().getExtras()!=null) {
            LogUtils.e("zns", getIntent().getExtras().toString() + "====on  push");
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null&&intent.getExtras()!=null) {
            LogUtils.e("zns", intent.getExtras().toString() + "====on new push");
        }
    }

    /**
     * Drives the me-tab badge from push events by exact message text. "有消息了" sets the pending
     * (empty) text, "点击了" clears it to "0", and any other text leaves it unchanged.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void showRedDot(JPushMessageEvent jPushMessageEvent) {
        if (jPushMessageEvent.getMessage().equals("有消息了")) {
            badge_view.setText("");
        } else if (jPushMessageEvent.getMessage().equals("点击了")) {
            badge_view.setText("0");
        }


    }

    //接收所有带msgtype标注的eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handdata(MyEventMessage myEventMessage) {
        // Follow events for a doctor, patient or disease mark the focus badge as pending, the
        // matching cancel events clear it, and other message types are ignored.
        if (myEventMessage.getMsgType() == Constants.ATTENTION_FOUCES_DOCTOR || myEventMessage.getMsgType() == Constants.ATTENTION_FOUCES_PATIENT || myEventMessage.getMsgType() == Constants.ATTENTION_FOUCES_DISEASE) {
            foucusBageView.setText("");
        } else if (myEventMessage.getMsgType() == Constants.ATTENTION_FOUCES_CANCEL_DOCTOR || myEventMessage.getMsgType() == Constants.ATTENTION_FOUCES_CANCEL_PATIENT || myEventMessage.getMsgType() == Constants.ATTENTION_FOUCES_CANCEL_DISEASE) {
            foucusBageView.setText("0");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * Shows tab pos (0 home, 1 health, 2 focus, 3 me). For any tab but 0 without GetIsLogin(), it
     * starts LoginRegisterActivity with request code 1 and changes nothing, shownPos included.
     * Fragments are first looked up by tag so that ones already held by the FragmentManager are
     * reused rather than added twice. Example: the first select(2) finds no "focus" fragment,
     * hides whatever exists, adds a new FocusFragment tagged "focus" and commits.
     */
    private void select(int pos) {
        if(pos!=0){
            if(!GetIsLogin()) {
                Intent intent = new Intent(this, LoginRegisterActivity.class);
                startActivityForResult(intent, 1);
                return;
            }
        }
        shownPos = pos;
        FragmentManager fm = getSupportFragmentManager();
        if (homeFragment == null) homeFragment = (HomeFragment) fm.findFragmentByTag("home");
        if (healthFragment == null) healthFragment = (HealthArchivesFragment) fm.findFragmentByTag("health");
        if (focusFragment == null) focusFragment = (FocusFragment) fm.findFragmentByTag("focus");
        if (meFragment == null) meFragment = (MeFragment) fm.findFragmentByTag("me");
        FragmentTransaction ft = fm.beginTransaction();
        hidtFragment(ft);
        switch (pos) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();

                    ft.add(R.id.home_container, homeFragment, "home");
                } else {
                    ft.show(homeFragment);
                }
                break;

            case 1:
                if (healthFragment == null) {
                    healthFragment = new HealthArchivesFragment();

                    ft.add(R.id.home_container, healthFragment, "health");
                } else {
                    ft.show(healthFragment);
                }
                break;
            case 2:
                // Opening the focus tab clears its badge, just as opening the me tab clears the
                // other badge below.
                foucusBageView.setText("0");
                if (focusFragment == null) {
                    focusFragment = new FocusFragment();
                    ft.add(R.id.home_container, focusFragment, "focus");
                } else {
                    ft.show(focusFragment);
                }
                break;
            case 3:
                badge_view.setText("0");
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.home_container, meFragment, "me");
                } else {
                    ft.show(meFragment);
                }
                break;
        }
        // The hide, show and add steps share one transaction, so after commit only the chosen
        // fragment is visible.
        ft.commit();
    }

    /**
     * Hides each fragment created so far; a null field means that tab has never been added, so it
     * is skipped.
     */
    private void hidtFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null)
            fragmentTransaction.hide(homeFragment);
        if (healthFragment != null)
            fragmentTransaction.hide(healthFragment);
        if (focusFragment != null)
            fragmentTransaction.hide(focusFragment);
        if (meFragment != null)
            fragmentTransaction.hide(meFragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRequestPermission();
    }

    /**
     * Handles the login screen started by select() with request code 1. With RESULT_OK, a type
     * extra of 1 means the user logged in, so the tab in clickPos is opened and its button
     * checked; any other type returns to home. With any other result code, the check goes back to
     * shownPos, because the RadioGroup had already moved to the tapped button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int userid = data.getIntExtra("type", 0);
            if (userid == 1) {
                //登陆成功
                select(clickPos);
                switch (clickPos) {
                    case 0:
                        home_rb.setChecked(true);
                        break;

                    case 1:
                        health_rb.setChecked(true);
                        break;
                    case 2:
                        focus_rb.setChecked(true);
                        break;
                    case 3:
                        me_rb.setChecked(true);
                        break;
                }
            } else {
                //退出.返回到首页
                select(0);
                home_rb.setChecked(true);
            }
        } else if (requestCode == 1) {
            // 未登录返回,恢复当前显示的选项卡
            RadioButton[] buttons = {home_rb, health_rb, focus_rb, me_rb};
            // Checking this button fires the group listener, which sets clickPos to shownPos and
            // selects that tab again.
            buttons[shownPos].setChecked(true);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back needs two presses within 2000 ms to finish. Example: a press at 10000 ms with mExitTime
     * 0 gives a difference over 2000, so it stores 10000 and shows a toast; a second press at
     * 11500 gives 1500, so finish() runs. Back is always consumed by returning true, while other
     * keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                ToastUtil.showToast(getActivity(), "再按一次退出");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(FocusReanContract.QueryReadPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        LogUtils.i(msg);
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

    /**
     * Receives the reply to the queryRead call made in initView.
     */
    @Override
    public void queryReadSucess(ResponseData<FocusReanBean> data) {

        if(data==null||data.getResult()==null){
            if(foucusBageView!=null){
                foucusBageView.setText("0");
            }
            return;
         }
            Focusbean = data.getResult();
        if (foucusBageView != null) {
            // The dot shows when any counter is non-zero; all zero clears it. A null response or
            // result also clears it.
            if (Focusbean.getCURATIVE() != 0 || Focusbean.getDISEASE() != 0 || Focusbean.getEFFICACY() != 0 || Focusbean.getEXPERIENCE() != 0) {
                foucusBageView.setText("");
            } else {
                foucusBageView.setText("0");
            }
        }
    }

    //华为推送客户端
    private HuaweiApiClient client;

    /**
     * 创建和连接HuaweiApiClient
     */
    private void initHuaweiPush(Context context, HuaweiApiClient.ConnectionCallbacks callback) {
        // Builds the HMS client with the push API, the caller's connection callbacks and a failure
        // listener that does nothing, then connects at once, so success arrives in
        // callback.onConnected. It stores the client in the field that getHuaweiTokenAsyn reads,
        // so that method depends on this one having run first.
        client = new HuaweiApiClient.Builder(this)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(callback)
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // 需要业务处理连接错误时这里会收到通知。
                    }
                }).build();
        client.connect();
    }

}
