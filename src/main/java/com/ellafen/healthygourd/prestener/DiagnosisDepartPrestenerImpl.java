/*
 * Loads one DiagnosisDepartBean through mqueryDiagnosisDepart and hands it to the view. The
 * request runs on an io thread and the reply is handled on the main thread, where progress is
 * hidden for every reply and every error. A reply with code "30000" and a result goes to setData;
 * any other reply shows the server message, with no device login retry. The subscription is kept
 * in mSubscriptions so unsubscribe can cancel it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiagnosisDepartContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DiagnosisDepartPrestenerImpl extends MyBasePrestenerImpl<DiagnosisDepartContract.DiagnosisDepartView> implements DiagnosisDepartContract.DiagnosisDepartPresenter {
    /**
     * Built from the view alone; the base class gets no activity here.
     */
    public DiagnosisDepartPrestenerImpl(DiagnosisDepartContract.DiagnosisDepartView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels the pending load so a late reply does not touch the view.
        mSubscriptions.clear();
    }

    @Override
    public void getData(RequestBean requestBean, boolean showLoading) {
        if (showLoading) {
            // With showLoading false the load runs without a progress indicator, yet both
            // consumers still hide it.
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService()
                .mqueryDiagnosisDepart(requestBean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<DiagnosisDepartBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<DiagnosisDepartBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {


                            if (listResponseData.getResult() != null) {
                                // Only the result is passed to setData; a success reply with a
                                // null result leaves the view unchanged.
                                mView.setData(listResponseData.getResult());
                            }

                        } else {

                            // Any reply other than code "30000" is shown through fail with its
                            // server message.
                            mView.fail("" + listResponseData.getMessage());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Exceptions that handleNetException does not handle show their
                            // message in the view.
                            mView.fail("" + throwable.getMessage());
                        }

                    }
                });
        // Registering the disposable lets unsubscribe cancel this load.
        mSubscriptions.add(disposable);
    }
}
