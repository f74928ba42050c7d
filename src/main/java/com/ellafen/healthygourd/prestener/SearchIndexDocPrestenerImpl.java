/*
 * Fetches doctor-related index search results and reports them to the view. getData optionally
 * shows progress, calls the endpoint on the io scheduler and handles the reply on the main thread.
 * A success calls setDataSucc with the whole response. In both failure paths, setDataFail is
 * called before any message is shown; in the error consumer it also comes before hideProgress. The
 * Disposable is stored in the inherited mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.IndexSearchDocBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchIndexDocPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.SearchDocView> implements SearchHospContract.SearchDocPresenter {


    public SearchIndexDocPrestenerImpl(SearchHospContract.SearchDocView mView) {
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
        // Progress is optional, but hideProgress is called on every outcome.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The request runs on the io scheduler, and the result is handled on the Android main
        // thread because the consumers call into the view.
        Disposable disposable = ApiManager.getApiService().indexSearchDoc(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<IndexSearchDocBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<IndexSearchDocBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        // The response must be non-null with the code "30000"; any other code
                        // calls setDataFail first and then shows the server message.
                        if (null != listResponseData && listResponseData.getCode().equals("30000")) {
                            if (null != listResponseData.getResult()) {
                                mView.setDataSucc(listResponseData);
                            } else {
                                mView.setDataFail();
                            }
                        } else {
                            mView.setDataFail();
                            // A null message reaches fail as the text "null" because of the
                            // empty-string concatenation.
                            mView.fail(listResponseData.getMessage() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // setDataFail runs before hideProgress and before the message check, so
                        // the view is marked failed even when handleNetException reports the error
                        // as handled.
                        mView.setDataFail();
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage() + "");
                        }
                    }
                });

        // The Disposable is registered so that clearing in unsubscribe covers this request.
        mSubscriptions.add(disposable);


    }


}
