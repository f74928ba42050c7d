/*
 * Abstract RecyclerView adapter for KindMenuBean titles held in the base class's mList. Each row
 * shows a title, and its row layout is marked selected from the bean's isSelect. A tap on the text
 * stores the position in that bean and passes it to clickItem, which subclasses implement.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.KindMenuBean;

public abstract class KindTitleAdapter extends MyBaseRecycleAdapter<KindMenuBean, KindTitleAdapter.MyViewHolder> {

    public KindTitleAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public KindTitleAdapter.MyViewHolder getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_selectloc_main_layout, parent, false);
        KindTitleAdapter.MyViewHolder myViewHolder = new KindTitleAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void setBindViewContent(KindTitleAdapter.MyViewHolder viewHolder, final int position) {
        // The "" + concatenation turns a null title into the text "null" rather than throwing.
        viewHolder.textView.setText("" + mList.get(position).getTitle());
        // The position goes into the tag and is read back at click time, so a recycled view always
        // uses the position of its latest bind.
        viewHolder.textView.setTag(position);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                mList.get(pos).setPosition(pos);
                clickItem(pos);
            }
        });
        // setSelected drives any state-list drawable on vitem_ll. Nothing here changes isSelect,
        // so the subclass must update the beans and refresh for the highlight to move.
        viewHolder.vitem_ll.setSelected(mList.get(position).isSelect);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so mList has to be set before the list is laid out.
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView textView;
        @BindView(R.id.vitem_ll)
        LinearLayout vitem_ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public abstract void clickItem(int pos);
}
