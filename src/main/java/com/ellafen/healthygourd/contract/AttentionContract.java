/*
 * Declares a presenter whose Attention takes a RequestBean, and a view whose AttentionSucess
 * accepts ResponseData<AttentionBean>. The view is bound to that presenter type through BaseView.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface AttentionContract {

    interface AttentionPrestener extends BasePresenter {
        void Attention(RequestBean requestBean);

    }

    interface AttentionView extends BaseView<AttentionPrestener> {
         void AttentionSucess(ResponseData<AttentionBean> attentionBean);
    }
}
