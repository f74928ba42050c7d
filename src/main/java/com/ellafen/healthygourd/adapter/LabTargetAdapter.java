/*
 * Lists editable rows of LabReportSubBean entries. Each row has input and output fields, a
 * range-or-text choice and a plus or minus icon. The adapter does not add or remove rows on a tap:
 * a plus tap calls onTargetAdd, and a minus tap calls onTargetDelete with the row position.
 * addTargetData and deleteTargetData are its own ways to change mList, each followed by a full
 * refresh.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.LabReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告指标添加适配器
 */

public class LabTargetAdapter extends RecyclerView.Adapter<LabTargetAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Starts as the constructor's list by reference. addTargetData swaps in a new ArrayList copy,
     * so later edits to the caller's list no longer show.
     */
    private List<LabReportBean.LabReportSubBean> mList;
    private OnTargetAddListener onTargetAddListener;

    public LabTargetAdapter(Context context, List<LabReportBean.LabReportSubBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void addTargetData(List<LabReportBean.LabReportSubBean> list) {
        // A null list is ignored and the current rows stay.
        if (list == null) {
            return;
        }
        this.mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void deleteTargetData(int postiion) {
        // A position outside the list throws IndexOutOfBoundsException. notifyDataSetChanged
        // rebinds every row, so the icon tags are reset to the new positions.
        mList.remove(postiion);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_add_lab_target_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // An mtype of 0 shows btn_jia (plus) and any other value shows btn_jian (minus). A click on
        // type 0 asks for an add, and any other type asks for a delete.
        int flag = mList.get(position).getMtype();
        holder.target_add_iv.setImageResource(flag == 0 ? R.mipmap.btn_jia : R.mipmap.btn_jian);
        // Only mtype 1 writes fixed texts and disables both fields; other values do not touch
        // their text or enabled state.
        if (flag == 1) {
            holder.target_input_et.setText("输入1");
            holder.target_output_et.setText("输出1");
            holder.target_input_et.setEnabled(false);
            holder.target_output_et.setEnabled(false);
        }
        // The tag holds the bound position, and the bean's mtype is read again at click time, so
        // the current data decides between add and delete.
        holder.target_add_iv.setTag(position);
        holder.target_add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //+或-
                LabReportBean.LabReportSubBean subBean = mList.get((Integer) v.getTag());
                if (subBean.getMtype() == 0) {
                    // With no listener set, a tap on the icon does nothing.
                    if (null != onTargetAddListener) {
                        onTargetAddListener.onTargetAdd();
                    }
                } else {
                    if (null != onTargetAddListener) {
                        onTargetAddListener.onTargetDelete((Integer) v.getTag());
                    }
                }
            }
        });

        //单选
        holder.target_txt_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.target_range_rb.setChecked(false);
                }
            }
        });
        holder.target_range_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.target_txt_rb.setChecked(false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.target_input_et)
        EditText target_input_et;
        @BindView(R.id.target_output_et)
        EditText target_output_et;
        @BindView(R.id.target_range_rb)
        RadioButton target_range_rb;
        @BindView(R.id.target_range_start_et)
        EditText target_range_start_et;
        @BindView(R.id.target_range_end_et)
        EditText target_range_end_et;
        @BindView(R.id.target_txt_rb)
        RadioButton target_txt_rb;
        @BindView(R.id.target_text_et)
        EditText target_txt_et;
        @BindView(R.id.target_add_iv)
        ImageView target_add_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Icon callbacks: onTargetAdd for a row of mtype 0, and onTargetDelete with the clicked row's
     * bound position for any other mtype.
     */
    public interface OnTargetAddListener {
        void onTargetAdd();

        void onTargetDelete(int postion);
    }

    public void setOnTargetAddListener(OnTargetAddListener onTargetAddListener) {
        this.onTargetAddListener = onTargetAddListener;
    }
}
