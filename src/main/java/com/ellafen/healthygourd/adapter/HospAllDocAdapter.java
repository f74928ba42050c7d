/*
 * Shows the doctor name of each HospAllDocBean in mList and reports taps as a row position. A
 * caller turns that position back into a bean with getData. The listener is stored through
 * setOnIteClickListener and read at tap time, so it can be set before or after the data.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.HospAllDocBean;

/**
 * Doctors of one hospital department, one name per row; a tap reports the row position.
 */
public class HospAllDocAdapter extends MyBaseRecycleAdapter<HospAllDocBean, HospAllDocAdapter.MyViewHolder> {
    private OnItemViewClickListener mListener;

    public HospAllDocAdapter(Activity mAct) {
        super(mAct);
    }

    /**
     * Indexes mList directly, so pos must be within the current list, as the positions reported by
     * onItemClick are.
     */
    public HospAllDocBean getData(int pos) {
        return mList.get(pos);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_result_txt_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, final int position) {
        viewHolder.textView.setText(mList.get(position).getDoctorName());
        // The listener sits on vitem_ll, not on itemView, and the position is the one captured at
        // bind time.
        viewHolder.vitem_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemViewClickListener {
        void onItemClick(int pos);
    }

    public void setOnIteClickListener(OnItemViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Finds the name text and the clickable container once per inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout vitem_ll;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.txt);
            vitem_ll = (LinearLayout) view.findViewById(R.id.vitem_ll);
        }
    }
}
