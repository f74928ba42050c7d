/*
 * Fetches tag groups through the api service's searchTag call and hands them to the view. It
 * follows the same pattern as the other presenters: the request runs on the io scheduler, the
 * callbacks run on the main thread, and the Disposable is kept in mSubscriptions until unsubscribe
 * clears it.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.TagBean;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TagDiagnosisPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.HospDiagnosisView> implements SearchHospContract.HospDiagnosisPresenter {
    public TagDiagnosisPrestenerImpl(SearchHospContract.HospDiagnosisView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getData(RequestBean bean, boolean showLoading) {
        // showLoading lets a caller refresh without the progress indicator, but both callbacks
        // still call hideProgress whether or not it was shown.
        if (showLoading) mView.showProgress();
        Disposable subscribe = ApiManager.getApiService().searchTag(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<List<TagBean>>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<List<TagBean>>> listResponseData) throws Exception {
                        mView.hideProgress();
                        if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                            // The result is a list of lists. It is passed on only when the outer
                            // list is non-empty and its first inner list is non-null, so [[a, b]]
                            // reaches setDataSucc, while [] or [null] ends with nothing reported
                            // beyond hiding progress. The whole response, not just the result,
                            // goes to the view.
                            if (listResponseData.getResult() != null && listResponseData.getResult().size() > 0 && listResponseData.getResult().get(0) != null) {
                                mView.setDataSucc(listResponseData);
                            }
                        } else {
                            mView.fail("" + listResponseData.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Here the failure text is the throwable's own message, and progress is
                        // hidden after the failure is reported rather than before.
                        if (!ExceptionUtils.handleNetException(throwable))
                            mView.fail("" + throwable.getMessage());
                        mView.hideProgress();
                    }
                });
        mSubscriptions.add(subscribe);

    }
}
