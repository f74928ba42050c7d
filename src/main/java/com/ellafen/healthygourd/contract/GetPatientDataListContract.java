/*
 * Pairs a presenter that requests patient data from a RequestBean with a view callback. The
 * callback receives a plain list of PatientDataAnalysisBean, without any ResponseData wrapper
 * around it.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.PatientDataAnalysisBean;
import com.ellafen.healthygourd.bean.RequestBean;

import java.util.List;

public interface GetPatientDataListContract {
    interface GetPatientDataListView extends BaseView<GetPatientDataListPresenter> {
        void GetPatientDataListSucess(List<PatientDataAnalysisBean> patientExperienceListBean);


    }
    interface GetPatientDataListPresenter extends BasePresenter{

        void GetPatientDataList(RequestBean requestBean);
    }
}
