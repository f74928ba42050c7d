/*
 * Shows ClockBean items as clock rows and sends taps on each row's add icon to an
 * OnClockAddListener. Data enters through the constructor or addClockData, and both copy the given
 * list into mList. onBindViewHolder reads each bean's flag to choose the icons and the text. The
 * click handler reads the flag again and calls onClockAdd or onClockDelete with the row index.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ClockBean;

import java.util.ArrayList;
import java.util.List;

public class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.MyViewHolder> {


    private List<ClockBean> mList;
    private Context mContext;
    private OnClockAddListener onClockAddListener;

    public ClockAdapter(Context mContext, List<ClockBean> mList) {
        this.mContext = mContext;
        // Copying means later changes to the caller's list are not seen here, and a null argument
        // makes the ArrayList constructor throw.
        this.mList = new ArrayList<>(mList);
    }


    public void addClockData(List<ClockBean> mList) {
        if (mList != null) {
            this.mList = new ArrayList<>(mList);
            notifyDataSetChanged();
        }
    }


    public void deleteClockData(int postiion) {

        // The index must lie within the list, or List.remove throws. The full refresh that follows
        // rebinds every row, so each add icon gets its new index as its tag.
        mList.remove(postiion);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_clock_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        int flag = mList.get(position).getFlag();
        // Flag 0 picks the first icon of each pair, and any other value picks the second.
        holder.clock_item_iv.setImageResource(flag == 0 ? R.mipmap.icon_alarmhui : R.mipmap.icon_alarmblue);

        holder.clock_item_add_iv.setImageResource(flag == 0 ? R.mipmap.clock_jia : R.mipmap.clock_jian);

        // Only flag 1 shows the stored time, so a flag of 2 gets the second icons together with
        // the prompt text.
        if (flag == 1) {
            holder.clock_item_time_tv.setText(mList.get(position).getTime());
        } else {
            holder.clock_item_time_tv.setText("请添加提醒时间");
        }

        holder.clock_item_add_iv.setTag(position);

        holder.clock_item_add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index comes from the tag written at bind time, and the flag is read fresh
                // from the bean. A flag other than 0 or 1 does nothing.
                ClockBean mdata = mList.get((int) v.getTag());

                if (mdata.getFlag() == 0) {
                    if (onClockAddListener != null) {
                        onClockAddListener.onClockAdd();
                    }
                } else if (mdata.getFlag() == 1) {
                    if (onClockAddListener != null) {
                        onClockAddListener.onClockDelete((int) v.getTag());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }



    public interface OnClockAddListener {

        void onClockAdd();

        void onClockDelete(int position);
    }


    public void setOnClockAddListener(OnClockAddListener onClockAddListener) {

        this.onClockAddListener = onClockAddListener;

    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clock_item_iv)
        ImageView clock_item_iv;

        @BindView(R.id.clock_item_time_tv)
        TextView clock_item_time_tv;

        @BindView(R.id.clock_item_add_iv)
        ImageView clock_item_add_iv;


        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
