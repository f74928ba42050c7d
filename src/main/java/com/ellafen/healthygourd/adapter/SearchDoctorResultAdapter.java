/*
 * Builds one text line per DoctorBean in mList and passes it to setTextLightColor from
 * MyBaseSearchRecycleAdapter for display. Taps go to the subclass's clickItem with the bean and
 * its position.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DoctorBean;

/**
 * 医生搜索结果: the doctor's name (search term highlighted) followed by the hospital.
 */
public abstract class SearchDoctorResultAdapter extends MyBaseSearchRecycleAdapter<DoctorBean, SearchDoctorResultAdapter.MyViewHolder> {

    public SearchDoctorResultAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_search_result_txt_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, final int position) {
        DoctorBean bean = mList.get(position);
        // Prefixing the empty string makes a null doctor name show as "null" instead of failing.
        // For example, name A with hospital B gives "A  B", with two spaces between them, and with
        // no hospital just "A".
        String txt = "" + bean.getDoctorName();
        if (bean.getHospitalName() != null) {
            txt += "  " + bean.getHospitalName();
        }
        // The whole line, hospital included, is handed over for display, so any highlighting can
        // fall on either part.
        setTextLightColor(viewHolder.textView, txt);
        viewHolder.vitem_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from mList again at tap time using the bound position, so it
                // reflects the list at the moment of the tap.
                clickItem(mList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives the tapped doctor and the position it was bound at.
     */
    public abstract void clickItem(DoctorBean doctorBean, int position);

    /**
     * Finds the text and the clickable container once per inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout vitem_ll;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.txt);
            vitem_ll = (LinearLayout) view.findViewById(R.id.vitem_ll);
        }
    }
}
