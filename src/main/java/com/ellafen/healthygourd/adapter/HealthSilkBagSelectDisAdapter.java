/*
 * Lists the caller's EffectDetailBean records by name and reports every tap as a position to one
 * OnItemClickListener, including taps on the trailing extra row. getItemCount adds one to the data
 * size, and setBindViewContent picks the label by comparing the position with that size. The
 * listener tells the two kinds of row apart the same way, by checking pos against the data size.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.EffectDetailBean;

import java.util.List;

/**
 * The user's disease records to choose from, plus one trailing row (position == data size) for
 * picking another disease. The caller's list is kept without copying, so refilling it and
 * notifying is enough.
 */
public class HealthSilkBagSelectDisAdapter extends MyBaseRecycleAdapter<EffectDetailBean, HealthSilkBagSelectDisAdapter.MyVH> {
    private OnItemClickListener mListener;

    public HealthSilkBagSelectDisAdapter(Activity mAct, List<EffectDetailBean> data) {
        super(mAct);
        this.mList = data;
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.item_healthsilkbagselectdisadapter, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, final int position) {
        // With two records, positions 0 and 1 show names and position 2 is the extra row. With an
        // empty list, the only row is position 0, which is the extra row.
        if (position < mList.size()) {
            viewHolder.tv_name.setText(mList.get(position).getName());
        } else {
            viewHolder.tv_name.setText("选择其他病症");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are ignored.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the data, so the extra row shows even when the list is empty.
        return mList.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }

    public static class MyVH extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
