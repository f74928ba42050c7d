/*
 * Loads search tags as a list of lists of TagBean and passes them to the view. getData optionally
 * shows progress, calls the tag endpoint on the io scheduler and handles the reply on the main
 * thread. Only a usable result reaches setDataSucc. The view has no failure callback besides fail,
 * so an accepted but empty reply changes nothing except hiding progress. The Disposable goes into
 * the inherited mSubscriptions, cleared by unsubscribe.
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

public class SearchMainTagPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.SearchMainView> implements SearchHospContract.SearchMainPresenter {


    public SearchMainTagPrestenerImpl(SearchHospContract.SearchMainView mView) {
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
    public void getData(RequestBean requestBean, boolean isShowLoading) {
        // hideProgress is called in both consumers, even when isShowLoading was false.
        if (isShowLoading) {
            mView.showProgress();
        }
        // The call runs on the io scheduler, and results are observed on the Android main thread
        // for the view updates.
        Disposable disposable = ApiManager.getApiService().searchTag(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<List<TagBean>>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<List<TagBean>>> listResponseData) throws Exception {
                        mView.hideProgress();
                        // Only a non-null response with the code "30000" is accepted; any other
                        // code shows the server message.
                        if (null != listResponseData && listResponseData.getCode().equals("30000")) {
                            // Success also needs a non-empty outer list with a non-null first
                            // element; for example, [[]] passes because its first element is an
                            // empty list, while [] does nothing.
                            if (null != listResponseData.getResult()&&listResponseData.getResult().size() > 0
                                    && listResponseData.getResult().get(0) != null) {
                                mView.setDataSucc(listResponseData);
                            }
                        } else {
                            // A null message is shown as "null" because of the concatenation.
                            mView.fail(listResponseData.getMessage() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // The raw message appears only when handleNetException returns false;
                        // otherwise the error produces no view call beyond hideProgress.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail(throwable.getMessage() + "");
                        }
                    }
                });
        // The Disposable is added so unsubscribe can clear this request.
        mSubscriptions.add(disposable);


    }


}
