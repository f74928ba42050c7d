/*
 * Runs a doctor search and hands the result, a list of lists of DoctorBean, to the view.
 * searchDoctor shows progress if asked, calls the search endpoint on the io scheduler and handles
 * the reply on the main thread. Every outcome hides progress. A success calls setDataDoctorSucc,
 * and each failure path ends in setDataDoctorFail. The request's Disposable is kept in the
 * inherited mSubscriptions, which unsubscribe clears; subscribe starts nothing.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DoctorBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchDoctorPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.SearchDoctorView> implements SearchHospContract.SearchDoctorPresenter {




    public SearchDoctorPrestenerImpl(SearchHospContract.SearchDoctorView mView) {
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
    public void searchDoctor(RequestBean requestBean, boolean isShowLoading) {
        // When isShowLoading is false no progress is shown, yet hideProgress is still called on
        // every outcome.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The network call runs on the io scheduler, and the callbacks run on the Android main
        // thread because they update the view.
        Disposable disposable= ApiManager.getApiService().mdoctorSearch(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<List<DoctorBean>>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<List<DoctorBean>>> listResponseData) throws Exception {
                        mView.hideProgress();
                        // The response must be non-null and carry the code "30000" to be treated
                        // as accepted; any other code is reported through fail with the server's
                        // message.
                        if (null != listResponseData&&listResponseData.getCode().equals("30000")){
                            if (null != listResponseData.getResult()){
                                mView.setDataDoctorSucc(listResponseData);
                            }else {
                                mView.setDataDoctorFail();
                            }
                        }else {
                            // For example, a message of null reaches fail as the string "null"
                            // because of the concatenation.
                            mView.fail(listResponseData.getMessage()+"");
                            mView.setDataDoctorFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // The raw throwable message is shown only when handleNetException returns
                        // false; setDataDoctorFail is called whether or not it handled the error.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage()+"");
                        }
                        mView.setDataDoctorFail();
                    }
                });

        // Registering the Disposable ties this request to the presenter, so unsubscribe can clear
        // it.
        mSubscriptions.add(disposable);


    }

}
