/*
 * Pairs a view and presenter around changeIsRead, which takes a RequestBean. Success returns a
 * SystemMessageNoticeBean to the view, and no failure callback is declared.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SystemMessageNoticeBean;

public interface SystemMessageNoticeContract {
    interface SystemMessageNoticeView extends BaseView<SystemMessageNoticePresenter>
    {
        void changeIsReadSuccess(SystemMessageNoticeBean result);
    }

    interface SystemMessageNoticePresenter extends BasePresenter {
     void changeIsRead(RequestBean request);
    }
}
