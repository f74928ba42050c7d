/*
 * Declares a presenter, GetPatientMedicineStatisticsPrestener, with one RequestBean request, and a
 * view typed on that presenter. The view receives the statistics as a plain list of
 * HealthArchivesAnalysisBean rather than a ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.HealthArchivesAnalysisBean;
import com.ellafen.healthygourd.bean.RequestBean;

import java.util.List;

public interface GetPatientMedicineStatisticsContract {
    interface GetPatientMedicineStatisticsView extends BaseView<GetPatientMedicineStatisticsPrestener> {
        void GetPatientMedicineStatisticsSucess(List<HealthArchivesAnalysisBean> data);
    }

    interface GetPatientMedicineStatisticsPrestener extends BasePresenter {
        void GetPatientMedicineStatistics(RequestBean requestBean);
    }

}
