/*
 * Loads a paged list of CommunicationBean items, and deletes messages, for the UsefulView screen
 * through the app's API service. Each request runs on the RxJava io scheduler and is observed on
 * the Android main thread, with showProgress and hideProgress on the view around it. A response
 * counts as success only when its code equals "30000". Other codes go to ExceptionUtils.fail.
 * Stream errors are logged and, unless handleNetException consumes them, shown as a generic error
 * toast. The list call can also start a device login and then retry itself.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.UsefulContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter bound to one view and one activity; mView, mact and mSubscriptions come from
 * MyBasePrestenerImpl.
 */
public class UsefulPrestenerImpl extends MyBasePrestenerImpl<UsefulContract.UsefulView> implements UsefulContract.UsefulPresenter {

    public UsefulPrestenerImpl(UsefulContract.UsefulView mView, BaseActivity baseActivity) {
        super(mView, baseActivity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposes every subscription gathered so far, so callbacks stop reaching a view that is
        // going away.
        mSubscriptions.clear();
    }


    @Override
    public void getUsefulList(final RequestBean requestBean) {
        mView.showProgress();
        // The returned Disposable is added to mSubscriptions below, so unsubscribe can cancel a
        // list load still in flight.
        Disposable disposable = ApiManager.getApiService().getCommunicationList(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<PageBean<CommunicationBean>>>() {
            @Override
            public void accept(@NonNull ResponseData<PageBean<CommunicationBean>> msgBeanResponseData) throws Exception {
                mView.hideProgress();
                if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                    // A success with a null result still hides the progress but leaves the view
                    // untouched.
                    if (msgBeanResponseData.getResult() != null) {
                        mView.getUsefulSuccess(msgBeanResponseData.getResult());
                    }
                } else if (isLogined(msgBeanResponseData)) {//是否需要重新登录
                    // Per the inline note, isLogined tells whether a fresh login is needed. The
                    // device login then either retries the request or sends the user to the login
                    // screen.
                    LoginDeviceImp devicelogin = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                        @Override
                        public void onSucc(LoginBean loginBean) {
                            if (requestBean != null) {
                                // Adds device token parameters to the same request object before
                                // sending it again, so the retry carries the new login. The retry
                                // shows progress again and can log in once more if the code still
                                // asks for it.
                                requestBean.addDevTokenParams();
                                getUsefulList(requestBean);
                            }
                        }

                        @Override
                        public void onFail(ResponseData responseData) {
                            // The device login failed, so the user is sent to the login/register
                            // screen with an empty Bundle.
                            LoginRegisterActivity.gotoThisAct(new Bundle());
                        }
                    });
                    devicelogin.login();
                } else {
                    ExceptionUtils.fail(mact, msgBeanResponseData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mView.hideProgress();
                LogUtils.e(throwable.getMessage());
                // Only errors that handleNetException reports as not handled fall through to the
                // generic fail message.
                if (!ExceptionUtils.handleNetException(throwable))
                    mView.fail(Constants.ErrorToast_one);
            }
        });
        mSubscriptions.add(disposable);
    }

    @Override
    public void deleteMessage(RequestBean requestBean) {
        mView.showProgress();

        // On success the String result goes straight to deleteMessageSucc. This call has no
        // re-login branch, so any other code, including one that asks for login, goes to
        // ExceptionUtils.fail.
        ApiManager.getApiService().delMessage(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> baseBeanResponseData) throws Exception {
                        mView.hideProgress();
                        if (baseBeanResponseData != null && baseBeanResponseData.getCode().equals("30000")) {
                            mView.deleteMessageSucc(baseBeanResponseData.getResult());
                        } else {
                            ExceptionUtils.fail(mact, baseBeanResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        LogUtils.e(throwable.getMessage());
                        if (!ExceptionUtils.handleNetException(throwable))
                            mView.fail(Constants.ErrorToast_one);
                    }
                });
    }

}
