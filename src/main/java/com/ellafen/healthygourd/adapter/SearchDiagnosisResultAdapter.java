/*
 * Lists diagnosis search results and forwards a tapped result to the subclass. It extends
 * MyBaseSearchRecycleAdapter, and the row text goes through that base class's setTextLightColor
 * instead of a plain setText. Each bind trims the name, stores the row position as a tag on the
 * views, and sets a click listener on the container. That listener reads the tag back and calls
 * the subclass's clickItem with the matching DiagnosisBean.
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
 * 读取诊断
 */
public abstract class SearchDiagnosisResultAdapter extends MyBaseSearchRecycleAdapter<DiagnosisBean, SearchDiagnosisResultAdapter.MyViewHolder> {
    public SearchDiagnosisResultAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_result_txt_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        String str = "";
        // getName must not be null here, because trim is called on it directly. For example, the
        // name "  Flu " is shown as "Flu".
        str += mList.get(position).getName().trim();
        // The text is passed to setTextLightColor from the base search adapter, which decides how
        // it is drawn.
        setTextLightColor(viewHolder.textView, str);
        viewHolder.textView.setTag(position);
        // The row position is kept on the container view, so the click handler can find the bean
        // without holding it in a field.
        viewHolder.vitem_ll.setTag(position);
        viewHolder.vitem_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is cast back to int, which relies on setBindViewContent having stored an
                // Integer there.
                int position = (int) v.getTag();
                clickItem(mList.get(position), position);
            }
        });
    }

    /**
     * Concrete subclasses decide what happens when a result is chosen. They receive the bean and
     * its index at click time.
     */
    public abstract void clickItem(DiagnosisBean diagnosisBean, final int position);

    @Override
    public int getItemCount() {
        // mList must be non-null when the RecyclerView asks for the count.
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
