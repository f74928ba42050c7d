/*
 * Lists diagnosis entries as single lines of text and hands a tapped entry to the subclass. getVH
 * inflates the same row layout as SearchHistoryAdapter. setBindViewContent writes the entry name
 * and stores the row position as a tag on the views. A click listener on the row container reads
 * that tag back and passes the matching DiagnosisBean to clickItem, which each concrete subclass
 * must supply.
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
import com.ellafen.healthygourd.bean.DiagnosisBean;

/**
 * 诊断
 */
public abstract class SearchDiagnosisAdapter extends MyBaseRecycleAdapter<DiagnosisBean, SearchDiagnosisAdapter.MyViewHolder> {
    public SearchDiagnosisAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_history_txt_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        // Appending to an empty string turns a null name into the text "null" rather than failing.
        String str = "";
        str += mList.get(position).getName();
        viewHolder.textView.setText(str);
        viewHolder.textView.setTag(position);
        // The position is stored on the container as a boxed Integer, and the click handler reads
        // it back from there.
        viewHolder.vitem_ll.setTag(position);
        viewHolder.vitem_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unboxed to an int here, so it must have been set by
                // setBindViewContent before any click.
                int position = (int) v.getTag();
                clickItem(mList.get(position), position);
            }
        });
    }

    /**
     * Subclasses receive the bean at the tagged index and that index, both taken when the user
     * clicks.
     */
    public abstract void clickItem(DiagnosisBean diagnosisBean, final int position);

    @Override
    public int getItemCount() {
        // Counts every entry in mList, so mList must be non-null whenever the RecyclerView asks
        // for the count.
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

}
