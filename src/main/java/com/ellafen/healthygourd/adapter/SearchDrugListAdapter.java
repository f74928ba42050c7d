/*
 * Lists drug search results by name and passes a tapped drug to the subclass. getVH inflates a row
 * and builds its holder. setBindViewContent sets the name and stores the position as a tag on the
 * row container, and a click listener on that container turns the tag back into the index.
 * clickItem, which each concrete subclass supplies, then receives the DrugSearchBean at that
 * index.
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
import com.ellafen.healthygourd.bean.DrugSearchBean;

/**
 * 搜索药物列表
 */
public abstract class SearchDrugListAdapter extends MyBaseRecycleAdapter<DrugSearchBean, SearchDrugListAdapter.MyViewHolder> {
    public SearchDrugListAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent supplies only layout params and the RecyclerView
        // attaches the view.
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_drug_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        viewHolder.name.setText(mList.get(position).getName());
        // The position is kept on the row container, and the click handler reads it back from
        // there rather than from a captured variable.
        viewHolder.item_ll.setTag(position);
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast requires the Integer tag set at bind time.
                int position = (int) v.getTag();
                clickItem(mList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the sibling adapters, a null mList yields zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_drug_list_item_name_tv)
        TextView name;
        @BindView(R.id.search_drug_list_item_ll)
        LinearLayout item_ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Subclasses handle the chosen drug. They receive the bean and its position as read from the
     * row tag.
     */
    public abstract void clickItem(DrugSearchBean drugSearchBean, final int position);
}
