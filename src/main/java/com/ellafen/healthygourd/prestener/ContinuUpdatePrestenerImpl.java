/*
 * Runs the network calls of a track detail screen: loading the detail, posting a comment, deleting
 * a comment and marking an entry useful. Each call sends the given RequestBean through
 * ApiManager's service on an io thread and handles the reply on the Android main thread. A reply
 * counts as success only when its code equals "30000"; any other reply either starts a device
 * login through LoginDeviceImp and then repeats the same call with the same bean, or goes to
 * ExceptionUtils.fail. Every subscription is added to mSubscriptions, so unsubscribe can cancel
 * all pending requests at once.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ContinuUpdateContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The view and activity given here are reached later as mView and mact; mact is needed both to
 * build LoginDeviceImp and to report failed replies.
 */
public class ContinuUpdatePrestenerImpl extends MyBasePrestenerImpl<ContinuUpdateContract.UpdateDetailView>
        implements ContinuUpdateContract.UpdateDetailPresenter {
    public ContinuUpdatePrestenerImpl(ContinuUpdateContract.UpdateDetailView mView, BaseActivity mact) {
        super(mView, mact);
    }

    /**
     * Nothing starts when the view attaches; every request begins from an explicit call below.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Clearing disposes every request still in flight, so none of their callbacks reach the view
     * afterwards, while the set stays usable for later calls.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(final RequestBean requestBean) {
        // Progress is shown unconditionally here, while the other three calls take a showLoading
        // flag.
        mView.showProgress();
        // requestBean is final so the login callback below can resend the same object.
        Disposable disposable = ApiManager.getApiService()
                .deleteMcomment(requestBean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> listResponseData) throws Exception {

                        // The reply must be non-null and carry the code "30000"; anything else,
                        // including a null reply, takes the else branch.
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {


                            // When a result is present the view gets the server message; when it
                            // is absent the view gets the fixed text "删除成功" instead.
                            if (listResponseData.getResult() != null) {
                                mView.deleteCommentSucess(listResponseData.getMessage());
                            } else {
                                mView.deleteCommentSucess("删除成功");
                            }

                        } else {
                            // isLogined decides between a device login with retry and a plain
                            // error report; the login runs against mact.
                            if (ContinuUpdatePrestenerImpl.this.isLogined(listResponseData)) {
                                LoginDeviceImp loginDeviceImp = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {

                                        // Retry adds the token parameters to the same bean, like
                                        // the other retries in this class; the progress
                                        // stays shown until the retried request ends.
                                        if (requestBean != null) {
                                            requestBean.addDevTokenParams();
                                            deleteComment(requestBean);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        mView.hideProgress();

                                        // A failed device login hides progress and opens the
                                        // login/register screen with an empty Bundle.
                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                });
                                // login() only starts the device login; the outcome arrives later
                                // through onSucc or onFail above.
                                loginDeviceImp.login();
                            } else {
                                // For other errors progress is hidden before ExceptionUtils.fail
                                // reports the reply against mact.
                                mView.hideProgress();
                                ExceptionUtils.fail(mact, listResponseData);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        // The raw exception message reaches the view only when handleNetException
                        // returns false; the "" + prefix turns a null message into the text "null"
                        // instead of passing null.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }

                    }
                });
        // Registering the disposable lets unsubscribe cancel this request.
        mSubscriptions.add(disposable);
    }

    @Override
    public void getData(RequestBean requestBean, boolean showLoading) {
        // With showLoading false a refresh runs without the progress indicator; a retry after a
        // device login always passes true.
        if (showLoading) {
            mView.showProgress();
        }
        Disposable disposable = ApiManager.getApiService()
                .trackList(requestBean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<ContinuUpdateDetailBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ContinuUpdateDetailBean> listResponseData) throws Exception {
                        // Progress is hidden first for every reply, success or not, so the retry
                        // shows it again itself.
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {


                            // A success reply with a null result leaves the view unchanged.
                            if (listResponseData.getResult() != null) {
                                // The whole ResponseData, not only its result, is handed to
                                // setDataSucc.
                                mView.setDataSucc(listResponseData);
                            }

                        } else {
                            if (ContinuUpdatePrestenerImpl.this.isLogined(listResponseData)) {
                                LoginDeviceImp loginDeviceImp = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {

                                        // The retry is skipped when the activity is finishing, so
                                        // no request starts for a closing screen.
                                        if (requestBean != null && !mact.isFinishing()) {
                                            // addDevTokenParams changes the same bean in place
                                            // before it is resent.
                                            requestBean.addDevTokenParams();

                                            getData(requestBean, true);
                                            LogUtils.e("zns", "--------");

                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        // Progress was already hidden at the top of accept, so
                                        // this branch only opens the login/register screen.
                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                });
                                loginDeviceImp.login();
                            } else {

                                // Progress is already hidden here too, so only the error report
                                // remains.
                                ExceptionUtils.fail(mact, listResponseData);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        // Same rule as the other calls: only exceptions that handleNetException
                        // does not handle show their message in the view.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }

                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void comment(RequestBean requestBean, boolean showLoading) {
        // showLoading only controls showing progress; the failure paths hide it either way.
        if (showLoading) {
            mView.showProgress();
        }

        Disposable disposable = ApiManager.getApiService()
                .mcomment(requestBean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<ContinuUpdateDetailBean.TrackBean.CommentsBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ContinuUpdateDetailBean.TrackBean.CommentsBean> listResponseData) throws Exception {

                        // Same success test as the other calls: a non-null reply with code
                        // "30000".
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {


                            if (listResponseData.getResult() != null) {
                                // Only the result object, not the whole reply, is passed to
                                // setCommentData.
                                mView.setCommentData(listResponseData.getResult());
                            }

                        } else {
                            if (ContinuUpdatePrestenerImpl.this.isLogined(listResponseData)) {
                                LoginDeviceImp loginDeviceImp = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {

                                        if (requestBean != null) {
                                            requestBean.addDevTokenParams();

                                            // The retry resends the changed bean with showLoading
                                            // true, so progress shows while it runs.
                                            comment(requestBean, true);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        mView.hideProgress();

                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                });
                                loginDeviceImp.login();
                            } else {
                                // Progress is hidden before the reply is reported, matching the
                                // delete path.
                                mView.hideProgress();
                                ExceptionUtils.fail(mact, listResponseData);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("" + throwable.getMessage());
                        }

                    }
                });
        // Registered with the others so unsubscribe also cancels a pending comment post.
        mSubscriptions.add(disposable);
    }

    @Override
    public void useful(RequestBean requestBean, boolean showLoading) {
        if (showLoading) {
            // Progress shows only when asked for; a retry after a device login always asks for it.
            mView.showProgress();
        }

        Disposable disposable = ApiManager.getApiService()
                .museFul(requestBean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后，在主线程显示结果
                .subscribe(new Consumer<ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean> listResponseData) throws Exception {

                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {


                            if (listResponseData.getResult() != null) {
                                // Unlike comment, the whole reply is handed to setUesFul.
                                mView.setUesFul(listResponseData);
                            }

                        } else {
                            if (ContinuUpdatePrestenerImpl.this.isLogined(listResponseData)) {
                                LoginDeviceImp loginDeviceImp = new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                    @Override
                                    public void onSucc(LoginBean loginBean) {

                                        if (requestBean != null) {
                                            requestBean.addDevTokenParams();

                                            // After the device login succeeds the changed bean is
                                            // resent through the same method.
                                            useful(requestBean, true);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseData responseData) {
                                        mView.hideProgress();

                                        LoginRegisterActivity.gotoThisAct(new Bundle());
                                    }
                                });
                                loginDeviceImp.login();
                            } else {
                                // Errors that do not lead to a device login hide progress and
                                // report through ExceptionUtils.
                                mView.hideProgress();
                                ExceptionUtils.fail(mact, listResponseData);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //在发生网络请求异常后，执行这段，此时在主线程
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // The same fallback as above puts the exception message into the view.
                            mView.fail("" + throwable.getMessage());
                        }

                    }
                });
        mSubscriptions.add(disposable);
    }
}
