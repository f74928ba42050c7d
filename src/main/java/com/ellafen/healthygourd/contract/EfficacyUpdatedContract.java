/*
 * Pairs a presenter that requests the updated efficacy list from a RequestBean with a view
 * callback. That callback gets the result as a bare EfficacyUpdatedBean, without a ResponseData
 * wrapper.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.EfficacyUpdatedBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface EfficacyUpdatedContract {

    interface EfficacyUpdatedView extends BaseView<EfficacyUpdatedPresenter>{
        void getEfficacyUpdatedSucess(EfficacyUpdatedBean efficacyUpdatedBean);
    }

    interface EfficacyUpdatedPresenter extends BasePresenter{
        void getEfficacyUpdatedList(RequestBean requestBean);
    }
}
