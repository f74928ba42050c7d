/*
 * Fills each row of a personal health record list from a ShowHealthyBean.DiseaseListBean, using
 * BaseQuickAdapter with the activity_show_healthy_item layout. MyViewHolder looks up the six text
 * views once. convert then turns the bean's coded fields into display text for visit status,
 * sharing, outcome, creation date and cost.
 */
package com.ellafen.healthygourd.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShowPersonalHealthAdapter extends BaseQuickAdapter<ShowHealthyBean.DiseaseListBean, ShowPersonalHealthAdapter.MyViewHolder> {



    public ShowPersonalHealthAdapter() {
        super(R.layout.activity_show_healthy_item);

    }


    @Override
    protected void convert(MyViewHolder helper, ShowHealthyBean.DiseaseListBean item) {
        // Status codes 1 to 4 each set a label and a coloured background: first visit (blue),
        // follow-up (purple), hospitalised (yellow) and rest (green). A null status or any other
        // code sets neither label nor background in this call.
        if (item.getStatus() != null) {
            if (item.getStatus().toString().equals("1")) {
                helper.species.setText("初诊");
                helper.species.setBackgroundResource(R.drawable.shape_blue);
            } else if (item.getStatus().toString().equals("2")) {
                helper.species.setText("复诊");
                helper.species.setBackgroundResource(R.drawable.shape_purple);
            } else if (item.getStatus().toString().equals("3")) {
                helper.species.setText("住院");
                helper.species.setBackgroundResource(R.drawable.shape_yellow);
            } else if (item.getStatus().toString().equals("4")) {
                helper.species.setText("静养");
                helper.species.setBackgroundResource(R.drawable.shape_green);
            }
        }

        if (item.getName() != null) {
            helper.kind.setText(item.getName().toString());
        } else {
            helper.kind.setText("");
        }
        // Share code 2 shows "visible only to me". Code 1 and a null value show an empty label,
        // and any other code leaves the label unset.
        if (item.getIsShare() != null) {
            if (item.getIsShare().toString().equals("1")) {
                helper.visual.setText("");
            } else if (item.getIsShare().toString().equals("2")) {
                helper.visual.setText("仅自己可见");
            }
        } else {
            helper.visual.setText("");
        }
        // Outcome codes 1 to 4 read cured, improved, no change and ineffective, and null, blank
        // and unknown codes all show no change. The blank test trims but the comparisons use the
        // raw string, so " 1" falls to the else branch and shows no change.
        if (item.getResult() != null &&! TextUtils.isEmpty(item.getResult().trim())) {
            if (item.getResult().equals("1")) {
                helper.change.setText("痊愈");
            } else if (item.getResult().equals("2")) {
                helper.change.setText("好转");
            } else if (item.getResult().equals("3")) {
                helper.change.setText("没变化");
            } else if (item.getResult().equals("4")) {
                helper.change.setText("无效");
            }else {
                helper.change.setText("没变化");
            }
        } else {
            helper.change.setText("没变化");
        }
        if (item.getCreateTime() != null){
            // timeStamp2Str formats createTime in year-month-day form.
            String time = DateUtils.timeStamp2Str(item.getCreateTime().toString(), "yyyy-MM-dd");
            helper.date.setText(time);
        }else {
            helper.date.setText("");
        }

        // A null or blank cost shows 0. The regex removes only a literal ".0" at the very end, so
        // "10.0" becomes "10" while "12.00" and "12.50" stay unchanged.
        if (item.getCost() != null && !TextUtils.isEmpty(item.getCost().toString().trim())){

            try {
                // strip a trailing ".0" from whole amounts
                String replace = item.getCost().toString().trim().replaceAll("\\.0$", "");
                helper.price.setText(replace);
            } catch (Exception e) {
                helper.price.setText("0");
            }

        }else {
            helper.price.setText("0");
        }

    }

    public class MyViewHolder extends BaseViewHolder {
        TextView species;
        TextView kind;
        TextView visual;
        TextView change;
        TextView date;
        TextView price;


        public MyViewHolder(View itemView) {
            super(itemView);
            species = (TextView) itemView.findViewById(R.id.text_species);
            kind = (TextView) itemView.findViewById(R.id.text_kind);
            visual = (TextView) itemView.findViewById(R.id.text_visual);
            change = (TextView) itemView.findViewById(R.id.text_change);
            date = (TextView) itemView.findViewById(R.id.text_date);
            price = (TextView) itemView.findViewById(R.id.text_price);
        }
    }
}
