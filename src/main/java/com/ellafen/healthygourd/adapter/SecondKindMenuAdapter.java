/*
 * Lists second-level menu items as text rows and sends taps to the abstract clickSecondItem. It
 * also supplies the paint and margins for horizontal dividers between rows. getVH inflates the
 * rows and setBindViewContent fills them from mList. The same instance can be given to a
 * HorizontalDividerItemDecoration as its paint and margin provider, which then calls dividerPaint,
 * dividerLeftMargin and dividerRightMargin for each divider.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.SecondKindMenuBean;
import com.ellafen.healthygourd.utils.UIUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 选择第二级菜单项
 */
public abstract class SecondKindMenuAdapter extends MyBaseRecycleAdapter<SecondKindMenuBean, SecondKindMenuAdapter.MyViewHolder> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    public SecondKindMenuAdapter(Activity act) {
        super(act);
    }


    @Override
    public SecondKindMenuAdapter.MyViewHolder getVH(ViewGroup parent, int viewType) {
        View itemView = mAct.getLayoutInflater().inflate(R.layout.adapter_selectmenu_second_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        viewHolder.textView.setText("" + mList.get(position).getTitle());
        // The click listener reads the position back from this tag, so after recycling the tap
        // reports the row's current item.
        viewHolder.textView.setTag(position);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                clickSecondItem(pos, mList.get(pos));
            }
        });
        if (mList.get(position).isShowArrow()) {
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.btn_right_arrow_gray), null);
        } else {
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Paint dividerPaint(int i, RecyclerView recyclerView) {
        // Each call builds a new Paint that is 1 dp thick, draws dashes 25 px on and 25 px off,
        // and has antialiasing off. dip2px converts the 1 dp to pixels for the screen density.
        Paint paint = new Paint();
        paint.setColor(UIUtils.getColor(R.color.line_color));
        paint.setAntiAlias(false);
        paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 0));
        paint.setStrokeWidth(UIUtils.dip2px(mAct, 1.0f));
        return paint;
    }

    /**
     * Zero left and right margins make the dividers span the full row width.
     */
    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return 0;
    }

    public abstract void clickSecondItem(int position, SecondKindMenuBean bean);

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

    }
}
