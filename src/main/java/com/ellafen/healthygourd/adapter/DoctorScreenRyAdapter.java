/*
 * Shows DoctorScreenDisBean diagnosis names in a RecyclerView, one text label per row, styled by
 * whether the bean is selected. The adapter keeps the caller's list as the source and copies the
 * visible part into Mydata, which is what binding and getItemCount read. setShowMore and setMydata
 * both choose that part: at most six items when collapsed, or the whole source when expanded or
 * when it has six or fewer. Each MyVH forwards a tap on its row, by layout position, to the one
 * listener set through setOnItemClickListener.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DoctorScreenDisBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorScreenRyAdapter extends MyBaseRecycleAdapter<DoctorScreenDisBean, DoctorScreenRyAdapter.MyVH> {
    /**
     * The listener set on this adapter, which every MyVH it creates calls; a click before any
     * listener is set throws a NullPointerException.
     */
    private OnItemClickListener mListener;
    /**
     * Rows actually displayed. Binding and the item count use this copy, not myDataSource, so a
     * change to the source shows only after setShowMore or setMydata copies it again.
     */
    private List<DoctorScreenDisBean> Mydata = new ArrayList<>();
    private boolean isShowMore = false;
    /**
     * The caller's full list, kept by reference and used as the source whenever the visible rows
     * are rebuilt.
     */
    private List<DoctorScreenDisBean> myDataSource ;
    /**
     * Copies every item whatever isShowMore says, so a source of 10 shows all 10 until
     * setShowMore(false) trims it to 6. data must not be null, because addAll on null throws.
     */
    public DoctorScreenRyAdapter(Activity mAct, List<DoctorScreenDisBean> data) {
        super(mAct);
        myDataSource = data;
        Mydata.clear();
        Mydata.addAll(data);
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    /**
     * Changes the rows only when the source has more than 6 items. For example, with 9 items false
     * shows items 0 to 5 and true shows all 9. With 6 or fewer it only records the flag.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
        if(isShowMore && myDataSource != null && myDataSource.size()>6){
            Mydata.clear();
            Mydata.addAll(myDataSource);
            notifyDataSetChanged();
        }else if(!isShowMore && myDataSource != null && myDataSource.size()> 6){
            Mydata.clear();
            Mydata.addAll(myDataSource.subList(0,6)); // 取前6个
            notifyDataSetChanged();
        }
    }

    public void setMydata(List<DoctorScreenDisBean> list) {
        myDataSource = list;

        // The third branch covers sources of 6 or fewer whatever the flag is. A null list stores
        // null but leaves the previous rows on screen.
        if(isShowMore && myDataSource != null && myDataSource.size()>6){
            Mydata.clear();
            Mydata.addAll(myDataSource);
            notifyDataSetChanged();
        }else if(!isShowMore && myDataSource != null && myDataSource.size()> 6){
            Mydata.clear();
            Mydata.addAll(myDataSource.subList(0,6)); // 取前6个
            notifyDataSetChanged();
        }else if(myDataSource != null){
            Mydata.clear();
            Mydata.addAll(myDataSource);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_doctor_screen_item, parent, false);
        return new MyVH(view);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        // position indexes the visible copy, so it matches getItemCount.
        final DoctorScreenDisBean bean = Mydata.get(position);
        viewHolder.tvName.setText(bean.getDiagnosis_name());
        // Both branches set background, alpha and text colour, so a recycled holder does not keep
        // the previous row's look.
        if (bean.isselect()) {
            viewHolder.tvName.setAlpha(1);
            viewHolder.tvName.setBackgroundResource(R.drawable.ground_blue);
            viewHolder.tvName.setTextColor(mAct.getResources().getColor(R.color.white));
        } else {
            viewHolder.tvName.setBackgroundResource(R.drawable.round_box_blue);
            viewHolder.tvName.setAlpha(0.5f);
            viewHolder.tvName.setTextColor(mAct.getResources().getColor(R.color.black));
        }
    }


    @Override
    public int getItemCount() {
        return Mydata == null ? 0 : Mydata.size();
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }

    /**
     * Inner holder, so it reaches the listener of the adapter that created it.
     */
    public class MyVH extends RecyclerView.ViewHolder {
        //bind view
        @BindView(R.id.pop_doctor_screen_item_age)
        TextView tvName;

        public MyVH(View itemView) {
            super(itemView);
            //view injection
            ButterKnife.bind(this, itemView);
            //forward item clicks to the listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position indexes Mydata, the shown rows, and not the full source
                    // list.
                    mListener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

}
