/*
 * Pairs a register view with a presenter offering three calls, each with an isUpDialog flag:
 * register and getSms send a RequestBean, while getAvatar sends a list of files. Replies reach the
 * view as ResponseData holding a LoginBean, a MsgBean or a String respectively.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface RegisterContract {
    interface RegisterView extends BaseView<RegisterPresenter> {
        void handRegisterApplyData(ResponseData<LoginBean> responseData);
        void handSms(ResponseData<MsgBean> responseData);
        void getAvatarSuccess(ResponseData<String> stringResponseData);

    }

    interface RegisterPresenter extends BasePresenter {
        void register(RequestBean requestBean, boolean isUpDialog);
        void getSms(RequestBean requestBean, boolean isUpDialog);

        void  getAvatar(List<File> parts, boolean isUpDialog);

    }
}
