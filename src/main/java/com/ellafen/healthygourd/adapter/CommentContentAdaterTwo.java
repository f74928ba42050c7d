package com.ellafen.healthygourd.adapter;

import android.app.Activity;

import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;

import java.util.List;

/**
 * CommentContentAdater on the caller's own list: the caller refills that list in place and
 * notifies, so it is kept without copying.
 */
public class CommentContentAdaterTwo extends CommentContentAdater {

    public CommentContentAdaterTwo(Activity mAct, List<ContinuUpdateDetailBean.TrackBean.CommentsBean> list) {
        super(mAct);
        // This replaces the parent's list with the caller's own. Later changes to that list appear
        // once the caller notifies.
        this.mList = list;
    }
}
