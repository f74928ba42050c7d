/*
 * Sends the login request and hands the outcome to a LoginView. login optionally shows progress,
 * calls the API service on an IO thread and handles the answer on the Android main thread. It
 * passes the full ResponseData to handLoginData or an error text to fail. Its Disposable joins
 * mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.LoginContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for logging in with account and password; a refused login shows the server message.
 */
public class LoginPrestenerImpl extends MyBasePrestenerImpl<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    public LoginPrestenerImpl(LoginContract.LoginView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // subscribe is empty, so clearing here is the only lifecycle step.
        mSubscriptions.clear();
    }

    /**
     * isUpDialog only controls showProgress; hideProgress still runs in both callbacks, so it also
     * runs when no indicator was opened.
     */
    @Override
    public void login(RequestBean requestBean, boolean isUpDialog) {
        if (isUpDialog)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().Login(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> responseData) throws Exception {
                        mView.hideProgress();
                        // The login data reaches handLoginData only for code "30000" with a
                        // non-null LoginBean; a null result under that code shows
                        // Constants.ErrorToast_one.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.handLoginData(responseData);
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
                        // When handleNetException returns false the error was not handled there,
                        // so the generic login failure text is shown.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("登录失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
