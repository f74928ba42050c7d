/*
 * Shows one medicine row per entry of a patient's medicine list, with a reminder clock icon, the
 * name, a dosage line and a price. Rows are read from the list passed to the three-argument
 * constructor, not from the base class's mList, so setmList and addmList do not change what is
 * shown. With the one-argument constructor that list stays null and the adapter reports zero rows.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.utils.StringUtils;

import java.util.List;

public class MedAdapter extends MyBaseRecycleAdapter<PatientDetailBean.MedicineListBean, MedAdapter.MyVH> {

    private Context MyContext;
    /**
     * Source of both row content and row count. It is null when the adapter is built with the
     * one-argument constructor.
     */
    private List<PatientDetailBean.MedicineListBean> Mydata;

    public MedAdapter(Activity mAct, Context myContext, List<PatientDetailBean.MedicineListBean> mydata) {
        super(mAct);
        this.MyContext = myContext;
        this.Mydata = mydata;
    }

    public MedAdapter(Activity mAct) {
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
        //时钟
        switch (Mydata.get(position).getIsRemind()) {
            // An isRemind of 1 shows the clock, and 0 hides it. Any other value also hides it: for
            // example, 2 falls to the default branch.
            case 0:
                viewHolder.ig_clock.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.ig_clock.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.ig_clock.setVisibility(View.GONE);
                break;
        }
        // A null name is shown as an empty string.
        viewHolder.tvName.setText(Mydata.get(position).getMedicineName() == null ? "" : Mydata.get(position).getMedicineName());
        // The dosage line starts with GetMedNumber's text for medicineNums. nums is appended after
        // three spaces only when it is neither null nor empty; otherwise the line holds the first
        // part alone.
        String str = StringUtils.GetMedNumber(Mydata.get(position).getMedicineNums());
        if (!TextUtils.isEmpty(Mydata.get(position).getNums())) {
            str += "   " + Mydata.get(position).getNums();
        }
        viewHolder.tvMethod.setText(str);
        // The price is made a string by concatenation before formatting, and a fixed symbol
        // character is placed in front of the result.
        viewHolder.tvPrice.setText("\uffe5" + StringUtils.GetFloatTwo("" + Mydata.get(position).getPrice()));
    }

    @Override
    public int getItemCount() {
        return Mydata == null ? 0 : Mydata.size();
    }


    /**
     * Row holder. ButterKnife.bind fills the four annotated fields from the inflated row, so they
     * are set once construction returns.
     */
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
