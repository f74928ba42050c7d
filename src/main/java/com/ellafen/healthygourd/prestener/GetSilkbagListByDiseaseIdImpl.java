/*
 * Loads a PageBean of SilkbagListByDiseaseIdBean items and passes it to a
 * GetSilkbagListByDiseaseIdView. GetSilkbagListByDiseaseId shows progress, calls the API service
 * on an IO thread and handles the answer on the Android main thread. It adds its Disposable to
 * mSubscriptions, which unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean;
import com.ellafen.healthygourd.contract.GetSilkbagListByDiseaseIdContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the paged silk bag list of one diagnosis.
 */
public class GetSilkbagListByDiseaseIdImpl extends MyBasePrestenerImpl<GetSilkbagListByDiseaseIdContract.GetSilkbagListByDiseaseIdView> implements GetSilkbagListByDiseaseIdContract.GetSilkbagListByDiseaseIdPrestener {

    public GetSilkbagListByDiseaseIdImpl(GetSilkbagListByDiseaseIdContract.GetSilkbagListByDiseaseIdView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clearing mSubscriptions is the whole teardown, since subscribe starts no work of its
        // own.
        mSubscriptions.clear();
    }

    @Override
    public void GetSilkbagListByDiseaseId(RequestBean requestBean) {
        mView.showProgress();
        // subscribeOn keeps the network call off the main thread; observeOn brings both callbacks
        // back to it so the view can update its widgets.
        Disposable disposable = ApiManager.getApiService().GetSilkbagListByDiseaseId(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PageBean<SilkbagListByDiseaseIdBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<PageBean<SilkbagListByDiseaseIdBean>> responseData) throws Exception {
                        mView.hideProgress();
                        // Only code "30000" counts as success; a null PageBean under that code
                        // falls back to Constants.ErrorToast_one.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                // The PageBean is passed whole, without unpacking its items here.
                                mView.GetSilkbagListByDiseaseIdSucess(responseData.getResult());
                            } else {
                                mView.fail(Constants.ErrorToast_one);
                            }
                        } else {
                            // Any other code shows the server message through the "" prefix, so a
                            // null message reads "null".
                            mView.fail("" + responseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // The generic text is shown only when handleNetException returns false,
                        // meaning it did not deal with the error.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }
}
