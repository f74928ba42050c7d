/*
 * Login screen. It checks the phone and password, picks a push channel and token from the device
 * system, asks for the phone-state permission, then hands the request to LoginPrestenerImpl. On
 * EMUI, initView connects a HuaweiApiClient; once it is connected, a token request runs on a
 * background thread, and the id itself arrives later as EventBus message type 2578 in receMessage.
 * goLogin builds a fresh RequestBean. RequestPermission then either adds devId and logs in at
 * once, or asks for the permission, with onSucceed doing the same two steps after a grant. The
 * presenter answers through fail, showProgress, hideProgress and handLoginData; success stores the
 * login state and returns type 1 to the caller, while Back returns type 0.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.LoginContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.LoginPrestenerImpl;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginRegisterActivity extends BaseActivity implements PermissionListener, LoginContract.LoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    private RequestBean requestBean;//登陆
    private LoginPrestenerImpl loginPrestener;//登陆
    /**
     * Sent back to the caller as the "type" extra: 0 after Back, 1 after a successful login.
     */
    private int mType;//登录结果类型

    //华为推送的ID
    private String huaweipushId = "";
    //Hms Core连接实例
    private HuaweiApiClient client;

    /**
     * 新建一个HuaweiApiClient初始化实例，填入相关回调方法
     *
     * @param context
     * @param callbacks
     */
    private void initHuaweiPush(Context context, HuaweiApiClient.ConnectionCallbacks callbacks) {
        // The client is built on this activity rather than on the context argument. A successful
        // connection is reported to callbacks, while a failure is handled in the listener below.
        client = new HuaweiApiClient.Builder(this)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(callbacks)
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    /**
                     * HMS Core连接失败回调，在该方法内处理错误
                     * @param result
                     */
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        LogUtils.i("zns", "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
                        // Only errors the user can fix get a resolution prompt; all others are
                        // only logged.
                        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
                            final int errorCode = result.getErrorCode();
                            // resolveError shows UI, so it is posted to the main looper whatever
                            // thread delivers the failure. REQUEST_HMS_RESOLVE_ERROR is the
                            // request code handed to it.
                            Handler handler = new Handler(getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HuaweiApiAvailability.getInstance().
                                            resolveError(activity, errorCode, REQUEST_HMS_RESOLVE_ERROR);
                                }
                            });

                        }
                    }
                })
                .build();
        //调用connect方法启动连接，连接的结果需要在callbacks实例中返回
        client.connect();
    }

    /**
     * 在子线程中同步获取push token，token通过广播返回
     */
    private void getHuaweiTokenAsyn() {

        //首先判断ApiClient是否连接
        if (!client.isConnected()) {
            // Only reconnects here. When that connection succeeds, onConnected from initView calls
            // this method again and the token request goes ahead.
            LogUtils.i("zns", "获取token失败，原因：HuaweiApiClient未连接");
            client.connect();
        } else {
            //发起token申请
            new Thread() {
                @Override
                public void run() {
                    LogUtils.i("zns", "同步接口获取push token");
                    // getToken followed by await blocks until HMS answers, which is why this runs
                    // on its own thread instead of the UI thread.
                    PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
                    TokenResult result = tokenResult.await();
                    // A return code of 0 only means the request was accepted. The token itself is
                    // delivered later and reaches huaweipushId through receMessage.
                    if (result.getTokenRes().getRetCode() == 0) {
                        LogUtils.i("zns", "获取push token 成功，等待广播");
                    }
                }
            }.start();

        }
    }

    /**
     * Runs on the main thread. Only message type 2578 is used, and its data replaces huaweipushId;
     * if it has not arrived by the time goLogin runs, the JPush registration id is sent instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receMessage(MyEventMessage<String> receivedMsg) {
        switch (receivedMsg.getMsgType()) {
            case 2578:
                huaweipushId = receivedMsg.getData();
                break;
        }

    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //获取华为PushID
        if ("sys_emui".equals(ActivityUtils.getSystem())) {
            // The Huawei client is connected only when ActivityUtils.getSystem reports EMUI.
            initHuaweiPush(this, new HuaweiApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected() {
                    getHuaweiTokenAsyn();
                }

                @Override
                public void onConnectionSuspended(int i) {
                    LogUtils.i("zns", "HuaweiApiClient 连接断开");
                    // Reconnects only while the screen is still alive, so a closing activity does
                    // not start a new connection.
                    if (!activity.isFinishing()) {
                        //如果应用没有退出，则重连HuaweiApiClient
                        client.connect();
                    }
                }
            });
        }
        loginPrestener = new LoginPrestenerImpl(this);
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL, such as an Enter key press, moves focus to the password field.
                // Returning true consumes every action, so other IME actions on the phone field do
                // nothing.
                if (actionId == EditorInfo.IME_NULL) {
                    etPassword.requestFocus();
                }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always reports type 0 with RESULT_OK rather than a cancelled result, so callers
        // read the outcome from the extra.
        mType = 0;
        Intent data = new Intent();
        data.putExtra("type", mType);
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    @OnClick(R.id.btn_login)
    public void goLogin() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // An empty field stops the attempt here with a toast: nothing is sent and no permission is
        // requested.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "帐号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getActivity(), "密码不能为空");
            return;
        }
        ActivityUtils.closeSyskeyBroad();
        // The JPush id is the default token; the branches below replace it depending on the
        // system.
        String PushTokenId = JPushInterface.getRegistrationID(this);
        String pushType;
        // Example: on EMUI with huaweipushId still empty, pushType is "2" but the token stays the
        // JPush id. On Flyme or MIUI the vendor id replaces it even when that id is empty, and
        // pushToken is then left out of the request.
        if ("sys_emui".equals(ActivityUtils.getSystem())) {
            pushType = "2";
            if (!TextUtils.isEmpty(huaweipushId)) {
                PushTokenId = huaweipushId;
            }
        } else if ("sys_flyme".equals(ActivityUtils.getSystem())) {
            pushType = "3";
            PushTokenId = PushManager.getPushId(this);
        } else if ("sys_miui".equals(ActivityUtils.getSystem())) {
            pushType = "1";
            PushTokenId = MiPushClient.getRegId(this);
        } else {
            pushType = "0";
        }
        // A new RequestBean is made for each attempt, so a retry does not carry over an old devId
        // or token.
        requestBean = new RequestBean();
        requestBean.addParams("pushType", pushType);
        requestBean.addParams("userName", phone);
        // Only the MD5 of the password goes into the request.
        requestBean.addParams("password", StringUtils.encoderByMd5(password));
        if (!TextUtils.isEmpty(PushTokenId)) {
            requestBean.addParams("pushToken", PushTokenId);
        }
        RequestPermission();
    }

    private static final int REQUEST_CODE_PERMISSION_CAMER = 3;
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * 申请权限
     */
    private void RequestPermission() {
        // If the permission is already granted, the request is completed and sent at once;
        // otherwise the login waits for onSucceed.
        if (AndPermission.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            requestBean.addParams("devId", ActivityUtils.getDeviceId());
            loginPrestener.login(requestBean, true);
        } else {
            // Request code 3 lets onFailed recognise this request. The rationale dialog appears
            // when AndPermission reports that one is needed.
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSION_CAMER)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(getActivity(), rationale).show();
                        }
                    })
                    .send();
        }
    }


    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        // Same two steps as the granted path in RequestPermission, reached after the user grants
        // the permission.
        requestBean.addParams("devId", ActivityUtils.getDeviceId());
        loginPrestener.login(requestBean, true);
    }

    /**
     * A denial ends the attempt and no login is sent. If the permission has been denied for good,
     * AndPermission's settings dialog is shown with request code 300.
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMER:
                ToastUtil.showToast(getActivity(), "请求权限失败");
                break;
            default:
                break;
        }
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to AndPermission, which then calls onSucceed or onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @OnClick(R.id.tv_register)
    public void goRegister() {
        ActivityUtils.startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.tv_forget_password)
    public void goForgetPwd() {
        ActivityUtils.startActivity(ForgetPwdActivity.class);
    }

    @OnClick(R.id.tv_goto_main)
    public void goToMain() {
        Intent intent = new Intent(this, MainActivityNew.class);
        // CLEAR_TOP together with NEW_TASK brings up MainActivityNew and drops any activities
        // stacked above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
    }

    @Override
    public void fail(String error) {
        // Shows the error text and closes the progress dialog opened through showProgress.
        ToastUtil.showToast(activity, error);
        hideProgress();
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
    public void handLoginData(ResponseData<LoginBean> loginBean) {
        // A null response or a null result does nothing, and the screen stays open.
        if (loginBean != null && loginBean.getResult() != null) {
            SPUtils.put(getContext(), Constants.IsLOGIN, true);
            setAppUser(loginBean.getResult());//设置登录成功用户信息
            if (loginBean.getResult().getIsPush() != null) {
                // "0" stops JPush and "1" resumes it; any other value leaves push as it is.
                switch (loginBean.getResult().getIsPush()) {
                    case "0":
                        JPushInterface.stopPush(getApplicationContext());
                        break;
                    case "1":
                        JPushInterface.resumePush(getApplicationContext());
                        break;
                }
            }
            SPUtils.put(getContext(), Constants.IsLOGIN, true);
            mType = 1;
            // Posts type 1 so that subscribers elsewhere learn of the login, in addition to the
            // result returned to the caller.
            MyEventMessage message = new MyEventMessage(mType);
            EventBus.getDefault().post(message);
            Intent data = new Intent();
            data.putExtra("type", mType);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Starts this screen through ActivityUtils with the given bundle.
     */
    public static void gotoThisAct(Bundle bundle) {
        ActivityUtils.startActivity(LoginRegisterActivity.class, bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in initView, so no further messages reach this
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
