/*
 * Runs the medical-image edit screen through its view contract. It sends an updated record to the
 * mupdateIatrology endpoint and uploads picture files as one multipart body. Requests run on the
 * RxJava io scheduler and their results come back on the Android main thread. There they become
 * view callbacks: progress hide, setDataSucc or handLoadData on success, and fail otherwise. Each
 * request's disposable goes into the shared mSubscriptions so that unsubscribe can drop all of
 * them at once.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.MultFileUploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class DiseaseDetailModifyMediImagePrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseModifyMedImageView> implements DiseaseAddDataDetailContract.DiseaseModifyMedImagePresenter {

    public DiseaseDetailModifyMediImagePrestenerImpl(DiseaseAddDataDetailContract.DiseaseModifyMedImageView mView) {
        super(mView);
    }

    /**
     * Left empty, so no request starts until commitData or upload is called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Drops every request that commitData or upload added to mSubscriptions.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void commitData(RequestBean requestBean, boolean isShowLoading) {

        // When the flag is false, no indicator is shown, but hideProgress is still called once the
        // response arrives.
        if (isShowLoading) {
            mView.showProgress();
        }

        Disposable disposable = ApiManager.getApiService().mupdateIatrology(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<ResponseData<BaseBean>>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                                mView.hideProgress();
                                // Success is decided only by the response code equalling the
                                // string "30000", and the result is then handed to setDataSucc.
                                // For example, a code of "40001" goes to fail with the server's
                                // message.
                                if (listResponseData != null && listResponseData.getCode().equals("30000")) {

                                    mView.setDataSucc(listResponseData.getResult());
                                } else {
                                    mView.fail("" + listResponseData.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // If the shared network handler reports that it processed the
                                // throwable, the screen shows nothing further. Otherwise the
                                // exception's message is shown, and a null message appears as
                                // "null".
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail("" + throwable.getMessage());
                                }
                            }
                        });

        // Without this, unsubscribe could not cut off a pending update.
        mSubscriptions.add(disposable);

    }

    @Override
    public void upload(List<File> photos, boolean isShowLoading) {
        // The photo list is turned into a single multipart body before the call. The isShowLoading
        // argument is never consulted in this method.
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(photos);

        Disposable disposable = ApiManager.getApiService().uploadImages(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<ResponseData<String>>() {
                            @Override
                            public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                                mView.hideProgress();
                                if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                                    // Only a non-null result reaches handLoadData, and it receives
                                    // the full response object. A success code with a null result
                                    // ends with just the progress hidden.
                                    if (stringResponseData.getResult() != null) {
                                        mView.handLoadData(stringResponseData);
                                    }

                                } else {
                                    mView.fail("" + stringResponseData.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail("" + throwable.getMessage());
                                }
                            }
                        });
        // Registering the upload lets unsubscribe remove it as well.
        mSubscriptions.add(disposable);
    }
}
