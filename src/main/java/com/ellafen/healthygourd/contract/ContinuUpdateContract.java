/*
 * Declares a presenter with load, useful, comment and deleteComment requests, and the view that
 * accepts their results. Three requests carry a showLoading flag, but deleteComment does not. On
 * the view side, the load has both setDataSucc and an argument-less setDataFail. The useful result
 * comes wrapped in ResponseData, while the comment result is a bare CommentsBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface ContinuUpdateContract {


    interface UpdateDetailPresenter extends BasePresenter {
        void getData(RequestBean requestBean,boolean showLoading);
        void useful(RequestBean requestBean,boolean showLoading);
        void comment(RequestBean requestBean,boolean showLoading);
        void deleteComment(RequestBean requestBean);
    }

    interface UpdateDetailView extends BaseView<UpdateDetailPresenter> {
        void setDataSucc(ResponseData<ContinuUpdateDetailBean> data);
        void setDataFail();
        void setUesFul(ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean> commentsBean);
        void setCommentData(ContinuUpdateDetailBean.TrackBean.CommentsBean commentsBean);
        void deleteCommentSucess(String id);
    }
}
