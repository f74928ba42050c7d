/*
 * Pairs a presenter that requests lab data from a RequestBean with an isUpDialog flag with a view.
 * The view's handData receives the data as ResponseData wrapping a LabSubBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface LabReportContract {
    interface LabReportView extends BaseView<LabReportPresenter> {
        void handData(ResponseData<LabSubBean> responseData);
    }

    interface LabReportPresenter extends BasePresenter {
        void getLabData(RequestBean requestBean, boolean isUpDialog);
    }
}
