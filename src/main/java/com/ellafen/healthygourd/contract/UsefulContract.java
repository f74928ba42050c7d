/*
 * Pairs a view and presenter that load a page or delete a message, each from a RequestBean. The
 * view receives a PageBean of CommunicationBean items or a String message.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface UsefulContract {
    interface UsefulView extends BaseView<UsefulPresenter>
    {
        void getUsefulSuccess(PageBean<CommunicationBean> result);
        void deleteMessageSucc(String message);
    }

    interface UsefulPresenter extends BasePresenter {
     void getUsefulList(RequestBean request);
     void deleteMessage(RequestBean request);
    }
}
