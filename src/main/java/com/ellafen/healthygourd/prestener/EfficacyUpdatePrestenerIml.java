/*
 * Loads efficacy update data for the view through getEfficacyUpdatedList. It shows progress, calls
 * the service's getEfficacyList on the io scheduler and reports on the main thread. A success
 * passes only the unwrapped result to getEfficacyUpdatedSucess. The request's Disposable is kept
 * in mSubscriptions so unsubscribe can clear it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.EfficacyUpdatedBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.EfficacyUpdatedContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EfficacyUpdatePrestenerIml extends MyBasePrestenerImpl<EfficacyUpdatedContract.EfficacyUpdatedView> implements EfficacyUpdatedContract.EfficacyUpdatedPresenter {
    public EfficacyUpdatePrestenerIml(EfficacyUpdatedContract.EfficacyUpdatedView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clearing the tracked requests here means replies that arrive afterwards are not
        // delivered to the view.
        mSubscriptions.clear();
    }

    @Override
    public void getEfficacyUpdatedList(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getEfficacyList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<EfficacyUpdatedBean>>() {
                               @Override
                               public void accept(@NonNull ResponseData<EfficacyUpdatedBean> msgBeanResponseData) throws Exception {
                                   mView.hideProgress();
                                   // A "30000" code with a null result produces no view callback
                                   // beyond hideProgress, so the screen simply stops loading. Any
                                   // other code gets a fixed load-failure text rather than the
                                   // server's message.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.getEfficacyUpdatedSucess(msgBeanResponseData.getResult());
                                       }

                                   } else {
                                       mView.fail("加载数据失败");
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // Only errors that ExceptionUtils leaves unhandled reach the view,
                                // shown as Constants.ErrorToast_one.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(Constants.ErrorToast_one);
                                }

                            }
                        });
        mSubscriptions.add(disposable);
    }


}
