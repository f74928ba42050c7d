/*
 * Shows disease records in a RecyclerView, one row each with a name, a colored status label and a
 * creation date. getVH inflates a row and builds a holder whose views ButterKnife binds.
 * setBindViewContent then fills that holder from mList for a position. A row click goes from the
 * holder to the one listener kept by the adapter and reports the row's layout position. The
 * listener must be set with setOnItemClickListener before any row is clicked, because the click
 * handler calls it without a check.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ReferenceDiseaseBean;
import com.ellafen.healthygourd.utils.ParamStringUtils;

public class ReferenceDiseaseAdapter extends MyBaseRecycleAdapter<ReferenceDiseaseBean.DiseaseListBean, ReferenceDiseaseAdapter.MyViewHolder> {
    /**
     * The listener set on this adapter, used for all its rows; the last one set wins.
     */
    private OnItemClickListener mListener;
    public ReferenceDiseaseAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public ReferenceDiseaseAdapter.MyViewHolder getVH(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses parent only for layout params and leaves it to
        // the RecyclerView to attach the row.
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_choose_reference_disease_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(ReferenceDiseaseAdapter.MyViewHolder viewHolder, int position) {
        String str =null;
        // Status codes 1 to 4 each choose a label and a background drawable: for example, status 2
        // gives "复诊" on shape_purple and status 4 gives "静养" on shape_green. Any other value
        // matches no case, so str stays null and no background is set in this call.
        switch (mList.get(position).getStatus()){
            case 1:
                str = "初诊";
                viewHolder.type.setBackgroundResource(R.drawable.shape_blue);
                break;
            case 2:
                str = "复诊";
                viewHolder.type.setBackgroundResource(R.drawable.shape_purple);
                break;
            case 3:
                str = "住院";
                viewHolder.type.setBackgroundResource(R.drawable.shape_yellow);
                break;
            case 4:
                str = "静养";
                viewHolder.type.setBackgroundResource(R.drawable.shape_green);
                break;
        }
        // For an unknown status str is null, which a TextView shows as empty text.
        viewHolder.type.setText(str);
        // createTime is turned into display text by ParamStringUtils.getTimeYYYY_MM_DD before it
        // is shown.
        viewHolder.date.setText(ParamStringUtils.getTimeYYYY_MM_DD(mList.get(position).getCreateTime()));
        viewHolder.name.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This is an inner class rather than a static one, so its click handler can reach the
     * adapter's mListener. It is created once per holder, not once per bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.reference_disease_name_tv) TextView name;
        @BindView(R.id.reference_disease_type_tv) TextView type;
        @BindView(R.id.reference_disease_date_tv) TextView date;
        public MyViewHolder(final View itemView) {
            super(itemView);
            // Binding happens before the click handler is installed, so name, type and date are
            // set by the time setBindViewContent first uses this holder.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so a recycled holder reports the
                    // row it shows now, not the row it was created for.
                    mListener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Sets the listener of this adapter instance only.
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
