/*
 * Commits a record through msaveTrack, uploads image files through uploadImages and sends an
 * AddSilkBag request, reporting each outcome to the bound view. Every request runs on the IO
 * scheduler and delivers its result on the Android main thread. Each one adds its Disposable to
 * mSubscriptions, which unsubscribe clears. Only a non-null response whose code equals "30000"
 * reaches a success method; other codes and thrown errors end in a failure path. AddSilkBag can
 * also log the device in again and resend itself.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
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

public class DiseaseDetailAddContinPrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseAddContinueView> implements DiseaseAddDataDetailContract.DiseaseModifyPresenter {

    public DiseaseDetailAddContinPrestenerImpl(DiseaseAddDataDetailContract.DiseaseAddContinueView mView) {
        super(mView);
    }

    /**
     * Nothing is started here; work begins only when one of the request methods below is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Empties the container that each request method adds its Disposable to, so all requests
        // registered so far are released together.
        mSubscriptions.clear();
    }

    @Override
    public void commitData(RequestBean requestBean, boolean isShowLoading) {
        // When isShowLoading is false no progress is shown, yet both callbacks below still call
        // hideProgress.
        if (isShowLoading) {
            mView.showProgress();
        }
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // brings both callbacks back to it so they can update mView.
        Disposable disposable = ApiManager.getApiService().msaveTrack(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<BaseBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        // The result is passed on as it is, so setDataSucc can receive null when
                        // the server sends no result.
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            mView.setDataSucc(listResponseData.getResult());
                        } else {
                            // Concatenating with "" turns a null message into the text "null"
                            // before it reaches fail.
                            mView.fail("" + listResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // fail is called only when handleNetException returns false; a true return
                        // leaves the error to that helper.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void upload(List<File> files, boolean isShowLoading) {
        // The whole file list becomes one MultipartBody, so a single uploadImages call carries
        // every file.
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(files);
        // isShowLoading is not read in this method, so no progress is shown before the upload even
        // though both callbacks call hideProgress.
        Disposable disposable = ApiManager.getApiService().uploadImages(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            // A success code with a null result ends quietly: progress is hidden,
                            // but neither handLoadData nor fail is called.
                            if (stringResponseData.getResult() != null) {
                                mView.handLoadData(stringResponseData);
                            }
                        } else {
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * requestBean is final so the login callback below can capture it and resend the same request.
     */
    @Override
    public void AddSilkBag(final RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().AddSilkBag(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                // The view receives the server's message, not the result; the
                                // result only has to be non-null.
                                mView.AddSilkBagSucess(msgBeanResponseData.getMessage());
                            }
                        } else if (isLogined(msgBeanResponseData)) {//登录后连续发起请求
                            // After a successful login this method runs again with the same
                            // requestBean, showing progress and registering a new Disposable; a
                            // response that matches isLogined again starts another login.
                            LoginDeviceImp deviceLogin = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        AddSilkBag(requestBean);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    // A failed login opens LoginRegisterActivity with an empty
                                    // Bundle, and the request is not resent.
                                    Bundle bundle = new Bundle();
                                    LoginRegisterActivity.gotoThisAct(bundle);
                                }
                            });
                            deviceLogin.login();
                        } else {
                            // Responses that are neither successful nor matched by isLogined go to
                            // ExceptionUtils.fail together with mact, not to mView.fail.
                            ExceptionUtils.fail(mact, msgBeanResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Here errors that handleNetException does not take show the fixed
                            // Constants.ErrorToast_two text rather than the throwable's message.
                            mView.fail(Constants.ErrorToast_two);
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
