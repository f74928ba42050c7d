/*
 * Loads one SystemNoticeContentBean for the given request and passes it to the view.
 * getSystemNoticeContent shows progress and runs the request on an IO thread. On the main thread
 * it hides progress, then calls getSystemNoticeContentSucess or fail. Its Disposable stays in
 * mSubscriptions until unsubscribe clears it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SystemNoticeContentBean;
import com.ellafen.healthygourd.contract.SystemNoticeContentContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the content of one system notice.
 */
public class SystemNoticeContentPrestenerImpl extends MyBasePrestenerImpl<SystemNoticeContentContract.SystemNoticeContentView> implements SystemNoticeContentContract.SystemNoticeContentPresenter {

    public SystemNoticeContentPrestenerImpl(SystemNoticeContentContract.SystemNoticeContentView mView) {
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
    public void getSystemNoticeContent(RequestBean requestBean) {
        // Progress is shown before subscribing and hidden at the start of each consumer, so the
        // indicator is down before any success or fail callback runs.
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getSystemNoticeContent(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<SystemNoticeContentBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<SystemNoticeContentBean> responseData) throws Exception {
                        mView.hideProgress();
                        // Code "30000" with content calls getSystemNoticeContentSucess, and with
                        // no content it shows Constants.ErrorToast_one. Other codes show the
                        // server message as a string, "null" if it is absent.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.getSystemNoticeContentSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // When handleNetException returns false, the view gets the fixed "failed
                        // to load data" message; otherwise nothing is shown here.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        // Adding the Disposable lets unsubscribe's clear reach this request.
        mSubscriptions.add(disposable);
    }
}
