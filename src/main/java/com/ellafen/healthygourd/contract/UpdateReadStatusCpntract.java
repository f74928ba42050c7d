/*
 * Pairs a view and presenter around UpdateReadStatus, which takes a RequestBean. Success passes a
 * raw, untyped ResponseData to the view, so its contents reach the view as plain Object.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface UpdateReadStatusCpntract {
    interface UpdateReadStatusView extends BaseView<UpdateReadStatusPresenter>
    {
        void UpdateReadStatusSucess(ResponseData result);
    }

    interface UpdateReadStatusPresenter extends BasePresenter {
     void UpdateReadStatus(RequestBean request);
    }
}
