/*
 * Shows CityListBean names as rows and highlights each row whose isSelect flag is set. On a tap it
 * records the row index in the bean and then posts the bean itself on the default EventBus.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.CityListBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 级联选择地址左侧列表
 */
public class SelectLocTitleAdapter extends MyBaseRecycleAdapter<CityListBean, SelectLocTitleAdapter.MyViewHolder> {

    public SelectLocTitleAdapter(Activity act) {
        super(act);
    }


    @Override
    public SelectLocTitleAdapter.MyViewHolder getVH(ViewGroup parent, int viewType) {
        View itemView = mAct.getLayoutInflater().inflate(R.layout.adapter_selectloc_main_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        viewHolder.textView.setText("" + mList.get(position).getName());
        viewHolder.textView.setTag(position);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Storing the index in the bean lets a subscriber that receives only the bean know
                // which row it came from.
                mList.get(pos).setPosition(pos);
                EventBus.getDefault().post(mList.get(pos));
            }
        });
        // Selection is read here but never written, so the highlight follows isSelect. It moves
        // only after isSelect changes on the beans and the rows are bound again.
        viewHolder.vitem_ll.setSelected(mList.get(position).isSelect);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView textView;
        @BindView(R.id.vitem_ll)
        LinearLayout vitem_ll;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

    }
}
