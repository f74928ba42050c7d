/*
 * Loads two levels of lists for the view: getDataHospKind calls queryDepart1ByHospitalId, and
 * getDataHospSecondKind calls queryDepart2ByDepart1Id. Each runs the request on an IO thread,
 * returns to the main thread, and passes the full response to the view when the code is "30000"
 * and the result is not null. The second method also carries an int index through to its callback
 * unchanged, so each reply arrives with the index its caller supplied. Both methods add their
 * disposables to the shared mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.HospKindBean;
import com.ellafen.healthygourd.bean.HospKindSecondBean;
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

public class HospKindPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.HospKindView> implements SearchHospContract.HospKindPresenter {

    /**
     * Hands the view to the base presenter as mView.
     */
    public HospKindPrestenerImpl(SearchHospContract.HospKindView mView) {
        super(mView);

    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        // Drops the disposables of both request types together.
        mSubscriptions.clear();
    }

    @Override
    public void getDataHospKind(RequestBean requestBean, boolean isShowLoading) {
        // Optional spinner; hideProgress runs in every callback regardless.
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().queryDepart1ByHospitalId(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<HospKindBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<HospKindBean>> listResponseData) throws Exception {
                                   mView.hideProgress();
                                   if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                       // Only null is filtered here, so an empty list with code
                                       // "30000" still reaches setDataHospKindSucc.
                                       if (listResponseData.getResult() != null) {
                                           mView.setDataHospKindSucc(listResponseData);
                                       }
                                   } else {
                                       // Any code other than "30000" shows the server message; "+
                                       // """ turns a null message into "null".
                                       mView.fail(listResponseData.getMessage() + "");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // The view's toast appears only when handleNetException returns
                                // false.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(throwable.getMessage() + "");
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }

    @Override
    public void getDataHospSecondKind(RequestBean requestBean, int index, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().queryDepart2ByDepart1Id(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<HospKindSecondBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<HospKindSecondBean>> listResponseData) throws Exception {
                                   mView.hideProgress();
                                   if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                       if (listResponseData.getResult() != null) {
                                           // Like the first level, an empty but non-null list
                                           // still counts as success here.
                                           mView.setDataHospKindSecondSucc(index, listResponseData);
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
                                // Same error rule as above: toast only for errors
                                // handleNetException did not handle.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(throwable.getMessage() + "");
                                }
                            }
                        });
        // Shares mSubscriptions with getDataHospKind, so a single unsubscribe clears both.
        mSubscriptions.add(disposable);
    }
}
