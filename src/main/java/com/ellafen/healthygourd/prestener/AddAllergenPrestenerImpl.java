/*
 * Sends an add-allergen request off the main thread and reports the outcome to the view on the
 * main thread. AddAllergen shows progress, subscribes to the API call and stores the Disposable in
 * mSubscriptions so that unsubscribe can clear it. A reply with code "30000" and a non-null result
 * goes to AddAllergenSucess. A reply that isLogined accepts starts a device login, which re-sends
 * the same request on success or opens the login screen on failure. Any other reply passes its
 * message to the view's fail.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.AllergenBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.AddAllergenContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddAllergenPrestenerImpl extends MyBasePrestenerImpl<AddAllergenContract.AddAllergenView> implements AddAllergenContract.AddAllergenPrestener {

    public AddAllergenPrestenerImpl(AddAllergenContract.AddAllergenView mView, BaseActivity mact){
        super(mView,mact);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

        // Clears the requests registered by AddAllergen, including retries started after a
        // re-login.
        mSubscriptions.clear();
    }


    @Override
    public void AddAllergen(RequestBean bean) {
        // Both the result consumer and the error consumer hide progress first, so every finished
        // call closes the indicator.
        mView.showProgress();

        Disposable disposable = ApiManager.getApiService().AddAllergen(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<AllergenBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<AllergenBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // Only code "30000" counts as success; a success whose result is null
                        // stops here silently, with progress already hidden.
                        if (null != msgBeanResponseData && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.AddAllergenSucess(msgBeanResponseData);
                            }
                        } else {
                            if (isLogined(msgBeanResponseData)) {
                                new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {
                                        if (null != bean) {
                                            // The retry calls AddAllergen again with the unchanged
                                            // request, which shows progress anew and adds a second
                                            // disposable.
                                            AddAllergen(bean);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        LoginRegisterActivity.gotoThisAct(new Bundle());

                                    }
                                }).login();
                            } else {
                                mView.fail(msgBeanResponseData.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // handleNetException has already toasted a network error when it returns
                        // true; the view then also gets the net_error text, and any other
                        // throwable gets ErrorToast_two.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(Constants.ErrorToast_two);
                        } else {
                            mView.fail(UIUtils.getString(R.string.net_error));
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

}
