/*
 * Pairs a presenter whose changeIsRead takes a RequestBean with a view whose changeIsReadSuccess
 * gets the reply as a bare ModifyNoticeBean, not wrapped in ResponseData.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.ModifyNoticeBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface ModifyNoticeContract {

    interface ModifyNoticeView extends BaseView<ModifyNoticePresenter>{
        void changeIsReadSuccess(ModifyNoticeBean changeIsReadBean);
    }

    interface ModifyNoticePresenter extends BasePresenter{
        void changeIsRead(RequestBean requestBean);
    }
}
