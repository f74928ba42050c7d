/*
 * Shows DrugBean entries from the base class's mList as medicine rows, using the same row layout
 * as MedAdapter. Data arrives through setmList or addmList, and the row count follows mList's
 * size.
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
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;

public class MedAdapterNew extends MyBaseRecycleAdapter<DrugBean, MedAdapterNew.MyVH> {

    public MedAdapterNew(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View v = mAct.getLayoutInflater().inflate(R.layout.adapter_med_item, parent, false);
        MyVH vh = new MyVH(v);
        return vh;
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        viewHolder.tvName.setText(mList.get(position).getMedicineName());
        // Any isRemind other than 0 shows the clock. For example, 2 shows it here, whereas
        // MedAdapter hides it.
        viewHolder.ig_clock.setVisibility(mList.get(position).getIsRemind() == 0 ? View.GONE : View.VISIBLE);
        // The price text has no symbol placed in front of it.
        viewHolder.tvPrice.setText(StringUtils.GetFloatTwo("" + mList.get(position).getPrice()));
        // The dosage line joins the mapped medicineNums text, two spaces, nums and the "/次"
        // suffix. The suffix is always added, whatever nums holds.
        viewHolder.tvMethod.setText(ParamStringUtils.getMedicineNums(mList.get(position).getMedicineNums()) + "  " + mList.get(position).getNums() + "/次");
    }

    @Override
    public int getItemCount() {
        // mList is public and may be reassigned, so a null list is reported as zero rows.
        return mList == null ? 0 : mList.size();
    }


    public static class MyVH extends RecyclerView.ViewHolder {
        @BindView(R.id.med_item_name)
        TextView tvName;
        @BindView(R.id.med_item_clock)
        ImageView ig_clock;
        @BindView(R.id.med_item_method)
        TextView tvMethod;
        @BindView(R.id.med_item_price)
        TextView tvPrice;

        public MyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
