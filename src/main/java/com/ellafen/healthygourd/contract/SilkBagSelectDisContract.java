/*
 * Pairs a view and presenter around SilkBagSelectDis, which takes a RequestBean. Success delivers
 * an EffectDetailBean list to the view, and no failure callback is declared.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.EffectDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;

import java.util.List;

public interface SilkBagSelectDisContract {
    interface SilkBagSelectDisBagView extends BaseView<SilkBagSelectDisPresenter>
    {
        void SilkBagSelectDisSucess(List<EffectDetailBean> result);
    }

    interface SilkBagSelectDisPresenter extends BasePresenter {
     void SilkBagSelectDis(RequestBean request);
    }
}
