/*
 * Shows symptom search results as a RecyclerView list of text rows and passes taps to a subclass.
 * getVH inflates a row and wraps it in MyViewHolder. setBindViewContent fills the row from mList,
 * the list held by the base adapter. A tap on the row layout passes the bean and its position to
 * the abstract clickItem.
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
import com.ellafen.healthygourd.bean.SymptomBean;

/**
 * 文字的搜索结果显示列表
 */
public abstract class SearchSymptomResultAdapter extends MyBaseSearchRecycleAdapter<SymptomBean, SearchSymptomResultAdapter.MyViewHolder> {

    public SearchSymptomResultAdapter(Activity act) {
        super(act);
    }


    @Override
    public SearchSymptomResultAdapter.MyViewHolder getVH(ViewGroup parent, int viewType) {
        View itemView = mAct.getLayoutInflater().inflate(R.layout.adapter_search_result_txt_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        String txt = "" + mList.get(position).getSymptom().trim();
        setTextLightColor(viewHolder.textView, txt);
        // Both views carry the bound position as a tag, and the click listener reads it back from
        // the tapped view. A recycled row therefore reports the item it shows now, not the one it
        // was first created for.
        viewHolder.textView.setTag(position);
        viewHolder.vitem_ll.setTag(position);
        viewHolder.vitem_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((int) v.getTag());
                clickItem(mList.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void clickItem(SymptomBean bean, int pos);

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView textView;
        @BindView(R.id.vitem_ll)
        LinearLayout vitem_ll;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

    }
}
