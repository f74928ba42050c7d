/*
 * Shows search history entries as plain text rows and reports a tapped entry's name to the
 * subclass. Each bind writes the name to the text view, stores the position as its tag, and
 * attaches a click listener to that same text view. On click the tag is turned back into an index,
 * and the name at that index is passed as a String to clickItemListener, which concrete subclasses
 * supply.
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
import com.ellafen.healthygourd.bean.SearchHistoryBean;

public abstract class SearchHistoryAdapter extends MyBaseRecycleAdapter<SearchHistoryBean, SearchHistoryAdapter.MyViewHolder> {
    public SearchHistoryAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_history_txt_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        String str = "";
        // Concatenating onto an empty string shows a null name as the text "null".
        str += mList.get(position).getName();
        viewHolder.textView.setText(str);
        viewHolder.textView.setTag(position);
        // Unlike the other search adapters, the listener is on the text view rather than on the
        // vitem_ll container, so only taps on the text report an entry.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Appending "" converts the name to a String; a null name reaches
                // clickItemListener as "null".
                clickItemListener(mList.get(position).getName() + "");
            }
        });
    }

    /**
     * Subclasses receive only the entry name, not the bean or its position.
     */
    public abstract void clickItemListener(String str);

    @Override
    public int getItemCount() {
        // mList must be non-null whenever the RecyclerView asks for the count.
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
