/*
 * Binds each UsefulInfo in mList to a row that shows only its name. No click handlers are set, so
 * the list is display-only.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.UsefulInfo;

/**
 * 觉得有用的人: one row per person, showing the name.
 */
public class DiseaseUsefulAdapter extends MyBaseRecycleAdapter<UsefulInfo, DiseaseUsefulAdapter.MyVH> {

    public DiseaseUsefulAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.item_diseaseusefuladapter, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        // Reads mList at bind time, so a refill of that list shows once the adapter is notified.
        viewHolder.tv_name.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds tv_name once per inflated row.
     */
    public static class MyVH extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
