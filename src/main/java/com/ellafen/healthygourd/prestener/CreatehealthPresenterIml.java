/*
 * Sends a create request and an avatar upload for a creation screen and reports their results to
 * the view. Both calls run on an io thread, handle the reply on the main thread, hide progress
 * when a reply or error arrives, and add their subscription to mSubscriptions, which unsubscribe
 * clears. createHealth treats code "30000" as success, and on any other reply either repeats
 * itself after a device login or passes the reply to ExceptionUtils.fail. getAvatar has no login
 * retry and shows the server message on failure.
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
import com.ellafen.healthygourd.contract.CreatehealthContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.MultFileUploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Holds the view and activity through the base class; the activity is used for the device login
 * and for error reporting.
 */
public class CreatehealthPresenterIml extends MyBasePrestenerImpl<CreatehealthContract.CreateHealthView>implements CreatehealthContract.CreateHealthPresenter {

    public CreatehealthPresenterIml(CreatehealthContract.CreateHealthView mView, BaseActivity mact) {
        super(mView, mact);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels pending create and upload requests and keeps the set for reuse.
        mSubscriptions.clear();
    }


    @Override
    public void createHealth(final RequestBean requestBean, boolean showLoading) {
        // With showLoading false the request runs without a progress indicator; the retry after a
        // device login passes true.
        if (showLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().create(requestBean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> msgBeanResponseData) throws Exception {
                        // Progress is hidden before the reply is examined, so every outcome ends
                        // with it hidden.
                        mView.hideProgress();
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {

                            if (msgBeanResponseData.getResult() != null) {
                                // A success reply without a result leaves the view unchanged.
                                mView.createSuccess(msgBeanResponseData);
                            }

                        } else {

                            // isLogined decides between a device login with retry and a plain
                            // error report.
                            if (isLogined(msgBeanResponseData)) {

                                LoginDeviceImp loginDeviceImp = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {
                                        if (requestBean != null) {
                                            // The retry resends the same bean as it is, with
                                            // showLoading true.
                                            createHealth(requestBean,true);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        // A failed device login opens the login/register screen
                                        // with an empty Bundle.
                                        LoginRegisterActivity.gotoThisAct(new Bundle());

                                    }
                                });
                                loginDeviceImp.login();
                            } else {
                                ExceptionUtils.fail(mact, msgBeanResponseData);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // On network errors that handleNetException does not handle, the view
                            // gets the fixed text "创建失败" rather than the exception message.
                            mView.fail("创建失败");

                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void getAvatar(List<File> files, boolean showLoading) {
        MultipartBody requestBody;
        // All files are packed into one multipart body before the request; showLoading is not
        // read, and progress is only hidden here.
        requestBody = MultFileUploadUtils.filesToAvatarpartBody(files);
        Disposable disposable = ApiManager.getApiService().uploadAvatar(requestBody)

                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            if (stringResponseData.getResult() != null) {
                                // The whole reply is passed on, not only its result.
                                mView.getAvatarSuccess(stringResponseData);
                            }
                        } else {
                            // Every non-success reply shows the server message; there is no device
                            // login retry on this path.
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Upload errors show the same fixed failure text as createHealth.
                            mView.fail("创建失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
