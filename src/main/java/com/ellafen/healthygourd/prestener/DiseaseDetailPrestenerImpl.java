/*
 * Presenter behind a disease detail screen. Each public action sends one request through
 * ApiManager's service, runs it on the RxJava io scheduler, and delivers the reply to the view on
 * the Android main thread. Every reply handler follows the same path. It hides progress and passes
 * a "30000" response to the matching view method. Otherwise, when isLogined accepts the response,
 * it runs a LoginDeviceImp device login and repeats the same call; anything else goes to
 * ExceptionUtils.fail. Each Disposable is added to mSubscriptions, which unsubscribe empties. Only
 * getData is throttled, using the oldtime and currTime fields.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DiseaseDetailPrestenerImpl extends MyBasePrestenerImpl<DiseaseDetailContract.DiseaseDetailView> implements DiseaseDetailContract.DiseaseDetailPresenter {
    /**
     * Time in ms at which the last getData request was actually sent. It starts at 0, so the first
     * call always passes the throttle, because the current epoch time minus 0 is far above 6000.
     */
    long oldtime = 0;
    /**
     * Time of the current getData call; it is only read inside getData, right after being set.
     */
    long currTime = 0;

    public DiseaseDetailPrestenerImpl(DiseaseDetailContract.DiseaseDetailView mView, BaseActivity activity) {
        super(mView, activity);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Empties mSubscriptions, which every request below adds its Disposable to; nothing else
        // in this class removes entries.
        mSubscriptions.clear();
    }


    /**
     * Loads the disease detail but drops calls that come within 6000 ms of the last one sent.
     * Example: a request sent at 100000 ms sets oldtime to 100000. A call at 103000 gives 3000,
     * which is not over 6000, so only hideProgress runs. A call at 106001 gives 6001 and is sent.
     * A call exactly 6000 ms later is still dropped, since the test is strictly greater.
     */
    @Override
    public void getData(final RequestBean requestBean, boolean isShowLoading) {
        currTime = System.currentTimeMillis();
        if (currTime - oldtime > 6000) {
            // oldtime moves forward before the request goes out, so a second call while this one
            // is still in flight is dropped too, whatever this one's outcome.
            oldtime = currTime;
            if (isShowLoading) {
                mView.showProgress();
            }
            // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
            // brings both consumers back to it, so they can call the view directly.
            Disposable disposable = ApiManager.getApiService().mqueryDiseaseDetial(requestBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<DiseaseDetailBean>>() {
                        @Override
                        public void accept(@NonNull ResponseData<DiseaseDetailBean> listResponseData) throws Exception {
                            mView.hideProgress();
                            // The code is turned into text by concatenation, so whatever type
                            // getCode returns is compared as a string. A null code becomes "null",
                            // fails the test and falls through to the branches below.
                            if (listResponseData != null && ("30000".equals("" + listResponseData.getCode()))) {
                                // A success code with a null result calls no view method; progress
                                // is already hidden, so the screen stays as it was.
                                if (listResponseData.getResult() != null) {
                                    mView.setDataSucc(listResponseData);
                                }
                            } else if (isLogined(listResponseData)) {
                                //自动重新登陆
                                new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {
                                        // The same final requestBean object is updated by
                                        // addDevTokenParams and sent again. A null request ends
                                        // the flow here, with progress already hidden.
                                        if (requestBean != null) {
                                            requestBean.addDevTokenParams();
                                            // The retry always shows progress, whatever the first
                                            // call asked for. oldtime is cleared first, so the
                                            // 6000 ms throttle above does not drop it.
                                            oldtime = 0;
                                            getData(requestBean, true);
                                        }
                                    }

                                    // When the device login fails, the login/register screen is
                                    // opened with an empty Bundle and the original request is not
                                    // repeated.
                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                }).login();
                            } else {
                                // Any other response, that is one without code "30000" that
                                // isLogined does not accept, goes to ExceptionUtils.fail together
                                // with mact.
                                ExceptionUtils.fail(mact, listResponseData);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Transport or parsing errors. The throwable is offered to
                        // ExceptionUtils.handleNetException first, and the view gets its message
                        // only when that returns false. The "" + prefix turns a null message into
                        // the text "null".
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.hideProgress();
                            if (!ExceptionUtils.handleNetException(throwable)) {
                                mView.fail("" + throwable.getMessage());
                            }
                        }
                    });
            // Registering the Disposable lets unsubscribe reach this request; it is added only
            // when a request was actually sent.
            mSubscriptions.add(disposable);
        } else {
            // A throttled call still hides progress, so an indicator the caller showed does not
            // stay up; getData itself showed none on this path.
            mView.hideProgress();
        }
    }

    /**
     * Deletes the disease record. There is no throttle here, so repeated calls each send a
     * request. The re-login retry calls deleteData again with isShowLoading set to true.
     */
    @Override
    public void deleteData(final RequestBean requestBean, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().mdeleteDisease(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Integer>>() {
                    @Override
                    public void accept(@NonNull ResponseData<Integer> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            // As in getData, a success code with a null result leaves the view
                            // uncalled.
                            if (listResponseData.getResult() != null) {
                                mView.setDelete(listResponseData);
                            }
                        } else if (isLogined(listResponseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        deleteData(requestBean, true);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, listResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }


    /**
     * Sends the follow request to mattention and passes the AttentionBean response to setFollow;
     * the re-login retry calls followData again with progress shown.
     */
    @Override
    public void followData(final RequestBean requestBean, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().mattention(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<AttentionBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<AttentionBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            if (listResponseData.getResult() != null) {
                                mView.setFollow(listResponseData);
                            } else {
                                // Unlike the other actions, a success code with no result is
                                // reported to the view as Constants.ErrorToast_one rather than
                                // ignored.
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else if (isLogined(listResponseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        followData(requestBean, true);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, listResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // This error path shows a fixed follow-failed text instead of the
                            // throwable's message.
                            mView.fail("关注失败，请稍后重试");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void shareData(RequestBean requestBean, boolean isShowLoading) {
    }

    /**
     * Same request and re-login flow as deleteData, sent to mdeleteMedicine and reported through
     * the view's deleteDrug when the result is non-null.
     */
    @Override
    public void deleteDrug(final RequestBean requestBean, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().mdeleteMedicine(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Integer>>() {
                    @Override
                    public void accept(@NonNull ResponseData<Integer> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            if (listResponseData.getResult() != null) {
                                mView.deleteDrug(listResponseData);
                            }
                        } else if (isLogined(listResponseData)) {
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        deleteDrug(requestBean, true);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, listResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * Same flow again, sent to mdeleteTrack and reported through the view's deleteContin when the
     * result is non-null.
     */
    @Override
    public void deleteContin(final RequestBean requestBean, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().mdeleteTrack(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Integer>>() {
                    @Override
                    public void accept(@NonNull ResponseData<Integer> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            if (listResponseData.getResult() != null) {
                                mView.deleteContin(listResponseData);
                            }
                        } else if (isLogined(listResponseData)) {
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        deleteContin(requestBean, true);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, listResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * Uses mupdateDisease, the endpoint that commitData in DiseaseMotifyDataDetailPrestenerImpl
     * also calls, but hands the whole ResponseData to the view.
     */
    @Override
    public void updateDiagnosis(final RequestBean requestBean, boolean isShowLoading) {
        if (isShowLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService().mupdateDisease(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<BaseBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            // Unlike the other handlers, success does not check getResult, so
                            // setUpdateDiagnosisSucc is called even when the result is null.
                            mView.setUpdateDiagnosisSucc(listResponseData);
                        } else if (isLogined(listResponseData)) {
                            //自动重新登陆
                            new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                @Override
                                public void onSucc(LoginBean loginBean) {
                                    if (requestBean != null) {
                                        requestBean.addDevTokenParams();
                                        updateDiagnosis(requestBean, true);
                                    }
                                }

                                @Override
                                public void onFail(ResponseData responseData) {
                                    LoginRegisterActivity.gotoThisAct(new Bundle());
                                }
                            }).login();
                        } else {
                            ExceptionUtils.fail(mact, listResponseData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }


}
