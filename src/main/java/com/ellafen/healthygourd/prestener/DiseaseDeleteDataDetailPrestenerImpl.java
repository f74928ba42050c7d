/*
 * Deletes one vital-sign record (blood pressure, temperature or pulse) through ApiManager's delete
 * endpoints and reports the Integer result to the view. The int type chooses the endpoint, and
 * every value besides 8 and 10 goes to pulse. Requests run on an RxJava IO thread, deliver on the
 * Android main thread, and are kept in the inherited mSubscriptions until unsubscribe clears them.
 * A reply without code "30000" may trigger a device login that adds device token params to the
 * same RequestBean and resends it; other failures go to ExceptionUtils.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for deleting readings; it shares the contract interface with the add screen but binds
 * to DiseaseDeleteView and DiseaseDeletePresenter.
 */
public class DiseaseDeleteDataDetailPrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseDeleteView> implements DiseaseAddDataDetailContract.DiseaseDeletePresenter {
    public DiseaseDeleteDataDetailPrestenerImpl(DiseaseAddDataDetailContract.DiseaseDeleteView mView, BaseActivity act) {
        super(mView, act);
    }

    /**
     * Nothing runs on subscribe; a delete starts only through commitDeleteData.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Clearing mSubscriptions drops every delete request added below, retries included.
        mSubscriptions.clear();
    }


    /**
     * Parameters come in the order (requestBean, isShowLoading, type), unlike commitData in the
     * add presenter; the retry calls keep this order.
     */
    @Override
    public void commitDeleteData(final RequestBean requestBean, final boolean isShowLoading, final int type) {
        // Without isShowLoading no progress is shown, but the callbacks still call hideProgress.
        if (isShowLoading)
            mView.showProgress();
        Disposable disposable = null;
        // 8: blood pressure, 10: temperature, anything else: pulse
        if (type == 8) {
            // Type 8 calls mdeletePressure; the reply carries an Integer result rather than a
            // BaseBean.
            disposable = ApiManager.getApiService().mdeletePressure(requestBean).subscribeOn(Schedulers
                    .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<Integer>>() {
                        @Override
                        public void accept(@NonNull ResponseData<Integer> listResponseData) throws Exception {
                            mView.hideProgress();
                            // The code is compared as a string, so only "30000" counts as success;
                            // a null reply goes to the else branch.
                            if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                // The Integer result is passed to setDataSucc unchanged.
                                mView.setDataSucc(listResponseData.getResult());
                            } else {
                                // isLogined decides between logging the device in again and
                                // resending, or handing the reply to ExceptionUtils.fail.
                                if (isLogined(listResponseData)) {
                                    new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                        @Override
                                        public void onSucc(LoginBean bean) {
                                            if (requestBean!=null) {
                                                // addDevTokenParams runs on the same RequestBean
                                                // object that is then resent, so whatever it adds
                                                // goes with the retry.
                                                requestBean.addDevTokenParams();
                                                // Recursion with unchanged arguments: the retry
                                                // picks the same endpoint, may show progress again,
                                                // and registers another Disposable.
                                                commitDeleteData(requestBean, isShowLoading, type);
                                            }
                                        }

                                        @Override
                                        public void onFail(ResponseData msg) {
                                            // If device login fails the user is sent to
                                            // LoginRegisterActivity and the delete is dropped.
                                            LoginRegisterActivity.gotoThisAct(new Bundle());
                                        }
                                    }).login();
                                } else {
                                    ExceptionUtils.fail(mact, listResponseData);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.hideProgress();
                            // A throwable that handleNetException does not handle reaches
                            // mView.fail as text; a null message becomes "null".
                            if (!ExceptionUtils.handleNetException(throwable))
                                mView.fail("" + throwable.getMessage());

                        }
                    });
            // Adding the Disposable ties the request to unsubscribe.
            mSubscriptions.add(disposable);
        } else if (type == 10) {
            // Type 10 goes to mdeleteTemperature with identical handling.
            disposable = ApiManager.getApiService()
                    .mdeleteTemperature(requestBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<Integer>>() {
                        @Override
                        public void accept(@NonNull ResponseData<Integer> listResponseData) throws Exception {
                            mView.hideProgress();
                            if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                mView.setDataSucc(listResponseData.getResult());
                            } else {
                                if (isLogined(listResponseData)) {
                                    new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                        @Override
                                        public void onSucc(LoginBean bean) {
                                            if (requestBean!=null) {
                                                requestBean.addDevTokenParams();
                                                commitDeleteData(requestBean, isShowLoading, type);
                                            }
                                        }

                                        @Override
                                        public void onFail(ResponseData msg) {
                                            LoginRegisterActivity.gotoThisAct(new Bundle());
                                        }
                                    }).login();
                                } else {
                                    ExceptionUtils.fail(mact, listResponseData);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.hideProgress();
                            if (!ExceptionUtils.handleNetException(throwable))
                                mView.fail("" + throwable.getMessage());

                        }
                    });
            mSubscriptions.add(disposable);
        } else  {
            // The else branch catches 9 and every other type, so any unlisted type deletes from
            // pulse.
            disposable = ApiManager.getApiService().mdeletePulse(requestBean).subscribeOn(Schedulers
                    .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<Integer>>() {
                        @Override
                        public void accept(@NonNull ResponseData<Integer> listResponseData) throws Exception {
                            mView.hideProgress();
                            if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                mView.setDataSucc(listResponseData.getResult());
                            } else {
                                if (isLogined(listResponseData)) {
                                    new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                        @Override
                                        public void onSucc(LoginBean bean) {
                                            if (requestBean!=null) {
                                                requestBean.addDevTokenParams();
                                                commitDeleteData(requestBean, isShowLoading, type);
                                            }
                                        }

                                        @Override
                                        public void onFail(ResponseData msg) {
                                            LoginRegisterActivity.gotoThisAct(new Bundle());
                                        }
                                    }).login();
                                } else {
                                    ExceptionUtils.fail(mact, listResponseData);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.hideProgress();
                            if (!ExceptionUtils.handleNetException(throwable))
                                mView.fail("" + throwable.getMessage());

                        }
                    });
            mSubscriptions.add(disposable);
        }
    }
}
