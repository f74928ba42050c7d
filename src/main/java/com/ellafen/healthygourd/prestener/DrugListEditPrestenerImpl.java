/*
 * Queries and deletes the drugs tied to a disease for the drug list edit view. Both requests run
 * on the io scheduler, report on the main thread and are tracked in mSubscriptions. The query adds
 * a recovery path: when isLogined accepts the failed reply, it logs the device in through
 * LoginDeviceImp, adds device token parameters to the same RequestBean and repeats the query. If
 * that login fails, it opens LoginRegisterActivity instead. The two-argument constructor hands a
 * BaseActivity to the base class, and the query's failure paths read the inherited mact.
 */
package com.ellafen.healthygourd.prestener;

import android.os.Bundle;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.api.DeviceLoginCallback;
import com.ellafen.healthygourd.api.LoginDeviceImp;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DrugListEditContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DrugListEditPrestenerImpl extends MyBasePrestenerImpl<DrugListEditContract.DrugListEditView> implements DrugListEditContract.DrugListEditPresenter {

    public DrugListEditPrestenerImpl(DrugListEditContract.DrugListEditView mView) {
        super(mView);
    }

    /**
     * Use this constructor when queryDrugByDiseaseId may reach its re-login or ExceptionUtils.fail
     * branches, since both hand mact onward.
     */
    public DrugListEditPrestenerImpl(DrugListEditContract.DrugListEditView mView, BaseActivity mact) {
        super(mView, mact);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void queryDrugByDiseaseId(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().queryDrugByDiseaseId(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<DrugBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<DrugBean>> msgBeanResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Success needs a non-null response with code "30000". The
                                   // whole ResponseData, not just its result, goes to
                                   // queryDrugByDiseaseIdSucess, while a null result reports the
                                   // server message.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.queryDrugByDiseaseIdSucess(msgBeanResponseData);
                                       } else {
                                           mView.fail(msgBeanResponseData.getMessage());
                                       }

                                   } else {
                                       // A failed reply that isLogined accepts is retried after a
                                       // device login instead of being reported. Every other
                                       // failure goes to ExceptionUtils.fail together with the
                                       // activity.
                                       if (isLogined(msgBeanResponseData)) {
                                           // A fresh LoginDeviceImp is built for each such failure
                                           // and login starts at once. Its callbacks choose
                                           // between retrying and sending the user to sign in.
                                           new LoginDeviceImp(mact, new DeviceLoginCallback() {
                                               @Override
                                               public void onSucc(LoginBean loginBean) {
                                                   if (requestBean != null) {
                                                       // The retry changes the caller's own RequestBean,
                                                       // adding device token parameters before the second
                                                       // call. That call shows progress again and registers
                                                       // another Disposable. If it fails the same way,
                                                       // another login can follow. Example: a query
                                                       // rejected once runs queryDrugByDiseaseId twice and
                                                       // calls showProgress twice.
                                                       requestBean.addDevTokenParams();
                                                       queryDrugByDiseaseId(requestBean);
                                                   }
                                               }

                                               @Override
                                               public void onFail(ResponseData responseData) {
                                                   // The login/register screen opens with an empty
                                                   // Bundle and the query is not retried.
                                                   LoginRegisterActivity.gotoThisAct(new Bundle());
                                               }
                                           }).login();
                                       } else {
                                           ExceptionUtils.fail(mact, msgBeanResponseData);
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // Network errors that ExceptionUtils does not consume show
                                // Constants.ErrorToast_one.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(Constants.ErrorToast_one);
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }

    @Override
    public void deleteDrugByDiseaseId(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().deleteDrugByDiseaseId(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                               @Override
                               public void accept(@NonNull ResponseData<String> msgBeanResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Deletion counts as done on code "30000" with a non-null
                                   // result, and the full ResponseData goes to
                                   // deleteDrugByDiseaseIdSucess. A success code with a null
                                   // result still goes to fail with a fixed text.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.deleteDrugByDiseaseIdSucess(msgBeanResponseData);
                                       } else {
                                           mView.fail("删除成功");
                                       }

                                   } else {
                                       // Other codes show the server message directly. Unlike the
                                       // query, no re-login is attempted here.
                                       mView.fail(msgBeanResponseData.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    // Unhandled errors use Constants.ErrorToast_Detete_Fail rather
                                    // than the query's ErrorToast_one.
                                    mView.fail(Constants.ErrorToast_Detete_Fail);
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }
}
