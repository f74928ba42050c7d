/*
 * Loads a list through queryDepart2ByDepart1Id2 on an IO thread and passes the whole response to
 * the view on the main thread. Every path that does not yield a non-empty list ends in
 * setDataHospFail: a non-"30000" code, a null or empty result, and any thrown error. The
 * disposable is kept in mSubscriptions so unsubscribe can clear it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.HospAllDocBean;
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

public class HospAllDocPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.HospAllDocView> implements SearchHospContract.HospAllDocPresenter {


    public HospAllDocPrestenerImpl(SearchHospContract.HospAllDocView mView) {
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
        // The spinner is optional; hideProgress still runs in both callbacks.
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().queryDepart2ByDepart1Id2(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<HospAllDocBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<HospAllDocBean>> listResponseData) throws Exception {
                                   mView.hideProgress();
                                   if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                       // A success code alone is not enough: for example, code
                                       // "30000" with an empty list goes to setDataHospFail with
                                       // no toast, while one or more items go to
                                       // setDataHospKindSucc.
                                       if (listResponseData.getResult() != null&&listResponseData.getResult().size()>0) {
                                           mView.setDataHospKindSucc(listResponseData);
                                       }else {
                                           mView.setDataHospFail();
                                       }
                                   } else {
                                       // A bad code gets both a message from the server and the
                                       // failure state, so the view can show text and reset its
                                       // list.
                                       mView.fail(listResponseData.getMessage() + "");
                                       mView.setDataHospFail();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // setDataHospFail below runs whether or not handleNetException
                                // dealt with the error; only the toast depends on it.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(throwable.getMessage() + "");
                                }
                                    mView.setDataHospFail();
                            }
                        });
        // Kept so unsubscribe can clear it.
        mSubscriptions.add(disposable);
    }

}
