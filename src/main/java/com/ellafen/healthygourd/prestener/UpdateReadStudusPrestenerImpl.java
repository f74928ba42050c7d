/*
 * Sends a read-status update through the api service's updateReadStatus call. When the inherited
 * isLogined check accepts the reply, the device is logged in again and the same request is
 * repeated. The two-argument constructor also stores a BaseActivity as mact, which LoginDeviceImp
 * and ExceptionUtils.fail both receive. Each successful re-login calls UpdateReadStatus again,
 * which adds a new Disposable to mSubscriptions.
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
import com.ellafen.healthygourd.contract.UpdateReadStatusCpntract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdateReadStudusPrestenerImpl extends MyBasePrestenerImpl<UpdateReadStatusCpntract.UpdateReadStatusView> implements UpdateReadStatusCpntract.UpdateReadStatusPresenter {
    public UpdateReadStudusPrestenerImpl(UpdateReadStatusCpntract.UpdateReadStatusView mView) {
        super(mView);
    }

    /**
     * Use this constructor where the re-login path or ExceptionUtils.fail may run, since both are
     * handed mact.
     */
    public UpdateReadStudusPrestenerImpl(UpdateReadStatusCpntract.UpdateReadStatusView mView, BaseActivity mact) {
        super(mView, mact);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Clears the requests in mSubscriptions so they no longer call mView after the screen is
     * gone.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void UpdateReadStatus(RequestBean requestBean) {
        mView.showProgress();
        Disposable subscribe = ApiManager.getApiService().updateReadStatus(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // With code "30000", a non-null result goes to UpdateReadStatusSucess. A
                        // null result passes the server's message as is, without the "" + used in
                        // the other presenters, so fail receives null when the message is null.
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.UpdateReadStatusSucess(msgBeanResponseData);
                            } else {
                                mView.fail(msgBeanResponseData.getMessage());
                            }
                        } else if (isLogined(msgBeanResponseData)) {
                            // log the device in again, then retry the request
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    // requestBean is the one captured from the outer call.
                                    // addDevTokenParams is applied to that same bean before it is
                                    // sent again, and a null bean means no retry happens.
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        UpdateReadStatus(requestBean);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    // If the device login fails, LoginRegisterActivity is opened
                                    // with an empty Bundle and the original request is not
                                    // repeated.
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, msgBeanResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        LogUtils.e(throwable.getMessage());
                        // The error branch logs the message and passes the throwable to
                        // handleNetException, but reports nothing to the view.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

}
