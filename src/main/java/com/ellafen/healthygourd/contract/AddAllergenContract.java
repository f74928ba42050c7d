/*
 * Declares both sides of the add-allergen exchange: a presenter that takes a RequestBean, and a
 * view that accepts the ResponseData<AllergenBean> result. Each side is typed against the other
 * through BaseView's generic parameter.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.AllergenBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface AddAllergenContract {

    interface AddAllergenPrestener extends BasePresenter {
        void AddAllergen(RequestBean requestBean);

    }

    interface AddAllergenView extends BaseView<AddAllergenPrestener> {
        void  AddAllergenSucess(ResponseData<AllergenBean> allergenBeanBaseData);
    }
}
