/*
 * Fetches a doctor's statistics as a list of DoctorData and reports it to a GetDoctorDataView.
 * GetDoctorData shows progress, runs the call on an IO thread and handles the answer on the
 * Android main thread. From there it sends the answer either to the success callback or to fail.
 * Its Disposable joins mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.DoctorData;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.GetDoctorDataContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 医生数据分析 (m/doctorStatistics): 医生在各诊断下的成功/失败病例数
 */
public class GetDoctorDataPrestenerImpl extends MyBasePrestenerImpl<GetDoctorDataContract.GetDoctorDataView> implements GetDoctorDataContract.GetDoctorDataPresenter {

    public GetDoctorDataPrestenerImpl(GetDoctorDataContract.GetDoctorDataView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    /**
     * subscribe is empty, so this is the only lifecycle work: it clears the container that each
     * request's Disposable was added to.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void GetDoctorData(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetDoctorData(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<DoctorData>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<DoctorData>> responseData) throws Exception {
                        // Called first in both callbacks so the indicator closes on every outcome.
                        mView.hideProgress();
                        // Only code "30000" with a non-null result reaches the success callback;
                        // other codes go to fail with the server message.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                // The whole ResponseData is passed here, not just getResult().
                                mView.GetDoctorDataContractSucess(responseData);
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
                        // handleNetException returns false when it has not dealt with the error;
                        // only then is the fixed fallback text shown.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
