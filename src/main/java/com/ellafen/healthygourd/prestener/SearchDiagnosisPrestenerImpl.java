/*
 * Runs a diagnosis search for a view and reports the outcome through the view's progress, success
 * and failure callbacks. getData starts one network request on the io scheduler and handles its
 * result on the Android main thread. The request's Disposable goes into the inherited
 * mSubscriptions, so unsubscribe can clear every request still pending. subscribe does nothing, so
 * a request starts only when getData is called.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.IndexSearchDiagnosisBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchDiagnosisPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.SearchDiagnosisView> implements SearchHospContract.HospDiagnosisPresenter {


    public SearchDiagnosisPrestenerImpl(SearchHospContract.SearchDiagnosisView mView) {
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
    public void getData(RequestBean requestBean, boolean isShowLoading) {
        // Showing progress is optional, but both consumers below call hideProgress regardless of
        // this flag, so the view must accept a hide with no matching show.
        if (isShowLoading) {
            mView.showProgress();
        }
        // Both consumers touch the view, which is why results are observed on the main thread
        // while the call itself runs on the io scheduler.
        Disposable disposable = ApiManager.getApiService().indexSearch(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<IndexSearchDiagnosisBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<IndexSearchDiagnosisBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        // Only a non-null response whose code equals "30000" goes down the success
                        // branch; any other code shows the server message and then calls
                        // setDataFail.
                        if (null != listResponseData && listResponseData.getCode().equals("30000")) {
                            if (null != listResponseData.getResult()) {
                                mView.setDataSucc(listResponseData);
                            } else {
                                mView.setDataFail();
                            }
                        } else {
                            // Adding an empty string turns a null message into the text "null"
                            // instead of passing null to fail.
                            mView.fail(listResponseData.getMessage() + "");
                            mView.setDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // A true return from handleNetException means it has dealt with the error
                        // itself, so the raw message is shown only on false; setDataFail runs
                        // either way.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage() + "");
                        }
                        mView.setDataFail();
                    }
                });

        // Storing the Disposable here is what lets the clear in unsubscribe reach this request.
        mSubscriptions.add(disposable);


    }


}
