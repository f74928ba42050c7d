/*
 * Shows the user names from a list of UsefulsBean as a run of text items. Each name is passed
 * through StringUtils.userNameReplaceWithStar, and every item but the last gets a trailing
 * separator.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.utils.StringUtils;

import java.util.List;

public class CommentHeadAdapterTwo extends MyBaseRecycleAdapter<ContinuUpdateDetailBean.TrackBean.UsefulsBean, CommentHeadAdapterTwo.MyVH> {

    private List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> Mlist;

    public CommentHeadAdapterTwo(Activity mAct, List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> lists) {
        super(mAct);
        // The caller's list is kept by reference, so changes to it appear on the next bind. A null
        // list gives zero items.
        this.Mlist = lists;
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        // With no parent given, the layout parameters of the row's root element are not built
        // against the RecyclerView.
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_commtent_item_two, null, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        // For three names, positions 0 and 1 get the separator and position 2 does not.
        if(position == Mlist.size()-1){
            viewHolder.tv_name.setText(StringUtils.userNameReplaceWithStar(Mlist.get(position).getUseName()));
        }else{
            viewHolder.tv_name.setText(StringUtils.userNameReplaceWithStar(Mlist.get(position).getUseName())+"、");
        }
    }

    @Override
    public int getItemCount() {
        return Mlist == null ? 0 : Mlist.size();
    }

    public static class MyVH extends RecyclerView.ViewHolder {
        @BindView(R.id.commadapter_two_tvname)
        TextView tv_name;

        public MyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
