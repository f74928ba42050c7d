/*
 * Pairs a view and presenter with two sending calls: upload takes a list of Files and upLoading
 * takes a RequestBean, both with an isUpdate flag. The view receives a String ResponseData through
 * handData and a LoginBean ResponseData through upLoadingSuccess.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface UpLoadingConditionContract {
    interface UpLoadingView extends BaseView<UpLoadingPresenter>
    {
        void handData(ResponseData<String>  result);

        void upLoadingSuccess(ResponseData<LoginBean> result);

    }

    interface UpLoadingPresenter extends BasePresenter {
        void upload(List<File> list, boolean isUpdate) ;
        void upLoading(RequestBean request,boolean isUpdate);
    }

}
