/*
 * Sends add and update requests for a silk bag off the main thread and reports each outcome to the
 * view on the main thread. AddSilkBag and UpdateSilkBag follow the same path: show progress,
 * subscribe to the API call, and store the Disposable in mSubscriptions so that unsubscribe can
 * clear it. A reply with code "30000" and a non-null result is passed to the view's success
 * callback. A reply that isLogined accepts starts a device login, which re-sends the same request
 * on success or opens the login screen on failure. Any other reply is toasted through
 * ExceptionUtils.fail rather than sent to the view.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.AddSilkBagContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddSilkBagPrestenerImpl extends MyBasePrestenerImpl<AddSilkBagContract.AddSilkBagView> implements AddSilkBagContract.AddSilkBagPresenter {

    public AddSilkBagPrestenerImpl(AddSilkBagContract.AddSilkBagView mView, BaseActivity mact) {
        super(mView,mact);
    }

    @Override
    public void unsubscribe() {
        // Clears the requests from both AddSilkBag and UpdateSilkBag, including retries started
        // after a re-login.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void AddSilkBag(RequestBean requestBean) {
        // Progress is hidden at the start of both consumers, so it closes whether the call
        // succeeds, is rejected or throws.
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().AddSilkBag(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // Only code "30000" counts as success; a success with a null result does
                        // nothing more after hiding progress.
                        if (null != msgBeanResponseData && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                // The view receives the reply's message text here, not the String
                                // result, even though the result must be non-null to get this far.
                                mView.AddSilkBagSucess(msgBeanResponseData.getMessage());
                            }
                        } else {
                            if (isLogined(msgBeanResponseData)) {
                                new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {
                                        if (null != requestBean) {
                                            // The retry calls AddSilkBag again with the same
                                            // request object, which shows progress again and
                                            // registers another disposable.
                                            AddSilkBag(requestBean);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        LoginRegisterActivity.gotoThisAct(new Bundle());

                                    }
                                }).login();
                            } else {
                                // A rejected reply is toasted on mact, and the view's fail is not
                                // called, so the view keeps no error state of its own.
                                ExceptionUtils.fail(mact, msgBeanResponseData);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Host-lookup and connection errors are only toasted by handleNetException
                        // and never reach the view; every other throwable gets ErrorToast_two
                        // through fail.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(Constants.ErrorToast_two);
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }



    @Override
    public void UpdateSilkBag(RequestBean requestBean) {
        mView.showProgress();
        // The update request runs the same pipeline as AddSilkBag but expects a SilkBagBean in the
        // reply.
        Disposable disposable = ApiManager.getApiService().UpdateSilkBag(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PatientDetailBean.SilkBagBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<PatientDetailBean.SilkBagBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        if (null != msgBeanResponseData && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                // Unlike AddSilkBag, this passes the parsed SilkBagBean result to
                                // the view instead of the message.
                                mView.UpdateSilkBagSucess(msgBeanResponseData.getResult());
                            }
                        } else {
                            if (isLogined(msgBeanResponseData)) {
                                new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {
                                        if (null != requestBean) {
                                            // The re-login success sends the same update again, so
                                            // the user's change is not lost when the first attempt
                                            // is rejected.
                                            UpdateSilkBag(requestBean);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        LoginRegisterActivity.gotoThisAct(new Bundle());

                                    }
                                }).login();
                            } else {
                                // A failure that isLogined rejects is shown only as a toast of the
                                // server message, and nothing appears when the code or the reply
                                // is null.
                                ExceptionUtils.fail(mact, msgBeanResponseData);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // As in AddSilkBag, network failures end with the toast alone, and the
                        // view hears only about other errors.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(Constants.ErrorToast_two);
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
