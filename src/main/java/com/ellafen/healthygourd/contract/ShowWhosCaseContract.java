/*
 * Pairs a view and presenter around getWhosCaseList, which takes a RequestBean and an isUpdate
 * flag. Success gives the view a plain LoginBean list, not wrapped in ResponseData, and no failure
 * callback exists.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;

import java.util.List;

public interface ShowWhosCaseContract {
    interface WhosCaseView extends BaseView<WhosCasePresenter>
    {
        void getWhosCaseListSucess(List<LoginBean> result);
    }

    interface WhosCasePresenter extends BasePresenter {
     void getWhosCaseList(RequestBean request,boolean isUpdate);
    }
}
