/*
 * Asks the server to change a notice's read state and reports the outcome to its view.
 * changeIsRead shows progress and runs the request on an IO thread. On the main thread it hides
 * progress, then calls changeIsReadSuccess or fail. The request's Disposable goes into
 * mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.ModifyNoticeBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ModifyNoticeContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that marks a notice as read; the callers only react to failures.
 */
public class ModifyNoticePrestenerImpl extends MyBasePrestenerImpl<ModifyNoticeContract.ModifyNoticeView> implements ModifyNoticeContract.ModifyNoticePresenter {

    public ModifyNoticePrestenerImpl(ModifyNoticeContract.ModifyNoticeView mView) {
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
    public void changeIsRead(RequestBean requestBean) {
        mView.showProgress();
        // The request runs on RxJava's IO scheduler, and both consumers run on the Android main
        // thread, so they may touch the view directly.
        Disposable disposable = ApiManager.getApiService().changeIsRead(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ModifyNoticeBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ModifyNoticeBean> responseData) throws Exception {
                        mView.hideProgress();
                        // The result reaches the view only when the code string equals "30000" and
                        // the result is non-null; that code with a null result calls neither
                        // changeIsReadSuccess nor fail.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.changeIsReadSuccess(responseData.getResult());
                            }
                        } else {
                            // Concatenating with "" turns a null server message into the text
                            // "null" instead of passing null to fail.
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // The view gets Constants.ErrorToast_one only when handleNetException
                        // returns false for this throwable.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(Constants.ErrorToast_one);
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
