/*
 * Pairs a view and presenter around getSystemNoticeContent, which takes a RequestBean. Success
 * hands the view a SystemNoticeContentBean, and no failure callback is declared.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SystemNoticeContentBean;

public interface SystemNoticeContentContract {
    interface SystemNoticeContentView extends BaseView<SystemNoticeContentPresenter>
    {
        void getSystemNoticeContentSucess(SystemNoticeContentBean result);
    }

    interface SystemNoticeContentPresenter extends BasePresenter {
     void getSystemNoticeContent(RequestBean request);
    }
}
