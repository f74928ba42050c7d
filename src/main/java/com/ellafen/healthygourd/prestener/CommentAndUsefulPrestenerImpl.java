/*
 * Presenter that sends three requests for one view through ApiManager's service: posting a
 * comment, marking something useful and deleting a comment. Each method shows progress, runs its
 * call on the io scheduler, receives the result on the Android main thread and adds the Disposable
 * to mSubscriptions, which unsubscribe clears. A response counts as success only when its code is
 * "30000". Otherwise, when isLogined reports true, LoginDeviceImp logs in and the same method runs
 * again with the same RequestBean, and a failed login opens the login screen. Network errors go to
 * ExceptionUtils first and reach mView.fail only when it does not handle them.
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
import com.ellafen.healthygourd.contract.CommentAndUsefulContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Declares no state of its own; mView, mact and mSubscriptions are inherited from
 * MyBasePrestenerImpl and shared by every method below.
 */
public class CommentAndUsefulPrestenerImpl extends MyBasePrestenerImpl<CommentAndUsefulContract.CommentAndUsefulView> implements CommentAndUsefulContract.CommentAndUsefulPrestener {

    public CommentAndUsefulPrestenerImpl(CommentAndUsefulContract.CommentAndUsefulView mView, BaseActivity baseActivity) {
        super(mView, baseActivity);
    }

    /**
     * Nothing starts on subscribe; a request begins only when the view calls comment, useful or
     * deleteComment.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears every Disposable that comment, useful and deleteComment register, including those
        // from retries started after a re-login.
        mSubscriptions.clear();
    }

    @Override
    public void comment(final RequestBean requestBean) {
        // In comment() both callbacks hide progress as their first step. A retry after re-login
        // therefore shows it again through this same call.
        mView.showProgress();
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // brings both callbacks back to it, so mView is touched only on the main thread.
        Disposable disposable = ApiManager.getApiService().mcomment(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<ContinuUpdateDetailBean.TrackBean.CommentsBean>>() {
            @Override
            public void accept(@NonNull ResponseData<ContinuUpdateDetailBean.TrackBean.CommentsBean> listResponseData) throws Exception {
                mView.hideProgress();
                // A null response or any code other than "30000" goes to the else branch. A
                // success with a null result leaves the view untouched.
                if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                    if (listResponseData.getResult() != null)
                        mView.setCommentData(listResponseData.getResult());
                } else {
                    if (isLogined(listResponseData)) {
                        // Session expired: log the device in again, then retry the request
                        new LoginDeviceImp(mact, new DeviceLoginCallback() {
                            @Override
                            public void onSucc(LoginBean bean) {
                                // requestBean is final so that this anonymous callback can capture
                                // it. The retry is a complete new call to comment(), with its own
                                // progress and its own subscription.
                                if (requestBean != null)
                                    comment(requestBean);
                            }

                            @Override
                            public void onFail(ResponseData response) {
                                // Progress was already hidden when the response arrived, so
                                // opening the login screen with an empty Bundle is the only step
                                // left.
                                LoginRegisterActivity.gotoThisAct(new Bundle());
                            }
                        }).login();
                    } else
                        ExceptionUtils.fail(mact, listResponseData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mView.hideProgress();
                // Appending "" turns a null message into the text "null" rather than passing null
                // to fail.
                if (!ExceptionUtils.handleNetException(throwable))
                    mView.fail(throwable.getMessage() + "");
            }
        });
        // Registering the Disposable lets unsubscribe clear this request while it is still
        // pending.
        mSubscriptions.add(disposable);
    }

    @Override
    public void useful(final RequestBean requestBean) {
        mView.showProgress();
        // Same pipeline as comment(), but it calls museFul and delivers a UsefulsBean to
        // setUesFul.
        Disposable disposable = ApiManager.getApiService().museFul(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean>>() {
            @Override
            public void accept(@NonNull ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean> listResponseData) throws Exception {
                // Unlike comment(), progress stays visible here until a branch hides it; the
                // success branch hides it before passing on the result.
                if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                    mView.hideProgress();
                    if (listResponseData.getResult() != null)
                        mView.setUesFul(listResponseData.getResult());
                } else {
                    if (isLogined(listResponseData)) {
                        // Session expired: log the device in again, then retry the request
                        new LoginDeviceImp(mact, new DeviceLoginCallback() {
                            @Override
                            public void onSucc(LoginBean bean) {
                                // The retry calls showProgress again while the first indicator is
                                // still visible, because nothing on this path has hidden it.
                                if (requestBean != null)
                                    useful(requestBean);
                            }

                            @Override
                            public void onFail(ResponseData response) {
                                mView.hideProgress();
                                LoginRegisterActivity.gotoThisAct(new Bundle());
                            }
                        }).login();
                    } else {
                        mView.hideProgress();
                        ExceptionUtils.fail(mact, listResponseData);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mView.hideProgress();
                if (!ExceptionUtils.handleNetException(throwable))
                    mView.fail(throwable.getMessage() + "");
            }
        });
        mSubscriptions.add(disposable);
    }

    @Override
    public void deleteComment(final RequestBean requestBean) {
        mView.showProgress();
        // The result type is String, but only whether it is null is used: a non-null result passes
        // the response's message to the view, and a null result passes a fixed text.
        Disposable disposable = ApiManager.getApiService().deleteMcomment(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<String>>() {
            @Override
            public void accept(@NonNull ResponseData<String> listResponseData) throws Exception {
                if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                    mView.hideProgress();
                    if (listResponseData.getResult() != null)
                        mView.deleteCommentSucess(listResponseData.getMessage());
                    else
                        mView.deleteCommentSucess("删除成功");
                } else {
                    // As in useful(), the progress indicator stays up across the re-login and is
                    // hidden only if the re-login or the request fails.
                    if (isLogined(listResponseData)) {
                        // Session expired: log the device in again, then retry the request
                        new LoginDeviceImp(mact, new DeviceLoginCallback() {
                            @Override
                            public void onSucc(LoginBean bean) {
                                if (requestBean != null)
                                    deleteComment(requestBean);
                            }

                            @Override
                            public void onFail(ResponseData response) {
                                mView.hideProgress();
                                LoginRegisterActivity.gotoThisAct(new Bundle());
                            }
                        }).login();
                    } else {
                        mView.hideProgress();
                        ExceptionUtils.fail(mact, listResponseData);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mView.hideProgress();
                if (!ExceptionUtils.handleNetException(throwable))
                    mView.fail(throwable.getMessage() + "");
            }
        });
        // Added to the same mSubscriptions as the other two requests, so one unsubscribe clears
        // all three.
        mSubscriptions.add(disposable);
    }
}
