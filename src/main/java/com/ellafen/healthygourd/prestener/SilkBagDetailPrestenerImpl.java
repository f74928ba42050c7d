/*
 * Loads and deletes a silk bag through the API service and repeats a request after a device login.
 * Both methods show progress, run the request on an IO thread and handle the response on the main
 * thread in one of three ways. A "30000" code goes to the view's success callback. A response for
 * which isLogined returns true starts LoginDeviceImp, and on success adds device token parameters
 * to the same RequestBean and calls the method again. Any other response goes to
 * ExceptionUtils.fail together with mact.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SilkBagDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for one silk bag: loads its detail and deletes it; it renews the device login when needed.
 */
public class SilkBagDetailPrestenerImpl extends MyBasePrestenerImpl<SilkBagDetailContract.SilkBagDetailView> implements SilkBagDetailContract.SilkBagDetailPrestener {

    public SilkBagDetailPrestenerImpl(SilkBagDetailContract.SilkBagDetailView mView, BaseActivity baseActivity) {
        super(mView, baseActivity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void GetSilkBagDetail(final RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetSilkBagDetail(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<HealthSilkBagDetailBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<HealthSilkBagDetailBean> responseData) throws Exception {
                        mView.hideProgress();
                        // Branch order matters: the "30000" check runs before isLogined, so a
                        // response with that code never starts a login. A "30000" response with a
                        // null result shows Constants.ErrorToast_one.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.GetSilkBagDetailSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else if (isLogined(responseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    // addDevTokenParams modifies the shared RequestBean before the
                                    // call is repeated, so the resent request carries the token
                                    // fields. Each repeat runs the whole method again, including
                                    // showProgress and adding a new Disposable to mSubscriptions.
                                    requestBean.addDevTokenParams();
                                    GetSilkBagDetail(requestBean);
                                }

                                @Override
                                public void onFail(ResponseData resultResponseData) {
                                    // If the device login fails, the user is sent to
                                    // LoginRegisterActivity with an empty Bundle; nothing is
                                    // called on the view, and progress was already hidden at the
                                    // top of the consumer.
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            // Codes that are neither "30000" nor matched by isLogined go to
                            // ExceptionUtils.fail with the activity, instead of to mView.fail as
                            // in the error consumer below.
                            ExceptionUtils.fail(mact, responseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Thrown errors take a different route: handleNetException runs first,
                            // and the fixed "failed to load data" message goes through mView.fail
                            // only when it returns false.
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void DeleteSilkBag(final RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().DeleteSilkBag(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            // Unlike GetSilkBagDetail, this branch has no null check on the
                            // result: any "30000" response calls DeleteSilkBagSucess with whatever
                            // String the server returned, null included.
                            mView.DeleteSilkBagSucess(responseData.getResult());
                        } else if (isLogined(responseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    requestBean.addDevTokenParams();
                                    // After a successful device login, the delete is sent again
                                    // with the token fields added and goes through the same flow
                                    // as the first attempt.
                                    DeleteSilkBag(requestBean);
                                }

                                @Override
                                public void onFail(ResponseData resultResponseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, responseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // A thrown error during deletion shows
                            // Constants.ErrorToast_Detete_Fail when handleNetException returns
                            // false, rather than the load message used by GetSilkBagDetail.
                            mView.fail(Constants.ErrorToast_Detete_Fail);
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
