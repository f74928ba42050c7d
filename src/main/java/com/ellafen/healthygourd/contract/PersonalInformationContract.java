/*
 * Pairs a personal information view with a presenter offering two calls, both passing an
 * isUpDialog flag. information sends a RequestBean and gets ResponseData of LoginBean, while
 * getAvatar sends a list of files and gets ResponseData of String.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface PersonalInformationContract {
    interface PersonalView extends BaseView<PersonalPresenter> {
        void handInformationData(ResponseData<LoginBean> responseData);
        void getAvatarSuccess(ResponseData<String> stringResponseData);
    }

    interface PersonalPresenter extends BasePresenter {
        void information(RequestBean requestBean, boolean isUpDialog);
        void  getAvatar(List<File> parts, boolean isUpDialog);
    }
}
