/*
 * Pairs a view and presenter that fetch or delete a silk bag, each from a RequestBean. The view
 * gets a HealthSilkBagDetailBean for the fetch and a String for the delete, with no failure
 * callbacks.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface SilkBagDetailContract {
    interface SilkBagDetailView extends BaseView<SilkBagDetailPrestener>
    {
        void GetSilkBagDetailSucess(HealthSilkBagDetailBean result);
        void DeleteSilkBagSucess(String result);
    }

    interface SilkBagDetailPrestener extends BasePresenter {
        void GetSilkBagDetail(RequestBean request);
        void DeleteSilkBag(RequestBean request);
    }
}
