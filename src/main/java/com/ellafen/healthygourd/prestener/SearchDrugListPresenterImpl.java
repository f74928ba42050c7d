/*
 * Fetches one page of drug search results and passes the whole response to the view.
 * searchDrugList optionally shows progress, calls the endpoint on the io scheduler and handles the
 * reply on the main thread. Every outcome hides progress. Unlike the other search presenters here,
 * the view has no separate failure callback, so failures reach it only through fail. The
 * Disposable goes into the inherited mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchDrugListContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchDrugListPresenterImpl extends MyBasePrestenerImpl<SearchDrugListContract.SearchDrugListView>
        implements SearchDrugListContract.SearchDrugListPresenter {


    public SearchDrugListPresenterImpl(SearchDrugListContract.SearchDrugListView mView) {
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
    public void searchDrugList(RequestBean requestBean, boolean isShowLoading) {
        // Progress is shown only on request, but hideProgress runs in both consumers whatever the
        // flag was.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The reply is a PageBean of DrugSearchBean wrapped in ResponseData, and handData receives
        // the wrapper, not just the page.
        Disposable disposable = ApiManager.getApiService().searchDrugList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PageBean<DrugSearchBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<PageBean<DrugSearchBean>> responseData) throws Exception {
                        mView.hideProgress();
                        // Success needs a non-null response with code "30000" and a non-null
                        // result; otherwise the server message is passed to fail.
                        if (null != responseData && responseData.getCode().equals("30000")) {
                            if (null != responseData.getResult()) {
                                mView.handData(responseData);
                            } else {
                                // Here the message is passed without concatenation, so a null
                                // message reaches fail as null, whereas the branch below passes
                                // the string "null".
                                mView.fail(responseData.getMessage());
                            }
                        } else {
                            mView.fail(responseData.getMessage() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // If handleNetException returns true it has handled the error, and the
                        // view gets nothing beyond hideProgress; only on false is the throwable's
                        // message shown.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage() + "");
                        }
                    }
                });

        // The Disposable is added so that unsubscribe can clear this request along with any
        // others.
        mSubscriptions.add(disposable);


    }
}
