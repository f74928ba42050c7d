/*
 * Pairs a view with a presenter offering two calls, both taking an isUpDialog flag.
 * healthyPersonal sends a RequestBean and gets ResponseData of LoginBean back, while getAvatar
 * sends a list of files and gets ResponseData of String.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface HealthyPersonalContract {
    interface HealthyPersonalView extends BaseView<HealthyPersonalPresenter> {
        void healthyPersonalSuccess(ResponseData<LoginBean> responseData);

        void getAvatarSuccess(ResponseData<String> stringResponseData);

    }

    interface HealthyPersonalPresenter extends BasePresenter {
        void healthyPersonal(RequestBean requestBean, boolean isUpDialog);

        void getAvatar(List<File> parts, boolean isUpDialog);

    }
}
