/*
 * Saves a DiseaseBean to the server and hands the SaveDiseaseBean reply to the view. The request
 * runs on an RxJava IO thread, delivers on the main thread, and is tracked in mSubscriptions so
 * unsubscribe can clear it. Code "30000" is success. Other codes either go through isLogined and a
 * device login that resends the same DiseaseBean, or are reported by ExceptionUtils.fail.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;
import android.util.Log;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SaveDiseaseBean;
import com.ellafen.healthygourd.contract.SaveDiseaseContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SaveDiseasePrestenerImpl extends MyBasePrestenerImpl<SaveDiseaseContract.SaveDiseaseView> implements SaveDiseaseContract.SaveDiseasePresenter {

    /**
     * Both arguments go to the base class; mact, used for login and error display, is inherited
     * from it.
     */
    public SaveDiseasePrestenerImpl(SaveDiseaseContract.SaveDiseaseView mView, BaseActivity baseActivity) {
        super(mView,baseActivity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears the Disposables added by saveDisease, including any added by a resend after
        // re-login.
        mSubscriptions.clear();
    }

    /**
     * Save disease.
     *
     * @param requestBean   the request bean
     * @param isShowLoading the is show loading
     */
    @Override
    public void saveDisease(final DiseaseBean requestBean, boolean isShowLoading) {
        // The spinner is optional, but hideProgress is called on every reply and error.
        if (isShowLoading)
            mView.showProgress();
        // The DiseaseBean itself is the request body; no RequestBean wrapper is used here.
        Disposable disposable = ApiManager.getApiService().SaveDisease(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<SaveDiseaseBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<SaveDiseaseBean> responseData) throws Exception {
                        mView.hideProgress();
                        // A "30000" reply with a null result skips handData, leaving only
                        // hideProgress.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.handData(responseData);
                            }
                        }else {
                            // isLogined decides whether a device login is attempted before giving
                            // up on a rejected reply.
                            if (isLogined(responseData)){
                                new LoginDeviceImp(mact,new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean data) {
                                        if (requestBean!=null){
                                            // Logs a fixed line under tag "wei", then resends the
                                            // captured DiseaseBean with the spinner forced on.
                                            Log.i("wei", "haha");
                                            saveDisease(requestBean,true);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData resultResponseData) {
                                        // A failed login opens the login/register screen with an
                                        // empty Bundle.
                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                }).login();
                            }else {
                                // Rejections that do not call for re-login are handed to
                                // ExceptionUtils.fail with mact.
                                ExceptionUtils.fail(mact,responseData);

                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // The message comes from the throwable itself, so "" + null makes the
                            // text read "null" when the throwable has no message.
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        // Each call, including resends from the login callback, adds its own Disposable here.
        mSubscriptions.add(disposable);
    }
}
