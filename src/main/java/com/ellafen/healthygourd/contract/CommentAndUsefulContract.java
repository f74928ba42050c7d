/*
 * Defines a presenter with three actions, useful, comment and deleteComment, all taking a
 * RequestBean. Its view accepts a useful entry, a comment entry or a deleted id given as a String.
 * The entries are nested ContinuUpdateDetailBean.TrackBean types, not ResponseData wrappers.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface CommentAndUsefulContract {


    interface CommentAndUsefulPrestener extends BasePresenter {
        void useful(RequestBean requestBean);
        void comment(RequestBean requestBean);
        void deleteComment(RequestBean requestBean);
    }

    interface CommentAndUsefulView extends BaseView<CommentAndUsefulPrestener> {
        void setCommentData(ContinuUpdateDetailBean.TrackBean.CommentsBean commentsBean);
        void setUesFul(ContinuUpdateDetailBean.TrackBean.UsefulsBean commentsBean);
        void deleteCommentSucess(String id);
    }
}
