/*
 * Pairs a patient detail view with a presenter holding two RequestBean calls, one fetching details
 * and one named Attention. Details return as a bare PatientDetailBean, while the Attention reply
 * comes wrapped in ResponseData of AttentionBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface GetPatientDetailContract {
    interface GetPatientDetailView extends BaseView<GetPatientDetailPresenter> {

        void GetPatientDetailSucess(PatientDetailBean patientDetailBean);

        void AttentionSucess(ResponseData<AttentionBean> responseData);
    }
    interface GetPatientDetailPresenter extends BasePresenter{

        void GetPatientDetail(RequestBean requestBean);

        void Attention(RequestBean requestBean);
    }
}
