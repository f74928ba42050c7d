/*
 * Pairs a presenter that requests the health silk bag list from a RequestBean with a view. The
 * view's callback receives a PageBean of SilkBagListBean, not a ResponseData wrapper.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SilkBagListBean;

public interface HealthSilkBagListContract {
    interface HealthSilkBagListView extends BaseView<HealthSilkBagListPrestenter> {
        void GetHealthSilkBagListSucess(PageBean<SilkBagListBean> ListBeans);
    }

    interface HealthSilkBagListPrestenter extends BasePresenter {
        void GetHealthSilkBagList(RequestBean requestBean);
    }
}
