/*
 * Backs the registration screen with three requests: submitting the registration form, asking for
 * an SMS message, and uploading an avatar. Each goes through ApiManager's service and sends its
 * reply back to the view. All three run on an RxJava IO thread, deliver on the main thread, and
 * add their Disposable to mSubscriptions, which unsubscribe clears. A reply succeeds only with
 * code "30000". Other replies go straight to mView.fail with the server message, and no re-login
 * is attempted.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.RegisterContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.MultFileUploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class RegisterApplyPrestenerImpl extends MyBasePrestenerImpl<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {

    /**
     * Only the view is given to the base class.
     */
    public RegisterApplyPrestenerImpl(RegisterContract.RegisterView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clearing mSubscriptions releases whichever of the register, getSms or upload requests
        // are still pending.
        mSubscriptions.clear();
    }

    @Override
    public void register(RequestBean requestBean, boolean isShowLoading) {
        // showProgress is conditional, while every reply and error path below calls hideProgress.
        if (isShowLoading)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().registerForm(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<LoginBean>>() {
                    
                    @Override
                    public void accept(@NonNull ResponseData<LoginBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // Registration succeeds only with code "30000" and a non-null LoginBean
                        // result. A matching code with a null result shows
                        // Constants.ErrorToast_one.
                        if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                            if (msgBeanResponseData.getResult() != null) {
                                mView.handRegisterApplyData(msgBeanResponseData);
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            // Any other code shows the server's message, turned into text by
                            // concatenating it onto "".
                            mView.fail("" + msgBeanResponseData.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The progress indicator is hidden before the error is handled, whichever
                        // branch is taken.
                        mView.hideProgress();
                        // If handleNetException did not handle the throwable, a fixed registration
                        // failure message is shown.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("注册失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void getSms(RequestBean requestBean,boolean isShowLoading) {
        if (isShowLoading)
            mView.showProgress();
        Disposable disposable = ApiManager.getApiService().getMsg(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<MsgBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<MsgBean> msgBeanResponseData) throws Exception {
                        mView.hideProgress();
                        // getSms checks only the "30000" code: unlike register, it calls handSms
                        // without testing whether the result is null.
                        if (msgBeanResponseData!=null&&msgBeanResponseData.getCode().equals("30000")){
                            mView.handSms(msgBeanResponseData);
                        }else {
                            mView.fail(""+msgBeanResponseData.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Here the failure message is chosen first and hideProgress follows,
                        // running in both cases.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("发送短信失败");
                        }
                        mView.hideProgress();
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void getAvatar(List<File> files, boolean isShowLoading) {
        // The files become one multipart body; isShowLoading is not read, and no showProgress call
        // is made.
        MultipartBody parts = MultFileUploadUtils.filesToAvatarpartBody(files);
        Disposable disposable = ApiManager.getApiService().uploadAvatar(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                        mView.hideProgress();
                        // A "30000" reply with a null result leads to no view callback beyond
                        // hideProgress.
                        if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                            if (stringResponseData.getResult() != null) {
                                mView.getAvatarSuccess(stringResponseData);
                            }
                        } else {
                            mView.fail("" + stringResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // The upload error reuses the same fixed message as a failed
                            // registration.
                            mView.fail("注册失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

}
