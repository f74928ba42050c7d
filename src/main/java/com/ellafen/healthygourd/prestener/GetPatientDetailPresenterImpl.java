/*
 * Loads one case's detail and sends a follow request, reporting both to a GetPatientDetailView.
 * Each method shows progress, calls the API service on an IO thread and handles the answer on the
 * Android main thread, where the view gets either a success callback or a fail message. Both add
 * their Disposable to mSubscriptions, so unsubscribe clears pending requests of either kind.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetPatientDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for one patient's case detail and for following that case.
 */
public class GetPatientDetailPresenterImpl extends MyBasePrestenerImpl<GetPatientDetailContract.GetPatientDetailView> implements GetPatientDetailContract.GetPatientDetailPresenter {

    public GetPatientDetailPresenterImpl(GetPatientDetailContract.GetPatientDetailView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Both GetPatientDetail and Attention register their Disposables here, so one clear covers
        // both.
        mSubscriptions.clear();
    }

    @Override
    public void GetPatientDetail(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetPatientDetail(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PatientDetailBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<PatientDetailBean> responseData) throws Exception {
                        mView.hideProgress();
                        // Success needs code "30000" and a non-null PatientDetailBean; a null
                        // result under that code shows Constants.ErrorToast_one instead.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.GetPatientDetailSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            // Any code other than "30000" ends here, with the server's message
                            // turned into a String.
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // When handleNetException returns false the error was not handled there,
                        // so the view shows the generic load failure text.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * Unlike GetPatientDetail, the result is not checked for null: any "30000" response goes to
     * AttentionSucess as the full ResponseData.
     */
    @Override
    public void Attention(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().Attention(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<AttentionBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<AttentionBean> responseData) throws Exception {
                        // hideProgress runs first so both outcomes close the indicator opened
                        // above.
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
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            // The fallback here is specific to the follow action rather than the
                            // load text used above.
                            mView.fail("关注失败，请稍后重试");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
