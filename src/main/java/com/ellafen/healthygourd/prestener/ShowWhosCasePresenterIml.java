/*
 * Fetches a list of LoginBean records through showWhosCase and passes it to the view.
 * getWhosCaseList runs the request on an IO thread, then on the main thread calls
 * getWhosCaseListSucess or fail. Its Disposable is held in mSubscriptions until unsubscribe clears
 * it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ShowWhosCaseContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the user's family members (patients); isUpdate shows the progress indicator.
 */
public class ShowWhosCasePresenterIml extends MyBasePrestenerImpl<ShowWhosCaseContract.WhosCaseView> implements ShowWhosCaseContract.WhosCasePresenter {

    public ShowWhosCasePresenterIml(ShowWhosCaseContract.WhosCaseView mView) {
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
    public void getWhosCaseList(RequestBean requestBean, boolean isUpdate) {
        // With isUpdate false, showProgress is skipped, yet both consumers still call
        // hideProgress, so the view must accept a hide without a matching show.
        if (isUpdate)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().showWhosCase(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<LoginBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<LoginBean>> responseData) throws Exception {
                        mView.hideProgress();
                        // Code "30000" with a non-null list goes to getWhosCaseListSucess, even
                        // when the list is empty. A null list shows Constants.ErrorToast_one, and
                        // other codes show the server message, "null" when it is missing.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.getWhosCaseListSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Only errors for which handleNetException returns false lead to the fixed
                        // "failed to load data" message.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        // The Disposable is registered so that unsubscribe's clear reaches this request.
        mSubscriptions.add(disposable);
    }
}
