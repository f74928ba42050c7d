/*
 * Declares a presenter whose DevLogin takes a RequestBean, and a view whose DevLoginSucess accepts
 * ResponseData<LoginBean>. Presenter and view are bound to each other through BaseView's type
 * parameter.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface DevLoginContract {

    interface DevLoginPrestener extends BasePresenter {
        void DevLogin(RequestBean requestBean);

    }

    interface DevLoginView extends BaseView<DevLoginPrestener> {
        void  DevLoginSucess(ResponseData<LoginBean> loginBeanBaseData);
    }

}
