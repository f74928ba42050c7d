/*
 * Runs a symptom index search and reports the result to the view. getData optionally shows
 * progress, calls the search endpoint on the io scheduler and processes the reply on the main
 * thread. A success calls setDataSucc with the full response. Each failure calls setDataFail
 * before showing any message, and in the error consumer setDataFail even comes before
 * hideProgress. The Disposable is kept in the inherited mSubscriptions, which unsubscribe clears;
 * subscribe is empty.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.IndexSearchSymBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchSymPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.SearchSymView> implements SearchHospContract.SearchSymPresenter {


    public SearchSymPrestenerImpl(SearchHospContract.SearchSymView mView) {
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
        // Showing progress depends on the flag, but both consumers always call hideProgress.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread, where the view can be updated.
        Disposable disposable = ApiManager.getApiService().indexSearchSy(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<IndexSearchSymBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<IndexSearchSymBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        // Acceptance needs a non-null response with the code "30000"; any other
                        // code marks the load failed and then shows the server message.
                        if (null != listResponseData && listResponseData.getCode().equals("30000")) {
                            if (null != listResponseData.getResult()) {
                                mView.setDataSucc(listResponseData);
                            } else {
                                mView.setDataFail();
                            }
                        } else {
                            mView.setDataFail();
                            // Concatenating with an empty string sends the text "null" to fail
                            // when the message is null.
                            mView.fail(listResponseData.getMessage() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The view is marked failed before the error is classified, so setDataFail
                        // runs even when handleNetException returns true and no message is shown.
                        mView.setDataFail();
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage() + "");
                        }
                    }
                });

        // Registering the Disposable lets unsubscribe clear this request together with any others.
        mSubscriptions.add(disposable);


    }


}
