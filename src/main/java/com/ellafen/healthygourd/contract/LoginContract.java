/*
 * Pairs a login presenter, which takes a RequestBean and an isUpDialog flag, with a view. The
 * view's handLoginData receives the reply as ResponseData wrapping a LoginBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface LoginContract {
    interface LoginView extends BaseView<LoginPresenter> {
        void handLoginData(ResponseData<LoginBean> responseData);
    }

    interface LoginPresenter extends BasePresenter {
        void login(RequestBean requestBean, boolean isUpDialog);

    }
}
