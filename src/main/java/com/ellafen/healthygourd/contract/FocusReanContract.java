/*
 * Declares a read-query presenter that takes a RequestBean plus an isUpDialog flag. Its view's
 * callback gets the outcome as ResponseData wrapping a FocusReanBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.FocusReanBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface FocusReanContract {
    interface QueryReadView extends BaseView<QueryReadPresenter>{
        void queryReadSucess(ResponseData<FocusReanBean> responseData);
    }

    interface QueryReadPresenter extends BasePresenter{
        void queryRead(RequestBean requestBean,boolean isUpDialog);
    }

}
