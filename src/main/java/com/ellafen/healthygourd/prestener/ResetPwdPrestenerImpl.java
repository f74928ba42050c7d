/*
 * Sends a password reset request and passes the ResetPwdBean reply to the view. The call runs on
 * an RxJava IO thread and delivers on the main thread, and its Disposable is tracked in
 * mSubscriptions until unsubscribe clears it. Code "30000" means success. For other codes,
 * isLogined can trigger a device login that resends the same request, or the reply is handed to
 * ExceptionUtils.fail.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResetPwdBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ResetPwdContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ResetPwdPrestenerImpl extends MyBasePrestenerImpl<ResetPwdContract.ResetView> implements ResetPwdContract.ResetPresenter {

    /**
     * The view and activity go to the base class, which provides mView, mact and mSubscriptions.
     */
    public ResetPwdPrestenerImpl(ResetPwdContract.ResetView mView,BaseActivity baseActivity) {
        super(mView,baseActivity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * requestBean is final so the login callback can capture it and call resetPwd again after a
     * successful re-login.
     */
    @Override
    public void resetPwd(final RequestBean requestBean,boolean isShowLoading) {
        if (isShowLoading)
            mView.showProgress();
        // The request runs on an IO scheduler, and both consumers run on the main thread so they
        // can update the view.
        Disposable disposable = ApiManager.getApiService().reset(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ResetPwdBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ResetPwdBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // With code "30000" but a null result, handResetPwd is skipped and only
                        // the spinner is hidden.
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.handResetPwd(msgBeanResponseData);
                            }
                        }else {
                            // When isLogined accepts the reply, LoginDeviceImp logs in with mact.
                            // Success resends requestBean with the spinner on, and failure opens
                            // the login/register screen with an empty Bundle.
                            if (isLogined(msgBeanResponseData)){
                                new LoginDeviceImp(mact,new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean data) {
                                        if (requestBean!=null)
                                        resetPwd(requestBean,true);
                                    }

                                    @Override
                                    public void onFail(ResponseData resultResponseData) {
                                        LoginRegisterActivity.gotoThisAct(new Bundle());

                                    }
                                }).login();
                            }else {
                                // Replies that need no re-login are reported by
                                // ExceptionUtils.fail.
                                ExceptionUtils.fail(mact,msgBeanResponseData);

                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The spinner is hidden before the throwable is examined, so it goes away
                        // whichever branch follows.
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("修改失败");
                        }
                    }
                });
        // A resend from the login callback adds a separate Disposable to the same set.
        mSubscriptions.add(disposable);
    }

}
