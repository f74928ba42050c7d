/*
 * Pairs a presenter that loads data from a RequestBean, with a showLoading flag, and a view that
 * accepts the DiagnosisDepartBean result directly, not wrapped in ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface DiagnosisDepartContract {

    interface DiagnosisDepartPresenter extends BasePresenter {
       void getData(RequestBean requestBean,boolean showLoading);
    }

    interface DiagnosisDepartView extends BaseView<DiagnosisDepartPresenter> {
        void setData(DiagnosisDepartBean bean);
    }
}
