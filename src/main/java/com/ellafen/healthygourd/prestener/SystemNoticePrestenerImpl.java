/*
 * Loads and deletes system notices. Each method first shows the view's progress indicator. It then
 * runs the ApiManager request on the io scheduler and handles the reply on the Android main
 * thread, where progress is hidden before success or failure is reported to mView. The returned
 * Disposable goes into the inherited mSubscriptions, which unsubscribe clears so a request still
 * in flight stops calling back into the view. subscribe does nothing, so a request starts only
 * when the view calls one of the methods.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SystemNoticeBean;
import com.ellafen.healthygourd.contract.SystemNoticeContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SystemNoticePrestenerImpl extends MyBasePrestenerImpl<SystemNoticeContract.SystemNoticeView> implements SystemNoticeContract.SystemNoticePresenter {
    public SystemNoticePrestenerImpl(SystemNoticeContract.SystemNoticeView mView) {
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
    public void getSystemNoticeList(RequestBean requestBean) {
        // Success needs both the code string "30000" and a non-null result. A "30000" reply with a
        // null result still reports Constants.ErrorToast_one, and any other code reports the
        // server's message.
        mView.showProgress();
        Disposable subscribe = ApiManager.getApiService().getSystemNoticeList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<SystemNoticeBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<SystemNoticeBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.getSystemNoticeListSucess(msgBeanResponseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            // Prefixing with "" turns a null message into the text "null" instead
                            // of passing null to fail.
                            mView.fail("" + msgBeanResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        LogUtils.e(throwable.getMessage());
                        // The view gets the fixed load-failure text only when
                        // ExceptionUtils.handleNetException returns false for this throwable.
                        if (!ExceptionUtils.handleNetException(throwable)){
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void delSysNo(RequestBean requestBean) {
        // Unlike the list request, success here is judged by isSuccess() instead of by comparing
        // the code string.
        mView.showProgress();
        Disposable subscribe = ApiManager.getApiService().delSysMessage(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        if (stringResponseData != null && stringResponseData.isSuccess()) {
                            mView.delSysNoSucc(stringResponseData.getResult());
                        } else {
                            // A rejected or null reply goes to ExceptionUtils.fail together with
                            // the activity mact, not to mView.fail.
                            ExceptionUtils.fail( mact,stringResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        LogUtils.e(throwable.getMessage());
                        if (!ExceptionUtils.handleNetException(throwable)){
                            // Errors that handleNetException does not take report
                            // Constants.ErrorToast_one, the same text the list request uses for a
                            // missing result.
                            mView.fail(Constants.ErrorToast_one);
                        }
                    }
                });
        // Registering this Disposable lets unsubscribe cancel a pending delete as well as a
        // pending list load.
        mSubscriptions.add(subscribe);
    }
}
