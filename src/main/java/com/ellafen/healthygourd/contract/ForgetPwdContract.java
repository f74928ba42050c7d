/*
 * Pairs a view with a presenter offering two RequestBean calls, forget and getSms, each with an
 * isUpDialog flag. Their results reach the view through handForgetData with a ForgetPwdBean and
 * through handSms with a MsgBean, both wrapped in ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.ForgetPwdBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface ForgetPwdContract {
    interface ForgetView extends BaseView<ForgetPresenter>{
        void handForgetData(ResponseData<ForgetPwdBean> responseData);
        void handSms(ResponseData<MsgBean> responseData);
    }

    interface ForgetPresenter extends BasePresenter{
        void forget(RequestBean requestBean, boolean isUpDialog);
        void getSms(RequestBean requestBean, boolean isUpDialog);
    }
}
