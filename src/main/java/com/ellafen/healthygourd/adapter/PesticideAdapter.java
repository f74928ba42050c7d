/*
 * Feeds a ListView with the entries of an EfficacyUpdatedBean content list, one row per entry.
 * Each row shows the disease name, the creation time as a yyyy-MM-dd date, a read badge and a
 * colored label for the entry's status. The adapter starts empty and shows rows only after setData
 * supplies a list. Rows are recycled through a ViewHolder kept as the row view's tag.
 */
package com.ellafen.healthygourd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.EfficacyUpdatedBean;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.widget.BadgeView;

import java.util.List;

public class PesticideAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<EfficacyUpdatedBean.ContentBean> contentBean;
    private EfficacyUpdatedBean bean;

    /**
     * Only the inflater is prepared here; the list stays null, so getCount returns 0 until setData
     * is called.
     */
    public PesticideAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return contentBean == null ? 0 : contentBean.size();
    }

    public void setData(List<EfficacyUpdatedBean.ContentBean> Data) {
        // A null list is ignored, keeping the current rows without a refresh.
        if (Data != null) {
            this.contentBean = Data;
            this.notifyDataSetChanged();
        }

    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.acticity_pesticide_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.species = (TextView) convertView.findViewById(R.id.species);
            holder.bageView = (BadgeView) convertView.findViewById(R.id.layout_badge);
            holder.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (contentBean != null) {

            String title = "";
            // A null disease name is shown as empty text.
            if (contentBean.get(position).getDiseaseName() == null) {
                title = "";
            } else {
                title = contentBean.get(position).getDiseaseName().toString();
            }

            String timeStamp = "";
            if (contentBean.get(position).getCreateTime() == null) {
                timeStamp = "";
            } else {
                timeStamp = contentBean.get(position).getCreateTime().toString();
            }

            holder.title.setText(title);

            String type = contentBean.get(position).getStatus();
            // The creation time is passed in its string form; a null time passes an empty string
            // to timeStamp2Str.
            String mDate = DateUtils.timeStamp2Str(timeStamp, "yyyy-MM-dd");
            // An isRead of 0 clears the badge text; 1, any other value or null sets the badge text
            // to "0".
            if (contentBean.get(position).getIsRead() != null && contentBean.get(position).getIsRead() == 0) {
                holder.bageView.setText("");
            } else {
                holder.bageView.setText("0");
            }

            holder.time.setText(mDate);
            // Statuses "1" to "4" each set a label and a matching background shape. Any other
            // status, including empty or null, leaves the species view as it was, so a recycled
            // row can keep the label of the entry it showed before.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    holder.species.setText("初诊");
                    holder.species.setBackgroundResource(R.drawable.shape_blue);
                } else if (type.equals("2")) {
                    holder.species.setText("复诊");
                    holder.species.setBackgroundResource(R.drawable.shape_purple);
                } else if (type.equals("3")) {
                    holder.species.setText("住院");
                    holder.species.setBackgroundResource(R.drawable.shape_yellow);
                } else if (type.equals("4")) {
                    holder.species.setText("静养");
                    holder.species.setBackgroundResource(R.drawable.shape_green);
                }
            }


        }
        return convertView;
    }


    static class ViewHolder {
        public TextView title, species, time;
        public BadgeView bageView;
        public int colorStyle;

    }

}
