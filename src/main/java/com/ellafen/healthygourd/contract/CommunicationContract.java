/*
 * Declares a presenter that fetches a communication list or deletes a message, both from a
 * RequestBean. Its view accepts either a PageBean<CommunicationBean> page or the deleted message's
 * id as a String.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface CommunicationContract {

    interface CommunicationPresenter extends BasePresenter {
        void getCommunicationList(RequestBean requestBean);
        void deleteMessage(RequestBean requestBean);
    }



    interface CommunicationView extends BaseView<CommunicationPresenter> {
        void  getCommunicationListSucess(PageBean<CommunicationBean> data);
        void deleteMessageSucc(String id);
    }
}
