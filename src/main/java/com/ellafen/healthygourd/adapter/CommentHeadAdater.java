package com.ellafen.healthygourd.adapter;

import android.app.Activity;

import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "useful" names row of CommmentFragment: CommentHeadAdapterTwo fed through setmList instead
 * of a list handed in at construction. The list given to the parent is kept and refilled in place.
 */
public class CommentHeadAdater extends CommentHeadAdapterTwo {
    private final List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> names;

    public CommentHeadAdater(Activity mAct) {
        this(mAct, new ArrayList<ContinuUpdateDetailBean.TrackBean.UsefulsBean>());
    }

    /**
     * names is the same list the parent shows, so clearing and refilling it here changes the row
     * in place.
     */
    private CommentHeadAdater(Activity mAct, List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> names) {
        super(mAct, names);
        this.names = names;
    }

    @Override
    public void setmList(List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> datas) {
        // Null data leaves the row empty. No notify is sent here.
        names.clear();
        if (datas != null) {
            names.addAll(datas);
        }
    }
}
