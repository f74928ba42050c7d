/*
 * Posts a RequestBean to the api service's upLoadingCondition call and uploads image files through
 * uploadImages. Each is an RxJava request run on the io scheduler, with its result handled on the
 * main thread. upLoading passes the whole response, whose result is a LoginBean, to
 * upLoadingSuccess. upload packs the file list into one multipart body and passes the string
 * response to handData. Both register their Disposable in mSubscriptions so unsubscribe can drop
 * pending callbacks.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.UpLoadingConditionContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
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

public class UpLoadingConditionPrestenerImpl extends MyBasePrestenerImpl<UpLoadingConditionContract.UpLoadingView> implements UpLoadingConditionContract.UpLoadingPresenter {
    public UpLoadingConditionPrestenerImpl(UpLoadingConditionContract.UpLoadingView mView) {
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
    public void upLoading(RequestBean requestBean, boolean showloadding) {
        // Progress is shown only when showloadding is true, but both callbacks hide it in every
        // case.
        if (showloadding) mView.showProgress();
        Disposable subscribe = ApiManager.getApiService().upLoadingCondition(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // Success requires code "30000" and a non-null result. Code "30000" with a
                        // null result reports Constants.ErrorToast_one, and any other code reports
                        // the server message, where "" + turns a null message into "null".
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.upLoadingSuccess(msgBeanResponseData);
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            mView.fail(""+msgBeanResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Network errors are left to ExceptionUtils.handleNetException. Any error
                        // it does not take shows the fixed upload-failure text.
                        if (!ExceptionUtils.handleNetException(throwable))
                            mView.fail("上传失败");
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void upload(List<File> fileList,boolean showLoading) {
        // MultFileUploadUtils builds a single MultipartBody from the whole list, so one request
        // carries every file.
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(fileList);
        Disposable subscribe = ApiManager.getApiService().uploadImages(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            // A "30000" reply with a null result gets no handData and no fail
                            // call; only hideProgress runs.
                            if (stringResponseData.getResult() != null) {
                                mView.handData(stringResponseData);
                            }
                        }else {
                            mView.fail(""+stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Same error rule as upLoading: the fixed upload-failure text appears only
                        // when handleNetException returns false.
                        if (!ExceptionUtils.handleNetException(throwable))
                            mView.fail("上传失败");
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
