/*
 * Saves a patient's profile fields and uploads an avatar image, reporting each result to a
 * HealthyPersonalView. Both methods run their API call on an IO thread and handle the answer on
 * the Android main thread, adding the Disposable to mSubscriptions, which unsubscribe clears. When
 * isLogined returns true for the save response, the presenter logs the device in again through
 * LoginDeviceImp, calls addDevTokenParams on the same RequestBean and repeats the save. A failed
 * re-login opens LoginRegisterActivity.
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
import com.ellafen.healthygourd.contract.HealthyPersonalContract;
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

/**
 * Presenter for editing a patient's profile: saves the fields and uploads a new avatar.
 */
public class HealthyPersonalPrestenerImpl extends MyBasePrestenerImpl<HealthyPersonalContract.HealthyPersonalView> implements HealthyPersonalContract.HealthyPersonalPresenter {

    /**
     * The activity is handed to the base class; the re-login and ExceptionUtils.fail paths below
     * use mact.
     */
    public HealthyPersonalPrestenerImpl(HealthyPersonalContract.HealthyPersonalView mView, BaseActivity baseActivity) {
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
     * isUpDialog only decides whether progress is shown; hideProgress is called in both callbacks
     * either way. requestBean is final because the re-login callback reuses it for the retry.
     */
    @Override
    public void healthyPersonal(final RequestBean requestBean, boolean isUpDialog) {
        if (isUpDialog)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().perfect(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> responseData) throws Exception {
                        mView.hideProgress();
                        // Code "30000" with a non-null LoginBean goes to healthyPersonalSuccess as
                        // the full ResponseData; a null result shows Constants.ErrorToast_one.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.healthyPersonalSuccess(responseData);
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else if (isLogined(responseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    // addDevTokenParams updates the same RequestBean before the
                                    // save is repeated with isUpDialog true, so the retry shows
                                    // progress again.
                                    requestBean.addDevTokenParams();
                                    healthyPersonal(requestBean, true);
                                }

                                @Override
                                public void onFail(ResponseData resultResponseData) {
                                    // When re-login fails the user is sent to
                                    // LoginRegisterActivity with an empty Bundle, and the save is
                                    // not repeated.
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            // Other failure codes go to ExceptionUtils.fail with the activity
                            // rather than to mView.fail.
                            ExceptionUtils.fail(mact, responseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Shown only when handleNetException returns false; the fallback text
                            // is the save failure message.
                            mView.fail("保存失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * Uploads the picked avatar as one multipart body; the returned path arrives on getAvatarSuccess.
     */
    @Override
    public void getAvatar(List<File> files, boolean isUpDialog) {
        if (isUpDialog)
            mView.showProgress();
        // All picked files go into one MultipartBody built by MultFileUploadUtils before the
        // upload starts.
        MultipartBody parts = MultFileUploadUtils.filesToAvatarpartBody(files);
        Disposable disposable = ApiManager.getApiService().uploadAvatar(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            // A "30000" response with a null result hides the progress but reports
                            // nothing to the view.
                            if (stringResponseData.getResult() != null) {
                                mView.getAvatarSuccess(stringResponseData);
                            }
                        } else {
                            // Any other code shows the server message as a String.
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // The upload fallback text appears only when handleNetException
                            // returns false.
                            mView.fail("上传头像失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
