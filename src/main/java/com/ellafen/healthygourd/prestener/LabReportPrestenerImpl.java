/*
 * Requests lab report data through GetLabReportList and passes the full response to the view's
 * handData. The reply carries a single LabSubBean rather than a list. The call runs on an IO
 * thread, its callbacks on the main thread. A "30000" code with a non-null result is success,
 * other codes show the server message, and thrown errors go through ExceptionUtils first. The
 * disposable is kept in mSubscriptions for unsubscribe to clear.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.LabReportContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LabReportPrestenerImpl extends MyBasePrestenerImpl<LabReportContract.LabReportView> implements LabReportContract.LabReportPresenter {

    /**
     * Hands the view to the base presenter as mView.
     */
    public LabReportPrestenerImpl(LabReportContract.LabReportView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        // Drops the disposable collected by getLabData.
        mSubscriptions.clear();
    }

    @Override
    public void getLabData(RequestBean requestBean, boolean isShowLoading) {
        // Spinner is optional; both callbacks hide it unconditionally.
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().GetLabReportList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LabSubBean>>() {
                               @Override
                               public void accept(@NonNull ResponseData<LabSubBean> listResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Success needs code "30000"; any other code shows the server
                                   // message, with null turned into "null" by the "" append.
                                   if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                       // A success reply with a null LabSubBean is dropped without
                                       // any call to the view.
                                       if (listResponseData.getResult() != null) {
                                           mView.handData(listResponseData);
                                       }
                                   } else {
                                       mView.fail(listResponseData.getMessage() + "");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // handleNetException gets the error first; the view's toast
                                // appears only when it returns false.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(throwable.getMessage() + "");
                                }
                            }
                        });
        // Kept so unsubscribe can clear it.
        mSubscriptions.add(disposable);
    }
}
