/*
 * Sends the message setting request and reports the result to a MessageSettingView.
 * getMessageSetting shows progress, calls the API service on an IO thread and handles the answer
 * on the Android main thread. When isLogined returns true for the response, the device logs in
 * again through LoginDeviceImp, addDevTokenParams is called on the same RequestBean and the
 * request is repeated. A failed re-login opens LoginRegisterActivity. The Disposable joins
 * mSubscriptions, which unsubscribe clears.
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
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.MessageSettingContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for saving the push and medication reminder switches; it renews the device login when needed.
 */
public class MessageSettingPrestenerImpl extends MyBasePrestenerImpl<MessageSettingContract.MessageSettingView> implements MessageSettingContract.MessageSettingPresenter {

    /**
     * The activity goes to the base class; the re-login and ExceptionUtils.fail paths use mact.
     */
    public MessageSettingPrestenerImpl(MessageSettingContract.MessageSettingView mView, BaseActivity baseActivity) {
        super(mView, baseActivity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * requestBean is final so the re-login callback can resend the same object; the retry calls
     * this method again, which shows progress again.
     */
    @Override
    public void getMessageSetting(final RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getSetting(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> responseData) throws Exception {
                        mView.hideProgress();
                        // Code "30000" with a non-null LoginBean passes the full ResponseData to
                        // getMessageSettingSucess; a null result shows Constants.ErrorToast_one.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.getMessageSettingSucess(responseData);
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else if (isLogined(responseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    // addDevTokenParams updates the request before it is resent.
                                    requestBean.addDevTokenParams();
                                    getMessageSetting(requestBean);
                                }

                                @Override
                                public void onFail(ResponseData resultResponseData) {
                                    // A failed re-login opens LoginRegisterActivity with an empty
                                    // Bundle; the setting request is not resent.
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            // Remaining failure codes are reported through ExceptionUtils.fail
                            // with the activity, not mView.fail.
                            ExceptionUtils.fail(mact, responseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Shown only when handleNetException returns false.
                            mView.fail("保存失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
