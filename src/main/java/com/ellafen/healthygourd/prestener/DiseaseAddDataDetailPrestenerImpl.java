/*
 * Sends one vital-sign reading (blood pressure, temperature or pulse, chosen by an int type) to
 * the matching save endpoint of ApiManager's service and reports the outcome to the view. The
 * request runs on an RxJava IO thread and its callbacks on the Android main thread, and each
 * Disposable goes into the inherited mSubscriptions so unsubscribe can clear them. A response
 * whose code is not "30000" either triggers a device login followed by a resend of the same
 * RequestBean, or is passed to ExceptionUtils. Transport errors hide the progress and go to
 * ExceptionUtils.handleNetException, and the view is told only when that returns false.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.BaseBean;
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
 * Presenter for the add-reading screen; the constructor hands mView and the activity to
 * MyBasePrestenerImpl, and mSubscriptions holds the pending requests.
 */
public class DiseaseAddDataDetailPrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseAddView> implements DiseaseAddDataDetailContract.DiseaseAddPresenter {

    public DiseaseAddDataDetailPrestenerImpl(DiseaseAddDataDetailContract.DiseaseAddView mView, BaseActivity act) {
        super(mView, act);
    }

    /**
     * Nothing starts on subscribe; requests begin only when commitData is called.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Clears every Disposable that commitData added, including those added by login retries.
        mSubscriptions.clear();
    }


    @Override
    public void commitData(final RequestBean requestBean, final int type,final boolean isShowLoading) {
        // Progress is shown only when asked, yet each callback below calls hideProgress whatever
        // isShowLoading was.
        if (isShowLoading)
            mView.showProgress();
        Disposable disposable = null;
        // 8: blood pressure, 10: temperature, 9: pulse
        if (type == 8) {
            // Type 8 posts to msavePressure; a type other than 8, 9 or 10 matches no branch, so
            // nothing is sent.
            disposable = ApiManager.getApiService().msavePressure(requestBean).subscribeOn(Schedulers
                    .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<BaseBean>>() {
                        @Override
                        public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                            mView.hideProgress();
                            // Success needs a non-null response whose code string equals "30000";
                            // a null response falls through to the else branch.
                            if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                // setDataSucc receives the BaseBean result carried by the
                                // response.
                                mView.setDataSucc(listResponseData.getResult());
                            } else {
                                // When isLogined reports true for this response, the device logs
                                // in again before the reading is resent; any other failure goes to
                                // ExceptionUtils.fail.
                                if (isLogined(listResponseData)) {
                                    new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                        @Override
                                        public void onSucc(LoginBean bean) {
                                            // With a null requestBean the login still happens but
                                            // nothing is resent.
                                            if (requestBean!=null) {
                                                requestBean.addDevTokenParams();
                                                // The retry is a fresh commitData call with the same
                                                // type and loading flag, so it may show progress
                                                // again and adds another Disposable to
                                                // mSubscriptions; if that response fails the same
                                                // way, another login and resend follow.
                                                commitData(requestBean, type, isShowLoading);
                                            }
                                        }

                                        @Override
                                        public void onFail(ResponseData msg) {
                                            // A failed device login opens LoginRegisterActivity
                                            // with an empty Bundle, and the reading is not resent.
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
                            // If handleNetException returns true it has dealt with the error
                            // itself; otherwise the view gets the message, and the "" +
                            // concatenation turns a null message into the text "null".
                            if (!ExceptionUtils.handleNetException(throwable))
                                mView.fail("" + throwable.getMessage());

                        }
                    });
            // Storing the Disposable lets unsubscribe clear this request.
            mSubscriptions.add(disposable);
        } else if (type==10){
            // Type 10 follows the same flow as pressure, only against msaveTemperature.
            disposable = ApiManager.getApiService()
                    .msaveTemperature(requestBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<BaseBean>>() {
                        @Override
                        public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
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
                                                commitData(requestBean, type, isShowLoading);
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
        } else if (type ==9){
            // Type 9 uses msavePulse with the same success, login-retry and error handling.
            disposable = ApiManager.getApiService().msavePulse(requestBean).subscribeOn(Schedulers
                    .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<BaseBean>>() {
                        @Override
                        public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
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
                                                commitData(requestBean, type, isShowLoading);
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
