/*
 * Requests message data through receiveMessage and reports it to the view, with a recovery path
 * for replies the base presenter's isLogined check accepts. In that case it logs in again through
 * LoginDeviceImp and, on success, repeats the same request; if that login fails it opens
 * LoginRegisterActivity. Other non-success codes go to ExceptionUtils.fail with the activity, not
 * to the view. The activity passed to the constructor is used as mact for the login and error
 * handling, and the request disposable is kept in mSubscriptions for unsubscribe to clear.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.MessageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.MessageCountContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessageCountPrestenerImpl extends MyBasePrestenerImpl<MessageCountContract.messageCountView> implements MessageCountContract.messageCountPresenter {


    /**
     * The activity is needed because the re-login and the error handler below both take mact.
     */
    public MessageCountPrestenerImpl(MessageCountContract.messageCountView mView, BaseActivity baseActivity) {
        super(mView, baseActivity);
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void receiveMessage(RequestBean requestBean) {
        // Unlike the other fetch methods, the spinner is always shown, including on each retry
        // after a re-login.
        mView.showProgress();
        Disposable disposable= ApiManager.getApiService().receiveMessage(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<MessageBean>>() {
                               @Override
                               public void accept(@NonNull ResponseData<MessageBean> msgBeanResponseData) throws Exception {
                                    mView.hideProgress();
                                   // A "30000" reply with a null result is treated as a failure
                                   // and shows Constants.ErrorToast_one, rather than being
                                   // dropped.
                                   if(msgBeanResponseData!=null&&msgBeanResponseData.getCode().equals("30000")){
                                            if(msgBeanResponseData.getResult()!=null){
                                                mView.receiveMessageSucess(msgBeanResponseData.getResult());
                                            }else{
                                                mView.fail(Constants.ErrorToast_one);
                                            }
                                   }else if (isLogined(msgBeanResponseData)) {
                                       new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                           @Override
                                           public void onSucc(LoginBean loginBean) {
                                               // After a good login the whole method runs again
                                               // with the same RequestBean, so the spinner shows
                                               // again and a new disposable is added.
                                               if (requestBean != null) {
                                                   receiveMessage(requestBean);
                                               }
                                           }

                                           @Override
                                           public void onFail(ResponseData responseData) {
                                               // If the login fails, the login and registration
                                               // screen opens with an empty Bundle, and this
                                               // request is not retried.
                                               LoginRegisterActivity.gotoThisAct(new Bundle());

                                           }
                                       }).login();
                                   } else {
                                       // Remaining codes are handed with the full response to
                                       // ExceptionUtils.fail, using the activity rather than
                                       // mView.fail.
                                       ExceptionUtils.fail(mact, msgBeanResponseData);
                                   }
                               }
                           },
                      new Consumer<Throwable>() {
                          @Override
                          public void accept(@NonNull Throwable throwable) throws Exception {
                              mView.hideProgress();
                              LogUtils.e(throwable.getMessage());
                              // Errors not handled by handleNetException show a fixed message
                              // string instead of the throwable's text.
                              if (!ExceptionUtils.handleNetException(throwable)) {
                                  mView.fail("加载数据失败");
                              }
                          }
                      });
        // Kept so unsubscribe can clear it; retries add their own disposables.
        mSubscriptions.add(disposable);
    }
}
