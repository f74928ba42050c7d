/*
 * Pairs a presenter that receives messages from a RequestBean with a view callback given one bare
 * MessageBean. There is no ResponseData wrapper and no isUpDialog flag on the request.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.MessageBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface MessageCountContract {
    interface messageCountView extends BaseView<messageCountPresenter> {
        void receiveMessageSucess(MessageBean messageBean);
    }

    interface messageCountPresenter extends BasePresenter {
        void receiveMessage(RequestBean requestBean);
    }

}
