/*
 * Lists hospital search results, with the hospital name and its level on each row, and hands a
 * tapped hospital to the subclass. It extends MyBaseSearchRecycleAdapter, and the name goes
 * through that base class's setTextLightColor while the level is set as plain text. Each bind
 * stores the row position as a tag on the container and attaches a click listener there. That
 * listener reads the tag back and passes the matching HospBean to clickItem, which concrete
 * subclasses supply.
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
import com.ellafen.healthygourd.bean.HospBean;

/**
 * 搜索列表
 */
public abstract class SearchHospAdapter extends MyBaseSearchRecycleAdapter<HospBean, SearchHospAdapter.MyViewHolder> {
    public SearchHospAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to its parent.
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_hosp_result_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        String str = "";
        // getName must not be null, since trim is called on it. A name with surrounding spaces is
        // shown without them.
        str += mList.get(position).getName().trim();
        // The hospital name is drawn through setTextLightColor from the base search adapter rather
        // than through a plain setText.
        setTextLightColor(viewHolder.hospital_tv, str);
        // getLevelName must also be non-null, because it is trimmed before display.
        viewHolder.level_tv.setText(mList.get(position).getLevelName().trim());
        //添加点击事件
        viewHolder.item_ll.setTag(position);
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the Integer tag stored during the last bind of this row.
                int position = (int) v.getTag();
                clickItem(mList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must be non-null whenever the RecyclerView asks for the count.
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_item_ll)
        LinearLayout item_ll;
        @BindView(R.id.search_item_hospital)
        TextView hospital_tv;
        @BindView(R.id.search_item_level)
        TextView level_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Subclasses handle a chosen hospital. They receive the bean and the position read from the
     * row tag at click time.
     */
    public abstract void clickItem(HospBean hospBean, final int position);
}
