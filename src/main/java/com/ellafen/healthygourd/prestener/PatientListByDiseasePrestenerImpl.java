/*
 * Serves one view with three API requests: the plain patient list for a diagnosis, an
 * elastic-search variant that returns a list of PatientElasticBean, and the hospital-level list.
 * Each method shows progress and runs its request on an IO thread. On the main thread it hides
 * progress and routes the response to its own success callback or to fail. All three share the
 * same view and the same mSubscriptions container, which unsubscribe clears, and none of them
 * depends on another's result.
 */
package com.ellafen.healthygourd.prestener;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.MyBasePrestenerImpl;
import com.ellafen.healthygourd.bean.HospitalLeveBean;
import com.ellafen.healthygourd.bean.PatientElasticBean;
import com.ellafen.healthygourd.bean.PatientListByDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.PatientListByDiseaseContract;
import com.ellafen.healthygourd.net.ExceptionUtils;
import com.ellafen.healthygourd.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the patients of one diagnosis (plain or elastic search) and the hospital levels of the filter.
 */
public class PatientListByDiseasePrestenerImpl extends MyBasePrestenerImpl<PatientListByDiseaseContract.PatientListByDiseaseView> implements PatientListByDiseaseContract.PatientListByDiseasePresenter {

    public PatientListByDiseasePrestenerImpl(PatientListByDiseaseContract.PatientListByDiseaseView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // One clear covers the requests of all three methods, since each adds its Disposable to
        // this same container.
        mSubscriptions.clear();
    }

    @Override
    public void QurePatientListByDisease(RequestBean requestBean) {
        mView.showProgress();
        // Results come back on the Android main thread because of observeOn, so the consumers
        // below may call the view directly.
        Disposable disposable = ApiManager.getApiService().QurePatientListByDisease(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<PatientListByDiseaseBean>>() {
                    @Override
                    public void accept(@NonNull ResponseData<PatientListByDiseaseBean> responseData) throws Exception {
                        mView.hideProgress();
                        // A "30000" code with a non-null PatientListByDiseaseBean goes to the
                        // success callback. The same code with a null result shows
                        // Constants.ErrorToast_one. Other codes show the server message through ""
                        // + getMessage(), which yields "null" for a missing message.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.QurePatientListByDiseaseSucess(responseData.getResult());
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
                        // handleNetException decides first; only when it returns false does the
                        // view show the fixed "failed to load data" message.
                        if (!ExceptionUtils.handleNetException(throwable)) {
                            mView.fail("加载数据失败");
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }

    @Override
    public void QurePatientListByDiseaseElastic(RequestBean requestBean) {
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().QurePatientListByDiseaseElastic(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<PatientElasticBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<PatientElasticBean>> responseData) throws Exception {
                        mView.hideProgress();
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            if (responseData.getResult() != null) {
                                mView.QurePatientListByDiseaseElasticSucess(responseData.getResult());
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
    public void GetHosLevelList(RequestBean requestBean) {
        // Progress is shown for this lookup too, so a view running it alongside a patient query
        // receives two showProgress and two hideProgress calls.
        mView.showProgress();
        Disposable disposable = ApiManager.getApiService().GetHospitalLeveList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<HospitalLeveBean>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<HospitalLeveBean>> responseData) throws Exception {
                        mView.hideProgress();
                        // Unlike the two patient queries, a "30000" code passes the whole
                        // ResponseData to GetHosLevelListSucess without checking its result. The
                        // view therefore also receives responses whose result is null, and it must
                        // read getResult itself.
                        if (responseData != null && responseData.getCode().equals("30000")) {
                            mView.GetHosLevelListSucess(responseData);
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
        // Tracking this Disposable lets unsubscribe reach the hospital-level request as well.
        mSubscriptions.add(disposable);
    }
}
