/*
 * Pairs a presenter with a view for saving a disease. Unlike most contracts here, the request is a
 * DiseaseBean rather than a RequestBean, and the reply arrives as ResponseData of SaveDiseaseBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SaveDiseaseBean;

public interface SaveDiseaseContract {
    interface SaveDiseaseView extends BaseView<SaveDiseasePresenter> {
        void handData(ResponseData<SaveDiseaseBean> responseData);
    }

    interface SaveDiseasePresenter extends BasePresenter {
        void saveDisease(DiseaseBean request, boolean isUpDialog);
    }
}
