/*
 * Pairs a feedback view with a presenter that submits a RequestBean through feed and uploads a
 * list of files through upload. The submit result comes back as ResponseData of FeedBackBean and
 * the upload result as ResponseData of String.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.FeedBackBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface FeedBackContract {
    interface FeedBackView extends BaseView<FeedBackPresenter> {
        void handFeedData(ResponseData<FeedBackBean> responseData);
        void handData(ResponseData<String> stringResponseData);
    }
    interface FeedBackPresenter extends BasePresenter {
        void feed(RequestBean requestBean, boolean isUpDialog);
        void upload(List<File> file, boolean isUpDialog);
    }
}
