/*
 * Pairs a presenter whose resetPwd takes a RequestBean and an isUpDialog flag with a view. The
 * view's handResetPwd receives the reply as ResponseData wrapping a ResetPwdBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResetPwdBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface ResetPwdContract {
    interface ResetView extends BaseView<ResetPresenter>{
        void handResetPwd(ResponseData<ResetPwdBean> responseData);
    }

    interface ResetPresenter extends BasePresenter{
        void resetPwd(RequestBean requestBean, boolean isUpDialog);

    }
}
