/*
 * Pairs a view and presenter around getShowHealthyList, which takes a RequestBean. Success hands
 * the view a bare ShowHealthyBean, and no failure callback is declared.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ShowHealthyBean;

public interface ShowHealthyContract {
    interface ShowHealthyView extends BaseView<ShowHealthyPresenter>
    {
        void getShowHealthySucess(ShowHealthyBean result);
    }

    interface ShowHealthyPresenter extends BasePresenter {
     void getShowHealthyList(RequestBean request);
    }
}
