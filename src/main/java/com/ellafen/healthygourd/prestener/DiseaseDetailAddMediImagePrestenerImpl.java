/*
 * Saves a record through msaveIatrology and uploads image files through uploadImages, reporting
 * results to a DiseaseAddMedImageView. Both requests run on the IO scheduler, return to the
 * Android main thread before touching the view, and add their Disposable to mSubscriptions so that
 * unsubscribe can release them together. Success needs a non-null response with code "30000";
 * other responses and errors end in fail, errors only after ExceptionUtils.handleNetException
 * returns false.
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

public class DiseaseDetailAddMediImagePrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseAddMedImageView> implements DiseaseAddDataDetailContract.DiseaseAddMedImagePresenter {

    public DiseaseDetailAddMediImagePrestenerImpl(DiseaseAddDataDetailContract.DiseaseAddMedImageView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Releases every request these methods have added to the shared container.
        mSubscriptions.clear();
    }

    @Override
    public void commitData(RequestBean requestBean, boolean isShowLoading) {
        // Progress is optional, but both callbacks call hideProgress whether or not it was shown.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The network call runs on an IO thread; the callbacks switch to the main thread because
        // they update the view.
        Disposable disposable = ApiManager.getApiService().msaveIatrology(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<BaseBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            // The BaseBean result is forwarded unchanged, null included.
                            mView.setDataSucc(listResponseData.getResult());
                        } else {
                            // A null message arrives at fail as the text "null" because of the ""
                            // concatenation.
                            mView.fail("" + listResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // A true return from handleNetException means fail is skipped for this
                        // error.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void upload(List<File> files, boolean isShowLoading) {
        // One MultipartBody holds every file in the list, so they are sent in a single request.
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(files);
        // isShowLoading is not read here, so no progress is shown first, yet hideProgress still
        // runs in both callbacks.
        Disposable disposable = ApiManager.getApiService().uploadImages(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            // With code "30000" but a null result, the view only sees
                            // hideProgress.
                            if (stringResponseData.getResult() != null) {
                                // The whole response is handed over, so the view reads the result
                                // string from it.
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
}
