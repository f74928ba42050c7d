/*
 * Runs a hospital search and delivers a list of lists of HospBean to the view. searchHosp
 * optionally shows progress, calls the search endpoint on the io scheduler and processes the reply
 * on the main thread. Every outcome hides progress first. A success calls setDataHospSucc, and
 * every failure path ends in setDataHospFail. The request's Disposable is collected in the
 * inherited mSubscriptions so unsubscribe can clear pending requests; subscribe is empty.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.HospBean;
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

public class SearchHospPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.SearchHospView> implements SearchHospContract.SearchHospPresenter {


    public SearchHospPrestenerImpl(SearchHospContract.SearchHospView mView) {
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
    public void searchHosp(RequestBean requestBean, boolean isShowLoading) {
        // With isShowLoading false, no progress is shown, but both consumers still call
        // hideProgress.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The endpoint is called on the io scheduler, and results are observed on the Android main
        // thread so the consumers can update the view.
        Disposable disposable= ApiManager.getApiService().mHosptalSearch(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<List<HospBean>>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<List<HospBean>>> listResponseData) throws Exception {
                        mView.hideProgress();
                        // A non-null response with the code "30000" is accepted; any other code
                        // shows the server message and then marks the load as failed.
                        if (null != listResponseData&&listResponseData.getCode().equals("30000")){
                            if (null != listResponseData.getResult()){
                                mView.setDataHospSucc(listResponseData);
                            }else {
                                mView.setDataHospFail();
                            }
                        }else {
                            // Concatenation with an empty string means a null message is shown as
                            // "null".
                            mView.fail(listResponseData.getMessage()+"");
                            mView.setDataHospFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // handleNetException decides whether the error was already handled; only a
                        // false return shows the raw message, and setDataHospFail follows in both
                        // cases.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage()+"");
                        }
                        mView.setDataHospFail();
                    }
                });

        // Adding the Disposable to mSubscriptions lets unsubscribe clear this request.
        mSubscriptions.add(disposable);


    }

}
