/*
 * Runs the two network calls of password recovery for a view: getSms asks for the reset code and
 * forget submits the change. Each call shows progress when asked, runs on an io thread, switches
 * to the main thread and treats code "30000" as success; other codes show the server message.
 * Errors first go to ExceptionUtils.handleNetException, with a fixed message only when it does not
 * handle them. Each Disposable joins mSubscriptions so unsubscribe can clear pending calls.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.ForgetPwdBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ForgetPwdContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for password recovery: sends the reset SMS code and then the new password with that code.
 */
public class ForgetPwdPrestenerImpl extends MyBasePrestenerImpl<ForgetPwdContract.ForgetView> implements ForgetPwdContract.ForgetPresenter {

    public ForgetPwdPrestenerImpl(ForgetPwdContract.ForgetView mView) {
        super(mView);
    }

    /**
     * No work starts here; each request starts only from its own method.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears the Disposables that forget and getSms add.
        mSubscriptions.clear();
    }

    /**
     * The view only reads the server message, so any success reply is handed over, even with no result.
     */
    @Override
    public void forget(RequestBean requestBean, boolean isUpDialog) {
        // The flag only controls showing the dialog; hideProgress runs in every callback either
        // way, so it must be harmless when no dialog is shown.
        if (isUpDialog)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().modify(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ForgetPwdBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ForgetPwdBean> responseData) throws Exception {
                        mView.hideProgress();
                        // "30000" is the only code treated as success here.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            mView.handForgetData(responseData);
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // handleNetException returns true when it has already dealt with the
                        // error; only otherwise is the fixed failure text shown.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("修改失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void getSms(RequestBean requestBean, boolean isUpDialog) {
        if (isUpDialog)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getResetMsg(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<MsgBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<MsgBean> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            mView.handSms(responseData);
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Same fallback rule as in forget, with the SMS failure text.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("发送短信失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
