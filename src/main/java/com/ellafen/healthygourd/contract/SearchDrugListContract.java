/*
 * Pairs a presenter whose searchDrugList takes a RequestBean and an isUpDialog flag with a view.
 * The view's handData receives ResponseData wrapping a PageBean of DrugSearchBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface SearchDrugListContract {
    interface SearchDrugListView extends BaseView<SearchDrugListPresenter> {
        void handData(ResponseData<PageBean<DrugSearchBean>> responseData);
    }

    interface SearchDrugListPresenter extends BasePresenter {
        void searchDrugList(RequestBean request, boolean isUpDialog);
    }
}
