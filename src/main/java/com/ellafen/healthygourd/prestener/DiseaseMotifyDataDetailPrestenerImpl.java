/*
 * Presenter for the disease data edit screen. It submits the edited disease record, calls the
 * AddSilkBag endpoint and uploads image files, each as an RxJava request run on the io scheduler
 * with replies handled on the Android main thread. commitData and AddSilkBag pass a "30000"
 * response to the view. When isLogined accepts a response, they run a LoginDeviceImp device login
 * and retry; otherwise they hand it to ExceptionUtils.fail. upload has no re-login path. Every
 * Disposable goes into mSubscriptions, which unsubscribe empties.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.MultFileUploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class DiseaseMotifyDataDetailPrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseModifyView> implements DiseaseAddDataDetailContract.DiseaseModifyPresenter {

    public DiseaseMotifyDataDetailPrestenerImpl(DiseaseAddDataDetailContract.DiseaseModifyView mView, BaseActivity baseActivity) {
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
     * Sends the record to mupdateDisease and, on code "30000", passes only the unwrapped result to
     * setDataSucc; the result is not checked for null first.
     */
    @Override
    public void commitData(final RequestBean requestBean, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().mupdateDisease(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<BaseBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            mView.setDataSucc(listResponseData.getResult());
                        } else if (isLogined(listResponseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        // The retry runs with progress shown, whatever the first
                                        // call asked for.
                                        commitData(requestBean, true);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, listResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The throwable's message is logged before progress is hidden and the
                        // handleNetException check runs.
                        LogUtils.e(throwable.getMessage());
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * Always shows progress, since it takes no isShowLoading flag. The re-login retry calls it
     * again with the same requestBean after addDevTokenParams.
     */
    @Override
    public void AddSilkBag(final RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().AddSilkBag(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                // Success needs a non-null result, yet the view receives the
                                // response's message text, not the result.
                                mView.AddSilkBagSucess(msgBeanResponseData.getMessage());
                            }
                        } else if (isLogined(msgBeanResponseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        AddSilkBag(requestBean);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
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
                        LogUtils.e(throwable.getMessage());
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Errors that handleNetException does not take show the fixed
                            // Constants.ErrorToast_two instead of the throwable's message.
                            mView.fail(Constants.ErrorToast_two);
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * Packs all the files into one MultipartBody with MultFileUploadUtils and posts it to
     * uploadImages. Progress is only hidden here, never shown.
     */
    @Override
    public void upload(List<File> files, boolean isShowLoading) {
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(files);
        Disposable disposable = ApiManager.getApiService().uploadImages(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            if (stringResponseData.getResult() != null) {
                                // On code "30000" with a non-null result, the whole response goes
                                // to handLoadData.
                                mView.handLoadData(stringResponseData);
                            }
                        } else {
                            // Any other response goes straight to the view with the server's
                            // message; there is no re-login or ExceptionUtils step here.
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mView.hideProgress();
                        // Every throwable reaches the view, because handleNetException is not
                        // consulted on this path.
                        mView.fail("" + throwable.getMessage());
                    }
                });
        mSubscriptions.add(disposable);
    }
}
