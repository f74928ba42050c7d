/*
 * Binds each comment bean in mList into one text row and hands the tapped bean to onClickItem.
 * getVH inflates one row per holder, setBindViewContent builds the line from the bean at that
 * position, and getItemCount reports mList's size, so rows and data stay one to one.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.utils.StringUtils;

/**
 * Comment rows "author 回复 target：content"; the target part is left out for a top-level
 * comment (empty customerName). A tap goes to onClickItem, which callers override to reply.
 */
public class CommentContentAdater extends MyBaseRecycleAdapter<ContinuUpdateDetailBean.TrackBean.CommentsBean, CommentContentAdater.MyVH> {

    public CommentContentAdater(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.item_commentcontentadater, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, final int position) {
        final ContinuUpdateDetailBean.TrackBean.CommentsBean bean = mList.get(position);
        // replayName is the author, customerName the person answered.
        String text = StringUtils.userNameReplaceWithStar(bean.getReplayName());
        if (!TextUtils.isEmpty(bean.getCustomerName())) {
            text += " 回复 " + StringUtils.userNameReplaceWithStar(bean.getCustomerName());
        }
        // A null content still leaves the full-width colon, so a row never shows the word null.
        text += "：" + (bean.getContent() == null ? "" : bean.getContent());
        viewHolder.tv_comment.setText(text);
        // The listener is set again on every bind because holders are recycled, and it captures
        // the bean for this position at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up tv_comment once per inflated row, so binding does not repeat findViewById.
     */
    public static class MyVH extends RecyclerView.ViewHolder {
        TextView tv_comment;

        public MyVH(View itemView) {
            super(itemView);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
