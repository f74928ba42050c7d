/*
 * Drives the drug-edit screen through its view contract by sending two kinds of server calls: one
 * saves an edited medicine record and one uploads photo files as a multipart body. Each call runs
 * its network work on the RxJava io scheduler and delivers results on the Android main thread,
 * where the view is updated. The view's progress indicator, success callbacks and failure messages
 * are the only outputs. Every pending call is tracked in the shared mSubscriptions holder so that
 * unsubscribe can drop them all together.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.MultFileUploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class DiseaseDetailModifyDrugPrestenerImpl extends MyBasePrestenerImpl<DiseaseAddDataDetailContract.DiseaseModifyDrugView> implements DiseaseAddDataDetailContract.DiseaseModifyDrugPresenter {

    public DiseaseDetailModifyDrugPrestenerImpl(DiseaseAddDataDetailContract.DiseaseModifyDrugView mView) {
        super(mView);
    }

    /**
     * Nothing starts here. Network work begins only when commitData or upload is called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Clears every call tracked in mSubscriptions by commitData and upload.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void commitData(RequestBean requestBean, boolean isShowLoading) {

        // Only the visible indicator depends on the flag. Both response paths call hideProgress
        // whatever the flag was.
        if (isShowLoading) {
            mView.showProgress();
        }

        Disposable disposable = ApiManager.getApiService().mupdateMedicine(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<ResponseData<BaseBean>>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull ResponseData<BaseBean> listResponseData) throws Exception {
                                mView.hideProgress();
                                // The call counts as successful only when the response code is
                                // exactly the string "30000". Any other code sends the server
                                // message to the view. The "" + prefix turns a null message into
                                // the text "null".
                                if (listResponseData != null && listResponseData.getCode().equals("30000")) {
                                    mView.setDataSucc(listResponseData.getResult());
                                } else {
                                    mView.fail("" + listResponseData.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // handleNetException returns true when it has dealt with the error
                                // itself. Only in the false case does the view get the raw
                                // exception message.
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail("" + throwable.getMessage());
                                }
                            }
                        });

        // Tracking the disposable lets unsubscribe remove a request that is still in flight.
        mSubscriptions.add(disposable);

    }

    @Override
    public void upload(List<File> photos, boolean isShowLoading) {
        // isShowLoading is not read here, so no progress indicator is shown for uploads, although
        // both response paths still call hideProgress.
        MultipartBody body = MultFileUploadUtils.filesToMultipartBody(photos);

        Disposable disposable = ApiManager.getApiService().uploadImages(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<ResponseData<String>>() {
                            @Override
                            public void accept(@NonNull ResponseData<String> stringResponseData) throws Exception {
                                mView.hideProgress();
                                if (stringResponseData != null && stringResponseData.getCode().equals("30000")) {
                                    // A success response whose result is null produces neither
                                    // handLoadData nor fail, so the view gets no callback for it.
                                    // When the result is present, the whole response is passed to
                                    // the view rather than only the result string.
                                    if (stringResponseData.getResult() != null) {
                                        mView.handLoadData(stringResponseData);
                                    }

                                } else {
                                    mView.fail("" + stringResponseData.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                mView.hideProgress();
                                if (!ExceptionUtils.handleNetException(throwable)) {
                                    mView.fail("" + throwable.getMessage());
                                }
                            }
                        });
        mSubscriptions.add(disposable);
    }
}
