/*
 * Pairs a presenter that asks for the doctor efficacy list from a RequestBean with a view
 * callback. The callback receives the result as one bare DoctorEfficacyBean, not wrapped in
 * ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DoctorEfficacyBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface DoctorEfficacyContract {

    interface DoctorEfficacyView extends BaseView<DoctorEfficacyPresenter>{
        void getDoctorEfficacySucess(DoctorEfficacyBean patientEfficacyBean);
    }

    interface DoctorEfficacyPresenter extends BasePresenter{
        void getDoctorEfficacyList(RequestBean requestBean);
    }
}
