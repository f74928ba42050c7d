/*
 * Sends user feedback and uploads images for the feedback view. feed posts a RequestBean. upload
 * first packs the given files into one multipart body with MultFileUploadUtils. Both calls run on
 * the io scheduler, answer on the main thread, and keep their Disposable in mSubscriptions until
 * unsubscribe clears it. Replies come back as whole ResponseData objects through two separate view
 * methods, handFeedData and handData, so the two results reach different handlers.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.FeedBackBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.FeedBackContract;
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

public class FeedBackPrestenerIml extends MyBasePrestenerImpl<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenter {
    public FeedBackPrestenerIml(FeedBackContract.FeedBackView mView) {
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
    public void feed(RequestBean requestBean, boolean isShowLoading) {
        // With isShowLoading false the request runs without a spinner, but hideProgress still runs
        // on every outcome.
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().feedBack(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<FeedBackBean>>() {
                               @Override
                               public void accept(@NonNull ResponseData<FeedBackBean> msgBeanResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Success needs code "30000", and a success with a null result
                                   // is ignored. Other codes show the server message, made into
                                   // text by the empty-string prefix.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.handFeedData(msgBeanResponseData);
                                       }
                                   } else {
                                       mView.fail("" + msgBeanResponseData.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // Errors that ExceptionUtils does not handle show one fixed
                                // failure text instead of the exception message.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail("反馈失败");
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }

    @Override
    public void upload(List<File> files, boolean isShowLoading) {
        // The whole file list becomes a single multipart body, built on the calling thread before
        // the request starts. Only the network call itself runs on the io scheduler.
        MultipartBody multipartBody = MultFileUploadUtils.filesToMultipartBody(files);
        Disposable disposable = ApiManager.getApiService().uploadImages(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                               @Override
                               public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                                   mView.hideProgress();
                                   // A "30000" reply with a non-null String result is passed whole
                                   // to handData, and a null result is dropped. Other codes show
                                   // the server message.
                                   if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                                       if (stringResponseData.getResult() != null) {
                                           mView.handData(stringResponseData);
                                       }
                                   } else {
                                       mView.fail("" + stringResponseData.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    // Unhandled upload errors reuse the same fixed text as feed,
                                    // so the message alone does not show which request failed.
                                    mView.fail("反馈失败");
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }
}
