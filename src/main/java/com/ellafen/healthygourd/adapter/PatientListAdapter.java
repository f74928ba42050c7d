/*
 * Feeds a ListView one row per DiagnosisQueryVoBean, showing its count, its name and its total
 * price formatted through StringUtils.GetFloatTwo. Rows are recycled: a ViewHolder with the three
 * TextViews is stored as the row's tag when the row is first inflated and read back on reuse, so
 * findViewById runs only for new rows.
 */
package com.ellafen.healthygourd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DiagnosisQueryVoBean;
import com.ellafen.healthygourd.utils.StringUtils;

import java.util.List;

public class PatientListAdapter extends BaseAdapter {

    private Context Mycontext;
    private List<DiagnosisQueryVoBean> MyData;

    public PatientListAdapter(Context context, List<DiagnosisQueryVoBean> list) {
        this.MyData = list;
        this.Mycontext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never indexes into it.
        return MyData == null ? 0 : MyData.size();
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
            convertView = LayoutInflater.from(Mycontext).inflate(R.layout.patientlist_item, null);
            holder.patient_item_communicate = (TextView) convertView.findViewById(R.id.tv_patient_item_communicate);
            holder.patient_item_name = (TextView) convertView.findViewById(R.id.tv_patient_item_name);
            holder.patient_item_price = (TextView) convertView.findViewById(R.id.tv_patient_item_price);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was set as its tag when it was
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the count into text; passing the int alone
        // would pick the setText overload that takes a string resource id.
        holder.patient_item_communicate.setText(""+MyData.get(position).getCount());
        // A null name is shown as empty text.
        holder.patient_item_name.setText(MyData.get(position).getName()==null?"":MyData.get(position).getName());
        holder.patient_item_price.setText(StringUtils.GetFloatTwo(""+MyData.get(position).getPriceTotal()));

        return convertView;
    }


    static class ViewHolder {

        public TextView patient_item_communicate;
        public TextView patient_item_name;
        public TextView patient_item_price;

    }

}
