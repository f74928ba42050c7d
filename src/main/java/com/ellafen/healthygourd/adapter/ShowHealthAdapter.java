/*
 * Shows a list of strings from mList, one per cell. setList both stores the list through setmList
 * and notifies, so a caller needs no separate notify call.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.healthygourd.R;

import java.util.List;

/**
 * Grid of the patient's allergens, one name per cell.
 */
public class ShowHealthAdapter extends MyBaseRecycleAdapter<String, ShowHealthAdapter.MyVH> {

    public ShowHealthAdapter(Activity mAct) {
        super(mAct);
    }

    /**
     * A null list empties the grid.
     */
    public void setList(List<String> list) {
        setmList(list);
        notifyDataSetChanged();
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.item_showhealthadapter, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        // Each cell's text is the string itself, with no formatting.
        viewHolder.tv_allergen.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds tv_allergen once per inflated cell.
     */
    public static class MyVH extends RecyclerView.ViewHolder {
        TextView tv_allergen;

        public MyVH(View itemView) {
            super(itemView);
            tv_allergen = (TextView) itemView.findViewById(R.id.tv_allergen);
        }
    }
}
