/*
 * Pairs a message setting presenter, which takes only a RequestBean, with a view callback. The
 * callback receives the reply as ResponseData wrapping a LoginBean, the same payload type the
 * login contract uses.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface MessageSettingContract {
    interface MessageSettingView extends BaseView<MessageSettingPresenter> {
        void getMessageSettingSucess(ResponseData<LoginBean> responseData);
    }

    interface MessageSettingPresenter extends BasePresenter {
        void getMessageSetting(RequestBean requestBean);

    }
}
