/*
 * Shows system notices in a RecyclerView, one row per SystemNoticeBean.ContentBean, with a title,
 * a month-and-day date and a read badge. The rows come from contentBean, which setData or upDate
 * replace, and both getItemCount and setBindViewContent read it. Each holder passes its layout
 * position on a tap or long press to the listeners stored on the adapter. Both listeners must be
 * set before a row can be touched, because the handlers call them without a null check.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.SystemNoticeBean;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.widget.BadgeView;

import java.util.List;

public class SystemNoticeAdapter extends MyBaseRecycleAdapter<SystemNoticeBean, SystemNoticeAdapter.MyViewHolder> {
    /**
     * Notice rows, held by reference; null until setData or upDate supplies a list, and while null
     * the adapter reports zero rows.
     */
    private List<SystemNoticeBean.ContentBean> contentBean;

    public SystemNoticeAdapter(Activity mAct) {
        super(mAct);
    }

    /**
     * Click and long-click handlers registered on this adapter instance.
     */
    private OnItemClickListener mListener;
    private OnItemLongClickListener listener;

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the row itself.
        View itemView = mAct.getLayoutInflater().inflate(R.layout.activity_me_notice_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    /**
     * Inner (non-static) so its handlers read the adapter's current mListener and listener when a
     * click happens, not when the holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_Title)
        TextView title;
        @BindView(R.id.tv_Time)
        TextView time;
        @BindView(R.id.badge_view)
        BadgeView badgeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(getLayoutPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongItemClick(getLayoutPosition());
                    // Returning true consumes the long press, so the ordinary click handler does
                    // not also fire for it.
                    return true;
                }
            });


        }
    }


    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {

        if (contentBean != null) {

            String titleNotice;
            // A null title becomes an empty string, so toString is never called on null.
            if (contentBean.get(position).getTitle() == null) {
                titleNotice = "";

            } else {
                titleNotice = contentBean.get(position).getTitle().toString();
            }
            viewHolder.title.setText(titleNotice);
            String time = contentBean.get(position).getCreate_time().toString();
            // A non-empty creation time is formatted by DateUtils.timeStamp2Str with a
            // month-and-day pattern; an empty one clears the text so a recycled row shows no stale
            // date.
            if (!TextUtils.isEmpty(time)) {
                String dataAfter = DateUtils.timeStamp2Str(time, "MM月dd日");
                viewHolder.time.setText(dataAfter);
            } else {
                viewHolder.time.setText("");
            }
            // Only the flags 0 and 1 change the badge; null or any other value leaves whatever
            // text the reused holder last had.
            if (contentBean.get(position).getIs_read() != null) {
                if (contentBean.get(position).getIs_read().equals("0")) {
                    /*未读*/
                    viewHolder.badgeView.setText("");
                } else if (contentBean.get(position).getIs_read().equals("1")) {
                 /*已读*/
                    viewHolder.badgeView.setText("0");
                }

            }

        }


    }

    /**
     * A null list is ignored and the current rows stay; otherwise the list is stored by reference
     * and the whole view is refreshed.
     */
    public void setData(List<SystemNoticeBean.ContentBean> bean) {
        if (bean != null) {
            this.contentBean = bean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return contentBean == null ? 0 : contentBean.size();


    }


    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        mListener = itemOnClickListener;
    }

    /**
     * set listener of long click
     *
     * @param onLongItemClickListener
     */
    public void setOnLongItemClickListener(OnItemLongClickListener onLongItemClickListener) {
        // Sets the handler for this adapter instance only.
        this.listener = onLongItemClickListener;
    }

    /**
     * listener of clicking
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * listener of long clicking
     */
    public interface OnItemLongClickListener {
        void onLongItemClick(int position);
    }

    /**
     * Unlike setData, this accepts null, which makes the count 0, and does not call
     * notifyDataSetChanged, so the caller must refresh the view afterwards.
     */
    public void upDate(List<SystemNoticeBean.ContentBean> contentBean) {
        this.contentBean = contentBean;
    }
}
