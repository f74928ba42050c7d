/*
 * Sends a device login request and hands the outcome to the view. A reply with code "30000" and a
 * result goes to DevLoginSucess, a "30000" reply without a result shows Constants.ErrorToast_one,
 * and any other reply shows the server message. Network errors show their message only when
 * ExceptionUtils.handleNetException does not handle them. The subscription goes into
 * mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DevLoginContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DevLoginPrestenerImpl extends MyBasePrestenerImpl<DevLoginContract.DevLoginView>implements DevLoginContract.DevLoginPrestener {
    /**
     * Only the view is passed to the base class; this presenter never reads an activity.
     */
    public DevLoginPrestenerImpl(DevLoginContract.DevLoginView mView) {
        super(mView);
    }

    @Override
    public void unsubscribe() {
        // Cancels a pending login request so its result never reaches the view.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void DevLogin(RequestBean requestBean) {
        // No progress is shown here, but both consumers hide it when the call ends.
        Disposable disposable = ApiManager.getApiService().devLogin(requestBean)

                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.DevLoginSucess(msgBeanResponseData);
                            }else {
                                // A success code with no result still counts as a failure and
                                // shows the constant error text.
                                mView.fail(Constants.ErrorToast_one);

                            }

                        } else {
                            // The "" + prefix shows a null server message as the text "null".
                            mView.fail(""+msgBeanResponseData.getMessage());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // Only network errors not already handled by ExceptionUtils reach the
                            // view as text.
                            mView.fail(""+throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
