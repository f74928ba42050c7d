/*
 * Loads a hospital list through areaQueryHosptal and passes the full response to the view. The
 * request runs on an IO thread and its callbacks run on the main thread. A "30000" code with a
 * non-null result goes to setDataHospSucc, any other code shows the server message, and thrown
 * errors go through ExceptionUtils first. The disposable is added to mSubscriptions, which
 * unsubscribe clears.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.net.ExceptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HospPrestenerImpl extends MyBasePrestenerImpl<SearchHospContract.HospView> implements SearchHospContract.HospPresenter {

    /**
     * Hands the view to the base presenter as mView.
     */
    public HospPrestenerImpl(SearchHospContract.HospView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        // Drops the disposable collected by getDataHosp.
        mSubscriptions.clear();
    }

    @Override
    public void searchHosp(RequestBean requestBean, boolean isShowLoading) {

    }

    @Override
    public void getDataHosp(RequestBean requestBean, boolean isShowLoading) {
        // The spinner is optional; hideProgress is called in every callback anyway.
        if (isShowLoading) {
            mView.showProgress();
        }
        // Network work on the IO scheduler; results delivered on the Android main thread.
        Disposable disposable=ApiManager.getApiService().areaQueryHosptal(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<HospBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<HospBean>> listResponseData) throws Exception {
                                    mView.hideProgress();
                                       // "30000" is the only code treated as success; a success
                                       // reply with a null result reaches neither success nor
                                       // fail.
                                       if(listResponseData!=null&&listResponseData.getCode().equals("30000")){
                                           if(listResponseData.getResult()!=null){
                                               // The view receives the whole ResponseData, not just
                                               // the list, so it can read other fields of the
                                               // reply.
                                               mView.setDataHospSucc(listResponseData);
                                           }
                                       }else{
                                           mView.fail(listResponseData.getMessage()+"");
                                       }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // A toast is shown only for errors that handleNetException reports
                                // as unhandled.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(throwable.getMessage() + "");
                                }
                            }
                        });
        // Kept so unsubscribe can clear it.
        mSubscriptions.add(disposable);
    }
}
