/*
 * Pairs a presenter that asks for the silkbag list of a disease through a RequestBean with a view
 * callback. That callback gets the result as a PageBean of SilkbagListByDiseaseIdBean rather than
 * as a plain list or a ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean;

public interface GetSilkbagListByDiseaseIdContract {
    interface GetSilkbagListByDiseaseIdView extends BaseView<GetSilkbagListByDiseaseIdPrestener> {
        void GetSilkbagListByDiseaseIdSucess(PageBean<SilkbagListByDiseaseIdBean> patientExperienceListBean);

    }

    interface GetSilkbagListByDiseaseIdPrestener extends BasePresenter {

        void GetSilkbagListByDiseaseId(RequestBean requestBean);
    }

}
