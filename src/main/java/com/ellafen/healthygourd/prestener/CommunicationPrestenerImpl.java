/*
 * Presenter that loads a paged list of CommunicationBean items and deletes a message through
 * ApiManager's service. Each call runs on the io scheduler, returns on the Android main thread and
 * is registered in mSubscriptions so that unsubscribe can clear it. Only code "30000" counts as
 * success. When the list request fails and isLogined reports true, the device logs in again and
 * the request repeats, or the login screen opens if that login fails. deleteMessage has no such
 * path and sends any response that is not a success straight to ExceptionUtils.fail.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.CommunicationContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CommunicationPrestenerImpl extends MyBasePrestenerImpl<CommunicationContract.CommunicationView> implements CommunicationContract.CommunicationPresenter {

    public CommunicationPrestenerImpl(CommunicationContract.CommunicationView view, BaseActivity act) {
        super(view, act);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears the Disposables that both request methods register, including list requests
        // repeated after a re-login.
        mSubscriptions.clear();
    }

    @Override
    public void getCommunicationList(final RequestBean requestBean) {
        // Both callbacks hide progress first, so a repeated getCommunicationList shows it again.
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getCommunicationList(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<PageBean<CommunicationBean>>>() {
            @Override
            public void accept(@NonNull ResponseData<PageBean<CommunicationBean>> msgBeanResponseData) throws Exception {
                mView.hideProgress();
                // On success with a null page, nothing reaches the view and the list is left as it
                // was.
                if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                    if (msgBeanResponseData.getResult() != null)
                        mView.getCommunicationListSucess(msgBeanResponseData.getResult());
                } else {
                    if (isLogined(msgBeanResponseData)) {
                        // Session expired: log the device in again, then retry the request
                        new LoginDeviceImp(mact, new DeviceLoginCallback() {
                            @Override
                            public void onSucc(LoginBean bean) {
                                // A new full call with the same RequestBean, so the same page is
                                // requested again.
                                if (requestBean != null)
                                    getCommunicationList(requestBean);
                            }

                            @Override
                            public void onFail(ResponseData response) {
                                // Progress is already hidden at this point, so only the login
                                // screen remains to open.
                                LoginRegisterActivity.gotoThisAct(new Bundle());
                            }
                        }).login();
                    } else
                        ExceptionUtils.fail(mact, msgBeanResponseData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mView.hideProgress();
                if (!ExceptionUtils.handleNetException(throwable)) {
                    // Whenever ExceptionUtils does not handle the error, the view gets a fixed
                    // text instead of the throwable's message.
                    mView.fail("加载数据失败");
                }
            }
        });
        mSubscriptions.add(disposable);
    }

    @Override
    public void deleteMessage(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().delMessage(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<String>>() {
            @Override
            public void accept(ResponseData<String> baseBeanResponseData) throws Exception {
                mView.hideProgress();
                if (baseBeanResponseData != null && baseBeanResponseData.getCode().equals("30000")) {
                    // The result goes to the view without a null check, unlike in
                    // getCommunicationList.
                    mView.deleteMessageSucc(baseBeanResponseData.getResult());
                } else
                    ExceptionUtils.fail(mact, baseBeanResponseData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.hideProgress();
                // The error is logged before the handled check, so it is logged even when
                // ExceptionUtils handles it. Otherwise the view then gets the
                // Constants.ErrorToast_one text.
                LogUtils.e(throwable.getMessage());
                if (!ExceptionUtils.handleNetException(throwable))
                    mView.fail(Constants.ErrorToast_one);
            }
        });
        mSubscriptions.add(disposable);
    }
}
