/*
 * Pairs a presenter that requests the patient list from a RequestBean with a view callback given
 * one bare PatientExperienceListBean. There is no ResponseData wrapper and no isUpDialog flag.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.PatientExperienceListBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface PatientListContract {
    interface PatientListView extends BaseView<PatientListPresenter> {
        void getPatientListSucess(PatientExperienceListBean patientExperienceListBean);
    }

    interface PatientListPresenter extends BasePresenter {
        void getPatientList(RequestBean requestBean);
    }

}
