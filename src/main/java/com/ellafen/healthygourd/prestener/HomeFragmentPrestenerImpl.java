/*
 * Fetches the home screen's banner list and news list from the API and hands each list to the home
 * view. Both requests run the network call on an IO thread and deliver results on the Android main
 * thread, where the view callbacks run. Each returned Disposable is added to the inherited
 * mSubscriptions, and unsubscribe clears that collection. A reply counts as success only when its
 * code equals "30000"; any other code, or a thrown error, ends in the view's fail method.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.BannerBean;
import com.ellafen.healthygourd.bean.NewsBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.HomeFragmentContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeFragmentPrestenerImpl extends MyBasePrestenerImpl<HomeFragmentContract.HomeFragmentView> implements HomeFragmentContract.HomeFragmentPresenter {


    /**
     * Hands the view to the base presenter, whose mView field every callback below reports to.
     */
    public HomeFragmentPrestenerImpl(HomeFragmentContract.HomeFragmentView mView) {
        super(mView);

    }

    /**
     * Left empty, so nothing loads on its own; data arrives only when the view calls GetBanner or
     * GetNewsList.
     */
    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        // Drops every disposable the fetch methods collected.
        mSubscriptions.clear();
    }

    @Override
    public void GetBanner(RequestBean requestBean, boolean isshow) {
        // The spinner is optional, but both callbacks call hideProgress even when it was never
        // shown.
        if (isshow) {

            mView.showProgress();
        }
        // subscribeOn keeps the request off the main thread, and observeOn moves the callbacks
        // back onto it so they can touch views.
        Disposable disposable = ApiManager.getApiService().GetBannerList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<BannerBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<BannerBean>> msgBeanResponseData) throws Exception {
                                   // Hidden before the code check, so the indicator goes away on
                                   // every reply, good or bad.
                                   mView.hideProgress();
                                   // Only code "30000" is success. A "30000" reply with a null
                                   // result reaches neither GetBannerResult nor fail, so the view
                                   // hears nothing beyond hideProgress.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.GetBannerResult(msgBeanResponseData.getResult());
                                       }
                                   } else {
                                       // Appending "" turns a null message into the text "null"
                                       // instead of passing null to the view.
                                       mView.fail(msgBeanResponseData.getMessage() + "");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                LogUtils.e(throwable.getMessage());
                                // handleNetException gets the first chance at the error; only when
                                // it returns false does the view show the fixed
                                // Constants.ErrorToast_one text.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(Constants.ErrorToast_one);
                                }
                            }
                        });
        // Registered so unsubscribe can clear it along with the other pending requests.
        mSubscriptions.add(disposable);
    }

    @Override
    public void GetNewsList(RequestBean requestBean, boolean isshow) {
        if (isshow) {
            mView.showProgress();

        }
        Disposable disposable = ApiManager.getApiService().GetNewsList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<NewsBean>>>() {
                               @Override
                               public void accept(@NonNull ResponseData<List<NewsBean>> msgBeanResponseData) throws Exception {
                                   mView.hideProgress();
                                   // Same success rule as the banner call: code "30000" with a
                                   // non-null result; null result means silence.
                                   if (msgBeanResponseData != null && msgBeanResponseData.getCode().equals("30000")) {
                                       if (msgBeanResponseData.getResult() != null) {
                                           mView.GetNewsResult(msgBeanResponseData.getResult());
                                       }
                                   } else {
                                       mView.fail(msgBeanResponseData.getMessage() + "");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                LogUtils.e(throwable.getMessage());
                                // Unlike the banner error path, an unhandled error here shows the
                                // throwable's own message.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail(throwable.getMessage() + "");
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }

}
