/*
 * Pairs a view and presenter that load the system notice list or delete a notice, each from a
 * RequestBean. The view gets a SystemNoticeBean for the list or a String message for the delete.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SystemNoticeBean;

public interface SystemNoticeContract {
    interface SystemNoticeView extends BaseView<SystemNoticePresenter>
    {
        void getSystemNoticeListSucess(SystemNoticeBean result);
        void delSysNoSucc(String message);
    }

    interface SystemNoticePresenter extends BasePresenter {
     void getSystemNoticeList(RequestBean request);
     void delSysNo(RequestBean request);
    }
}
