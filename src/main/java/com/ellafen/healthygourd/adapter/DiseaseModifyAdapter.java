/*
 * Shows DeleteDiseaseBean rows from mList and passes delete taps to the subclass through
 * clickDeleteBtn, with the bean and its position. The delete icon's visibility comes only from
 * each bean's flag, so a caller switches edit mode by changing the beans' showDelete and
 * rebinding. The adapter keeps no mode of its own.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DeleteDiseaseBean;

/**
 * Rows of recorded readings (value and date); the delete button shows only while the bean's
 * showDelete is set, and a tap on it goes to clickDeleteBtn.
 */
public abstract class DiseaseModifyAdapter extends MyBaseRecycleAdapter<DeleteDiseaseBean, DiseaseModifyAdapter.MyVH> {

    public DiseaseModifyAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.item_diseasemodifyadapter, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, final int position) {
        final DeleteDiseaseBean bean = mList.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_time.setText(bean.getTime());
        // Visibility is set both ways on every bind, so a recycled holder cannot keep the icon
        // state of an earlier row.
        viewHolder.iv_delete.setVisibility(bean.isShowDelete() ? View.VISIBLE : View.GONE);
        // The position passed on is the one captured at bind time. It matches mList only until the
        // list changes and the row is bound again.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDeleteBtn(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Called with the row's bean and position when its delete button is tapped.
     */
    public abstract void clickDeleteBtn(DeleteDiseaseBean bean, int pos);

    /**
     * Holds the three row views found once per inflation, which setBindViewContent fills on each
     * bind.
     */
    public static class MyVH extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        ImageView iv_delete;

        public MyVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
