/*
 * Pairs two presenter requests, add and update, each taking a RequestBean, with two view
 * callbacks. The add result arrives as a plain String, while the update result is a
 * PatientDetailBean.SilkBagBean; neither is wrapped in ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface AddSilkBagContract {

    interface AddSilkBagPresenter extends BasePresenter {
        void AddSilkBag(RequestBean requestBean);

        void UpdateSilkBag(RequestBean requestBean);
    }

    interface AddSilkBagView extends BaseView<AddSilkBagPresenter> {
        void  AddSilkBagSucess(String response);
        void  UpdateSilkBagSucess(PatientDetailBean.SilkBagBean response);
    }
}
