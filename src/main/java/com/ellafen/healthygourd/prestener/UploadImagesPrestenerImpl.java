/*
 * Uploads a list of image files as one multipart request and reports the string result to the
 * view. The request runs on the io scheduler and the callbacks run on the main thread. The
 * Disposable is added to mSubscriptions so unsubscribe can cancel it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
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

public class UploadImagesPrestenerImpl extends MyBasePrestenerImpl<DiseaseImagesUploadContract.UploadView> implements DiseaseImagesUploadContract.UploadPresenter {
    public UploadImagesPrestenerImpl(DiseaseImagesUploadContract.UploadView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();

    }

    @Override
    public void upload(List<File> fileList, boolean show) {
        // MultFileUploadUtils builds one MultipartBody from the whole list. Nothing here calls
        // showProgress, yet each callback calls hideProgress.
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(fileList);
        Disposable subscribe = ApiManager.getApiService().uploadImages(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        // handData runs only for code "30000" with a non-null result. A "30000"
                        // reply with a null result reports nothing, and other codes report the
                        // server message.
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            if (stringResponseData.getResult() != null) {
                                mView.handData(stringResponseData);
                            }
                        } else {
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Errors that handleNetException does not take show the throwable's own
                        // message, prefixed with "" so that a null message prints as "null".
                        if (!ExceptionUtils.handleNetException(throwable))
                            mView.fail("" + throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
