/*
 * Declares three presenter requests, each made from a RequestBean, with matching view callbacks: a
 * patient list by disease, an elastic variant of it, and a hospital level list. The reply shapes
 * differ, so each callback deals with its own type.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.HospitalLeveBean;
import com.ellafen.healthygourd.bean.PatientElasticBean;
import com.ellafen.healthygourd.bean.PatientListByDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.util.List;

public interface PatientListByDiseaseContract {
    interface PatientListByDiseaseView extends BaseView<PatientListByDiseasePresenter> {
        void QurePatientListByDiseaseSucess(PatientListByDiseaseBean patientExperienceListBean);


        /**
         * The elastic variant yields a plain list of PatientElasticBean instead of the single
         * PatientListByDiseaseBean above.
         */
        void QurePatientListByDiseaseElasticSucess(List<PatientElasticBean> patientElasticBeans);

        void GetHosLevelListSucess(ResponseData<List<HospitalLeveBean>> responseData);
    }

    interface PatientListByDiseasePresenter extends BasePresenter {

        void QurePatientListByDisease(RequestBean requestBean);


        void QurePatientListByDiseaseElastic(RequestBean requestBean);

        void GetHosLevelList(RequestBean requestBean);

    }

}
