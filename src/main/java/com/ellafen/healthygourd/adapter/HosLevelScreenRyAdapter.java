/*
 * Lists HospitalLeveBean entries as selectable tags. Each row shows the bean's name and is styled
 * as selected or not from its isselect flag. A tap on a row reports the row's layout position to
 * the one listener set on the adapter. The adapter itself never changes the flag, so the styling
 * only follows a selection once the data is updated and rebound.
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
import com.ellafen.healthygourd.bean.HospitalLeveBean;

import java.util.List;

/**
 * 医院等级适配器
 */
public class HosLevelScreenRyAdapter extends MyBaseRecycleAdapter<HospitalLeveBean,HosLevelScreenRyAdapter.MyVH> {

    /**
     * Only the reference is kept; getItemCount returns 0 while it is null.
     */
    private List<HospitalLeveBean> Mydata;
    /**
     * The listener set on this adapter, shared by every holder it creates. The last
     * setOnItemClickListener call wins.
     */
    private OnItemClickListener mListener;

    public HosLevelScreenRyAdapter(Activity mAct, List<HospitalLeveBean> hospitalLeveBeanList) {
        super(mAct);
        this.Mydata = hospitalLeveBeanList;
    }

    @Override
    public HosLevelScreenRyAdapter.MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_doctor_screen_item, parent, false);
        HosLevelScreenRyAdapter.MyVH vh = new HosLevelScreenRyAdapter.MyVH(view);

        return vh;
    }

    @Override
    public void setBindViewContent(HosLevelScreenRyAdapter.MyVH viewHolder, int position) {

        HospitalLeveBean bean = Mydata.get(position);

        viewHolder.tvName.setText(bean.getName());

        //判断是否已经被选中
        if (bean.isselect()) {

            viewHolder.tvName.setAlpha(1.0f);
            viewHolder.tvName.setBackgroundResource(R.drawable.ground_blue);
            viewHolder.tvName.setTextColor(mAct.getResources().getColor(R.color.white));
        } else {
            viewHolder.tvName.setBackgroundResource(R.drawable.round_box_blue);

            viewHolder.tvName.setAlpha(0.5f);
            viewHolder.tvName.setTextColor(mAct.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return Mydata == null ? 0 : Mydata.size();
    }


    /**
     * Non-static so its click listener can read the adapter's mListener.
     */
    public class MyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.pop_doctor_screen_item_age)
        TextView tvName;

        public MyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the index matches the row's
                    // current place. mListener has to be set before the first tap.
                    mListener.onItemClick(getLayoutPosition());
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Sets the listener of this adapter instance only.
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }
}
