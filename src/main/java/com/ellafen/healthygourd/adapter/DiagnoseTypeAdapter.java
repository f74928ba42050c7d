/*
 * Shows ChooseTypeBean entries from the inherited mList as rows with a type name and a check mark
 * shown only for checked entries. Row taps are reported to the listener set through
 * setOnItemClickListener. The click handler is attached once, when the holder is created, and
 * passes the holder's current layout position. That way one handler stays correct after the row is
 * recycled to show another entry.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ChooseTypeBean;

public class DiagnoseTypeAdapter extends MyBaseRecycleAdapter<ChooseTypeBean, DiagnoseTypeAdapter.MyViewHolder> {

    /**
     * Each adapter instance keeps its own listener.
     */
    private OnItemClickListener mListener;

    public DiagnoseTypeAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        View itemView = mAct.getLayoutInflater().inflate(R.layout.diagnose_type_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        viewHolder.type.setText(mList.get(position).getTypename());
        if (mList.get(position).getIsChecked()){
            viewHolder.isChecked.setVisibility(View.VISIBLE);
            viewHolder.isChecked.setImageResource(R.mipmap.icon_choice);
        }else{
            // INVISIBLE, unlike GONE, keeps the space the check mark takes in the layout.
            viewHolder.isChecked.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.diagnose_type_item_type)
        TextView type;
        @BindView(R.id.diagnose_type_item_checked)
        ImageView isChecked;

        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // 为itemView设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener must be set before any row is tapped, because this call reads
                    // mListener directly.
                    mListener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    // 声明自定义的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置监听方法, 在外界被调用
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }
}
