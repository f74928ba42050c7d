/*
 * Lists DrugBean medicines in a RecyclerView. Each row shows a name, count, amount, price, an
 * optional reminder block and a four-column grid of images. Rows come from the inherited mList.
 * setBindViewContent fills a MyViewHolder and wires click and long click on ll_item to the
 * adapter's two listeners. A tap inside the image grid also reports the row position through the
 * click listener. The listeners may be set or left unset at any time, because each call checks
 * them for null first.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.allen.library.SuperTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class DrugListAdapter extends MyBaseRecycleAdapter<DrugBean, DrugListAdapter.MyViewHolder> {
    /**
     * Both listeners belong to this adapter instance; the last setter call wins.
     */
    private longclickItemListener mLongListener;
    private OnItemClickListener mListener;
    /**
     * No data is passed in; rows come from the mList kept by the base class.
     */
    public DrugListAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
            View itemView = mAct.getLayoutInflater().inflate(R.layout.adapter_drug_list_item, parent, false);
            MyViewHolder vh = new MyViewHolder(itemView, mAct);
            return vh;
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, final int position) {
        // The handlers read the row index back from this tag, which holds the position given at
        // bind time.
        viewHolder.ll_item.setTag(position);
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (mListener != null)
                    mListener.onItemClick((int) v.getTag());
            }
        });

        viewHolder.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongListener != null)
                    mLongListener.onItemClick((int) v.getTag());
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });


        viewHolder.item_count.setText(ParamStringUtils.getMedicineNums( mList.get(position).getMedicineNums()));
        viewHolder.item_num.setText(mList.get(position).getNums() + "/次");
        viewHolder.item_name.setLeftString(mList.get(position).getMedicineName());
        // A null or empty price shows "¥ 0"; otherwise the raw string is prefixed, so "12.5" shows
        // as "¥12.5".
        if (mList.get(position).getPrice() != null && !TextUtils.isEmpty(mList.get(position).getPrice())) {
            viewHolder.item_price.setText("¥" + mList.get(position).getPrice());
        } else {
            viewHolder.item_price.setText("¥ 0");
        }
        // isRemind 0 hides the reminder block; any other value shows it. Reminder times separated
        // by semicolons are joined with spaces, for example "08:00;20:00" becomes "08:00 20:00".
        if (mList.get(position).getIsRemind() == 0) {
            viewHolder.drug_alem_rl.setVisibility(View.GONE);
        } else {
            viewHolder.drug_alem_rl.setVisibility(View.VISIBLE);
            if (mList.get(position).getRemind() != null) {
                viewHolder.item_time.setText(mList.get(position).getRemind().replace(";", " "));
            }

            viewHolder.item_warn_days.setText(mList.get(position).getContinued() + "");

        }

        // Images are a semicolon list of relative paths, each prefixed with BaseUrl.BASEIMGURL, so
        // "a.jpg;b.jpg" gives two grid items. A null or empty field renders an empty list, so a
        // recycled grid drops the old images.
        if (!TextUtils.isEmpty(mList.get(position).getImages())) {
            String[] images = mList.get(position).getImages().split(";");
            if (images.length > 0) {
                List<ImageItem> imageItemList = new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = BaseUrl.BASEIMGURL + images[i];
                    imageItemList.add(imageItem);
                }
                viewHolder.render(imageItemList);
            }

        } else {
            viewHolder.render(new ArrayList<ImageItem>());
        }


    }

    @Override
    public int getItemCount() {
        // Reads mList directly with no null check, so the base list must exist before the view
        // asks for a count.
        return mList.size();
    }

    //define interface
    public interface longclickItemListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.drug_list_item_image_rv)
        RecyclerView image_rv;
        @BindView(R.id.drug_list_item_name)
        SuperTextView item_name;
        @BindView(R.id.drug_list_item_count)
        TextView item_count;
        @BindView(R.id.drug_list_item_num)
        TextView item_num;
        @BindView(R.id.drug_list_item_price)
        TextView item_price;
        @BindView(R.id.drug_list_item_time)
        TextView item_time;
        @BindView(R.id.drug_list_item_warn_days)
        TextView item_warn_days;
        @BindView(R.id.drug_alem_rl)
        RelativeLayout drug_alem_rl;
        /**
         * Replaced on every render, so each bind gets a fresh grid adapter.
         */
        private MyImagePickerAdapter mAdapter;

        private Context context;

        /**
         * Sets up a 4-column grid and gives the shared ImagePicker instance a GlideNetImageLoader.
         * Every new holder repeats that global setting.
         */
        public MyViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            //创建图片九宫格
            image_rv.setLayoutManager(new FullyGridLayoutManager(context, 4));
            image_rv.setHasFixedSize(true);
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());
        }

        /**
         * A tap on any image reports this holder's layout position to the row click listener, not
         * the index of the image tapped.
         */
        public void render(List<ImageItem> data) {
            mAdapter = new MyImagePickerAdapter(this.context, data, 4);
            mAdapter.setOnItemClickListener(new MyImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mListener != null)
                        mListener.onItemClick(getLayoutPosition());
                }
            });
            image_rv.setAdapter(mAdapter);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }

    /**
     * Replaces any earlier long-click listener; null turns long-click reporting off.
     */
    public void setOnlongclickItemListener(longclickItemListener onlongclickItemListener) {
        mLongListener = onlongclickItemListener;
    }
}
