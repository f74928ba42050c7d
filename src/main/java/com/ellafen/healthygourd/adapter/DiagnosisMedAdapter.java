/*
 * Lists DrugBean entries from the inherited mList as medicine rows with a name, price, dose text
 * and a reminder clock icon. Subclasses decide what a tap or long press does through clickItem and
 * longclickItem. Each bind stores the row's bean in the item view's tag and attaches fresh
 * listeners that read the bean back from the tag. A recycled row therefore reports the bean it now
 * shows.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.utils.ParamStringUtils;

public abstract class DiagnosisMedAdapter extends MyBaseRecycleAdapter<DrugBean, DiagnosisMedAdapter.MyVH> {
    public DiagnosisMedAdapter(Activity mAct) {
        super(mAct);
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
        /**
         * Holds the same view as the inherited itemView field.
         */
        View itemView;

        public MyVH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_med_item, parent,false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        viewHolder.itemView.setTag(mList.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem((DrugBean) v.getTag());
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longclickItem((DrugBean) v.getTag());
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        viewHolder.tvName.setText("" + mList.get(position).getMedicineName());

        // A null or empty price shows as "¥ 0", and any other price string follows the currency
        // sign.
        if (mList.get(position).getPrice() != null && !TextUtils.isEmpty(mList.get(position).getPrice())) {
            viewHolder.tvPrice.setText("¥ " + mList.get(position).getPrice());
        } else {
            viewHolder.tvPrice.setText("¥ 0");
        }

        // Only an isRemind of 1 shows the clock. Any other value hides it with GONE, so it takes
        // no space.
        if (mList.get(position).getIsRemind() == 1) {
            viewHolder.ig_clock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ig_clock.setVisibility(View.GONE);
        }

        // Joins the ParamStringUtils.getMedicineNums result for the count code, four spaces, and
        // the per-dose amount with a fixed suffix.
        viewHolder.tvMethod.setText(ParamStringUtils.getMedicineNums(mList.get(position).getMedicineNums()) + "    " + mList.get(position).getNums() + "/次");

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void clickItem(DrugBean drugBean);

    public abstract void longclickItem(DrugBean drugBean);
}
