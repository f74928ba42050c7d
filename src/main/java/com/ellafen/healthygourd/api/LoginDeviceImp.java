/*
 * Logs in again with the devToken of the user stored by BaseActivity and reports the result to a
 * DeviceLoginCallback. The request runs on the io scheduler and results come back on the main
 * thread, so callbacks can touch views. A failure handled as a network error by ExceptionUtils
 * triggers no callback.
 */
package com.ellafen.healthygourd.api;

import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录失效后用保存的用户 devToken 重新登录(m/devLogin), 成功则保存新的用户信息并回调 onSucc,
 * 没有保存的用户或登录失败回调 onFail
 */
public class LoginDeviceImp {
    private BaseActivity mact;
    private DeviceLoginCallback callback;

    public LoginDeviceImp(BaseActivity mact, DeviceLoginCallback callback) {
        this.mact = mact;
        this.callback = callback;
    }

    public void login() {
        LoginBean user = mact.getAppUserBean();
        // A stored user that is absent or fails to parse leaves nothing to log in with, so onFail
        // runs at once with null and no request is sent.
        if (user == null) {
            callback.onFail(null);
            return;
        }
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("devToken", user.getDevToken());
        ApiManager.getApiService().devLogin(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> responseData) throws Exception {
                        // Success needs code 30000 and a non-null result. Any other code, or an
                        // empty result, is a failure, and onFail receives the whole response so
                        // the caller can inspect it.
                        if (responseData != null && "30000".equals(responseData.getCode()) && responseData.getResult() != null) {
                            // The new user is stored before onSucc runs, so the callback already
                            // sees it through getAppUserBean.
                            mact.setAppUser(responseData.getResult());
                            callback.onSucc(responseData.getResult());
                        } else {
                            callback.onFail(responseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // 网络问题只提示, 其它错误按登录失败处理
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            callback.onFail(null);
                        }
                    }
                });
    }
}
