/*
 * Declares four presenter requests, each taking a RequestBean, and four matching view callbacks.
 * Results arrive in mixed shapes: some come as bare beans or lists and others are wrapped in
 * ResponseData, so each handler must deal with its own type.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.DocEffectBean;
import com.ellafen.healthygourd.bean.DocEffectElasticBean;
import com.ellafen.healthygourd.bean.DoctorScreenDisBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.util.List;

public interface GetDocEffectContract {
    interface GetDocEffectView extends BaseView<GetDocEffectPrestener> {
        /**
         * Receives a plain list of DoctorScreenDisBean, with no ResponseData status around it.
         */
        void GetDiagnosisByDoctorIdSucess(List<DoctorScreenDisBean> patientExperienceListBean);

        void GetDocEffectSucess(DocEffectBean patientExperienceListBean);
        void AttentionSucess(ResponseData<AttentionBean> responseData);
        void GetDocEffectByElasticSucess(ResponseData<List<DocEffectElasticBean>> responseData);


    }

    interface GetDocEffectPrestener extends BasePresenter {

        void GetDiagnosisByDoctorId(RequestBean requestBean);

        void GetDocEffect(RequestBean requestBean);
        void Attention(RequestBean requestBean);

        /**
         * The elastic variant's reply comes back as ResponseData holding a list of
         * DocEffectElasticBean.
         */
        void GetDocEffectByElastic(RequestBean requestBean);

    }

}
