/*
 * Each row shows a CityListBean name. A tap publishes that city on the default EventBus and then
 * closes the activity that owns the list. The adapter also provides the paint and margins for
 * horizontal dividers between its rows.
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
import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.utils.UIUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * 级联选择地址右侧列表
 */
public class SelectLocSecondMenuAdapter extends MyBaseRecycleAdapter<CityListBean, SelectLocSecondMenuAdapter.MyViewHolder> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    public SelectLocSecondMenuAdapter(Activity act) {
        super(act);
    }


    @Override
    public SelectLocSecondMenuAdapter.MyViewHolder getVH(ViewGroup parent, int viewType) {
        View itemView = mAct.getLayoutInflater().inflate(R.layout.adapter_selectloc_second_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        viewHolder.textView.setText("" + mList.get(position).getName());
        viewHolder.textView.setTag(position);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the row's bound position, so the tap reports the item currently
                // shown.
                int pos = (int) v.getTag();
                // The same bean is posted twice, once wrapped with code 2 and once with code 49,
                // and both posts are made before finish() is called.
                EventBus.getDefault().post(new MyEventMessage<>(mList.get(pos), 2));
                EventBus.getDefault().post(new MyEventMessage<>(mList.get(pos), 49));
                mAct.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Paint dividerPaint(int i, RecyclerView recyclerView) {
        // The divider is dashed at 25 px on and 25 px off with antialiasing on. The 1.5 stroke
        // width is in raw pixels, not converted from dp as in SecondKindMenuAdapter.
        Paint paint = new Paint();
        paint.setColor(UIUtils.getColor(R.color.gray_line));
        paint.setAntiAlias(true);
        paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 0));
        paint.setStrokeWidth(1.5f);
        return paint;
    }

    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        // Dividers start 25 px in from the left edge and run to the right edge.
        return 25;
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

    }
}
