/*
 * Drives the personal information screen. It sends the user's information request and uploads
 * avatar files through ApiManager's service, then reports each outcome to the view. Each request
 * runs on an RxJava IO thread and delivers its result on the Android main thread. Its Disposable
 * is kept in mSubscriptions so unsubscribe can clear pending work. A reply counts as success only
 * when its code equals "30000". For the information request, any other reply is checked with
 * isLogined, which can start a device login and then resend the same request.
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
import com.ellafen.healthygourd.contract.PersonalInformationContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.MultFileUploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class PersonalInformationPrestenerImpl extends MyBasePrestenerImpl<PersonalInformationContract.PersonalView> implements PersonalInformationContract.PersonalPresenter {

    /**
     * Both arguments go to the base class; mView, mact and mSubscriptions used below are inherited
     * from it.
     */
    public PersonalInformationPrestenerImpl(PersonalInformationContract.PersonalView mView, BaseActivity baseActivity) {
        super(mView,baseActivity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears the Disposables that information and getAvatar added, releasing requests still in
        // flight when the view goes away.
        mSubscriptions.clear();
    }

    /**
     * requestBean is final so the anonymous login callback below can capture it and send the same
     * request again after a successful re-login.
     */
    @Override
    public void information(final RequestBean requestBean,boolean isShowLoading) {
        if (isShowLoading)
            mView.showProgress();
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread, and
        // observeOn(mainThread) makes both consumers run where the view may be touched.
        Disposable disposable = ApiManager.getApiService().information(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> msgBeanResponseData) throws Exception {
                        // The spinner is hidden on every reply, including when isShowLoading was
                        // false and it was never shown.
                        mView.hideProgress();
                        // Success needs a non-null reply whose code equals "30000". A reply with
                        // that code but a null result is reported with Constants.ErrorToast_one
                        // instead.
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.handInformationData(msgBeanResponseData);
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }

                        } else {
                            // For any other code, isLogined decides whether to re-authenticate. On
                            // login success the same requestBean is resent with the spinner forced
                            // on. On failure the login/register screen is opened with an empty
                            // Bundle.
                            if (isLogined(msgBeanResponseData)) {
                                new LoginDeviceImp(mact,new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean data) {
                                        if (requestBean!=null)
                                            information(requestBean,true);
                                    }

                                    @Override
                                    public void onFail(ResponseData resultResponseData) {
                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                }).login();
                            }else {
                                // Replies that do not call for re-login are handed, with the
                                // activity, to ExceptionUtils.fail for display.
                                ExceptionUtils.fail(mact,msgBeanResponseData);
                            }

                        }

                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // handleNetException reports whether it dealt with the throwable itself.
                        // When it returns false the view gets a fixed failure message; otherwise
                        // only hideProgress is called.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("修改失败");
                        } else {
                            mView.hideProgress();
                        }
                    }
                });
        // A retry started from the login callback adds its own new Disposable here.
        mSubscriptions.add(disposable);
    }


    @Override
    public void getAvatar(List<File> files, boolean isShowLoading) {
        // All files are packed into one multipart body before the upload starts; isShowLoading is
        // not read in this method.
        MultipartBody parts = MultFileUploadUtils.filesToAvatarpartBody(files);
        Disposable disposable = ApiManager.getApiService().uploadAvatar(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        // A "30000" reply with a null result triggers no view callback beyond
                        // hideProgress. Any other code sends the server message to fail,
                        // concatenated onto "" so it is passed as text.
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            if (stringResponseData.getResult() != null) {
                                mView.getAvatarSuccess(stringResponseData);
                            }
                        } else {
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // hideProgress runs first, so the call in the else branch below repeats
                        // it.
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("修改失败");
                        } else {
                            mView.hideProgress();
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

}
