/*
 * Loads the disease reference list and hands the outcome to the view. getDiseaseReferenceList can
 * show progress, then runs the API call on the RxJava io scheduler and handles the reply on the
 * Android main thread. A success goes to setDataSucc. A non-success code goes to fail with the
 * server message, and an error goes to ExceptionUtils first. Each request's Disposable is kept in
 * the inherited mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.ReferenceDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseReferenceListContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DiseaseReferenceListPrestenerImpl extends MyBasePrestenerImpl<DiseaseReferenceListContract.DiseaseReferenceListView> implements DiseaseReferenceListContract.DiseaseReferenceListPrestener {
    public DiseaseReferenceListPrestenerImpl(DiseaseReferenceListContract.DiseaseReferenceListView mView) {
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
    public void getDiseaseReferenceList(RequestBean requestBean, boolean isShowLoading) {
        // With isShowLoading false no spinner is shown, yet both callbacks still call
        // hideProgress, so the view must accept hiding a progress indicator that is not showing.
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().GetDiseaseListByPatientId(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ReferenceDiseaseBean>>() {
                               @Override
                               public void accept(@NonNull ResponseData<ReferenceDiseaseBean> listResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Only a non-null response whose code equals "30000" counts as
                                   // success, and a success with a null result reaches no view
                                   // method at all. Any other code reports the message after the
                                   // empty-string prefix, so a null message becomes the text
                                   // "null".
                                   if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                       if (listResponseData.getResult() != null) {
                                           mView.setDataSucc(listResponseData);
                                       }
                                   } else {
                                       mView.fail("" + listResponseData.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // ExceptionUtils gets the first chance at the error. Only when it
                                // returns false does the view see the raw exception message.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail("" + throwable.getMessage());
                                }

                            }
                        });
        mSubscriptions.add(disposable);
    }

}
