/*
 * Loads data for a doctor's effects screen through four calls of the same shape: each shows
 * progress, runs the request on an io thread and handles the reply on the main thread, where code
 * "30000" is success. GetDiagnosisByDoctorId and GetDocEffect pass only a non-null result to the
 * view and report a null one with Constants.ErrorToast_one, while Attention and
 * GetDocEffectByElastic hand over the whole ResponseData unchecked. Failures go to
 * ExceptionUtils.handleNetException first and fall back to a fixed message. Each Disposable is
 * added to mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.DocEffectBean;
import com.ellafen.healthygourd.bean.DocEffectElasticBean;
import com.ellafen.healthygourd.bean.DoctorScreenDisBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetDocEffectContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for a doctor's patient effects: the diagnosis filter list, the effect list (plain or elastic search) and following the doctor.
 */
public class GetDocEffectPrestenerImpl extends MyBasePrestenerImpl<GetDocEffectContract.GetDocEffectView> implements GetDocEffectContract.GetDocEffectPrestener {

    public GetDocEffectPrestenerImpl(GetDocEffectContract.GetDocEffectView mView) {
        super(mView);
    }

    /**
     * No work starts here; each request starts only from its own method.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears the Disposables added by the four request methods.
        mSubscriptions.clear();
    }

    /**
     * Fetches the diagnosis list for the doctor in the request.
     */
    @Override
    public void GetDiagnosisByDoctorId(RequestBean requestBean) {
        // Progress is shown without a flag, unlike the password presenter, and hidden first in
        // both callbacks.
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetDiagnosisByDoctorId(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<DoctorScreenDisBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<DoctorScreenDisBean>> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            // A success code alone is not enough: a null result is reported with
                            // the shared error text instead of reaching the view, while an empty
                            // list still goes through.
                            if (responseData.getResult() != null) {
                                mView.GetDiagnosisByDoctorIdSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Only errors that handleNetException does not handle get the generic load
                        // failure text.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void GetDocEffect(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetDocEffectList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<DocEffectBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<DocEffectBean> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.GetDocEffectSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void Attention(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().Attention(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<AttentionBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<AttentionBean> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            mView.AttentionSucess(responseData);
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Here the fallback text asks the user to retry later.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("关注失败，请稍后重试");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void GetDocEffectByElastic(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetDocEffectListByElastic(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<DocEffectElasticBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<DocEffectElasticBean>> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            mView.GetDocEffectByElasticSucess(responseData);
                        } else {
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
