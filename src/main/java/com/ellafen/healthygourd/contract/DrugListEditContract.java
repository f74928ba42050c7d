/*
 * Declares the view and presenter pair for querying and deleting drugs by disease id, with the
 * view typed on its presenter through BaseView.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.util.List;

public interface DrugListEditContract {
    interface DrugListEditView extends BaseView<DrugListEditPresenter> {
        void queryDrugByDiseaseIdSucess(ResponseData<List<DrugBean>> responseData);
        /**
         * Delete replies carry only a String payload inside ResponseData, unlike the list of
         * DrugBean that the query returns.
         */
        void deleteDrugByDiseaseIdSucess(ResponseData<String> responseData);
    }
    interface DrugListEditPresenter extends BasePresenter {
        void queryDrugByDiseaseId(RequestBean requestBean);
        void deleteDrugByDiseaseId(RequestBean requestBean);

    }
}
