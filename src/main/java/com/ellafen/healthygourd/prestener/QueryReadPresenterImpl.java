/*
 * Sends a queryIsRead request built from a RequestBean and hands the FocusReanBean reply to the
 * view. The call runs on an RxJava IO thread, delivers on the main thread, and stores its
 * Disposable in mSubscriptions. Only a reply with code "30000" and a non-null result counts as
 * success. Other codes go to ExceptionUtils.fail, and there is no re-login step.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.FocusReanBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.FocusReanContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The type Query read presenter.
 */
public class QueryReadPresenterImpl extends MyBasePrestenerImpl<FocusReanContract.QueryReadView> implements FocusReanContract.QueryReadPresenter {



    /**
     * Instantiates a new Query read presenter.
     *
     * @param mView the m view
     */
    public QueryReadPresenterImpl(FocusReanContract.QueryReadView mView) {
        // This constructor gives the base class only the view.
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Nothing is cleared here, so the Disposable that queryRead adds to mSubscriptions is not
     * released by this method.
     */
    @Override
    public void unsubscribe() {

    }

    /**
     * Instantiates a new Query read presenter.
     *
     * @param mView        the m view
     * @param baseActivity the base activity
     */
    public QueryReadPresenterImpl(FocusReanContract.QueryReadView mView, BaseActivity baseActivity) {
        // This constructor also passes the activity to the base class, alongside the view.
        super(mView, baseActivity);
    }

    @Override
    public void queryRead(RequestBean requestBean, boolean isShowLoading) {
        // The spinner appears only when requested, but hideProgress is called on every successful
        // reply regardless.
        if (isShowLoading)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().queryIsRead(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<FocusReanBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<FocusReanBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // The code must equal "30000" and the result must be non-null before
                        // queryReadSucess is called. A matching code with no result shows
                        // Constants.ErrorToast_one.
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.queryReadSucess(msgBeanResponseData);
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }

                        } else {
                            // Any other code is reported through ExceptionUtils.fail together with
                            // mact.
                            ExceptionUtils.fail(mact,msgBeanResponseData);
                        }

                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // When handleNetException returns false a fixed failure message is shown;
                        // when it returns true only the spinner is hidden.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("修改失败");
                        } else {
                            mView.hideProgress();
                        }
                    }
                });
        // The Disposable is kept in the inherited mSubscriptions set.
        mSubscriptions.add(disposable);
    }
}
