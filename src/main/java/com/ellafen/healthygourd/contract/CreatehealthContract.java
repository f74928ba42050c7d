/*
 * Declares a presenter that uploads a list of files for an avatar and creates a health record from
 * a RequestBean, each call with a showloading flag. Its view accepts the upload result as
 * ResponseData<String> and the creation result as ResponseData<LoginBean>.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface CreatehealthContract {

    interface CreateHealthPresenter extends BasePresenter {
        void getAvatar(List<File> files, boolean showloading);
        void createHealth(RequestBean requestBean, boolean showloading);
    }

    interface CreateHealthView extends BaseView<CreateHealthPresenter> {
        void  getAvatarSuccess(ResponseData<String> loginBeanResponseData);
        void  createSuccess(ResponseData<LoginBean> loginBeanResponseData);
    }
}
