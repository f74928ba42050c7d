/*
 * Fetches doctor efficacy data and reports it to the view. getDoctorEfficacyList always shows
 * progress, runs the API call on the io scheduler and handles the reply on the main thread. It
 * passes only the unwrapped result to getDoctorEfficacySucess. Every other outcome, including a
 * success code with a null result, ends in fail. Each request stays in mSubscriptions until
 * unsubscribe clears it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DoctorEfficacyBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DoctorEfficacyContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DoctorEfficacyPrestenerImpl extends MyBasePrestenerImpl<DoctorEfficacyContract.DoctorEfficacyView> implements DoctorEfficacyContract.DoctorEfficacyPresenter {
    public DoctorEfficacyPrestenerImpl(DoctorEfficacyContract.DoctorEfficacyView mView) {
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
    public void getDoctorEfficacyList(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getDoctorEfficacyList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<DoctorEfficacyBean>>() {
                               @Override
                               public void accept(@NonNull ResponseData<DoctorEfficacyBean> msgBeanResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Success needs a non-null response with code "30000" and a
                                   // non-null result. Unlike the disease list presenter, a missing
                                   // result is reported through fail with Constants.ErrorToast_one
                                   // instead of being ignored.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.getDoctorEfficacySucess(msgBeanResponseData.getResult());
                                       } else {
                                           mView.fail(Constants.ErrorToast_one);
                                       }

                                   } else {
                                       // Any other code shows this fixed text, not the server's
                                       // own message, so the view cannot tell failure causes
                                       // apart.
                                       mView.fail("加载数据失败");
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // Errors that ExceptionUtils does not handle show the generic
                                // Constants.ErrorToast_one text rather than the exception message.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(Constants.ErrorToast_one);
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }
}
