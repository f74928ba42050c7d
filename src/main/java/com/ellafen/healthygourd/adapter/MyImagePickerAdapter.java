/*
 * Shows ImageItem thumbnails, at most four cells, through the ImagePicker image loader, and
 * reports taps to an optional listener. setImages copies the items, marks each one as network or
 * local by its path prefix, and records whether the count exceeds maxShowCount. If it does, the
 * last shown cell becomes a count label instead of a thumbnail. The listener receives the tapped
 * cell's position.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class MyImagePickerAdapter extends RecyclerView.Adapter<MyImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData = new ArrayList<>();
    /**
     * Count above which the count cell appears. The constructor without this argument uses the
     * list's size, so the count cell starts hidden.
     */
    private int maxShowCount;
    private boolean isShowMore;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads data.size() before setImages runs, so data must not be null with this constructor.
     */
    public MyImagePickerAdapter(Context mContext, List<ImageItem> data) {
        this.mContext = mContext;
        this.maxShowCount = data.size();
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public MyImagePickerAdapter(Context mContext, List<ImageItem> data, int maxShowCount) {
        this.mContext = mContext;
        this.maxShowCount = maxShowCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        if (data != null) {
            if (mData == null) {
                this.mData = new ArrayList<>(data);
            } else {
                // Copying before clearing keeps this correct when data is the same list object as
                // mData. Clearing first would empty the source.
                List<ImageItem> copy = new ArrayList<>(data);
                this.mData.clear();
                this.mData.addAll(copy);
            }
            // With maxShowCount 4, five items set isShowMore and exactly four items do not.
            if (mData.size() > maxShowCount) {
                isShowMore = true;
            } else {
                isShowMore = false;
            }
            // Marks the caller's items, which are the same objects now held in mData.
            for (ImageItem imageItem : data) {
                if (imageItem.getPath() != null && imageItem.getPath().startsWith("http")) {
                    imageItem.setNetImg(true);
                } else {
                    imageItem.setNetImg(false);
                }
            }

            notifyDataSetChanged();
        }
    }

    public List<ImageItem> getImages() {
        // With isShowMore a copy of all items is returned; otherwise the live list
        // is returned.
        return isShowMore ? new ArrayList<>(mData) : mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.image_picker_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // At most four cells, whatever maxShowCount is: nine items give four cells.
        return mData.size() <= 4 ? mData.size() : 4;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_show_more;
        private ImageView iv_img;
        /**
         * Position passed to the listener. It is -1 for the count cell.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_show_more = (TextView) itemView.findViewById(R.id.tv_show_more);
        }

        public void bind(final int position) {
            iv_img.setOnClickListener(this);
            ImageItem item = mData.get(position);
            iv_img.setTag(R.id.imagedatas, mData);
            // With isShowMore, the last cell hides the image and shows the total count: seven
            // images give a label with 7. Its image view is GONE, so it takes no taps.
            if (isShowMore && position == getItemCount() - 1) {
                iv_img.setVisibility(View.GONE);
                tv_show_more.setText("共有" + mData.size() + "张");
                tv_show_more.setVisibility(View.VISIBLE);
                clickPosition = -1;
            } else {
                iv_img.setVisibility(View.VISIBLE);
                tv_show_more.setVisibility(View.GONE);
                // The cast requires the adapter to be built with an Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set.
            if (listener != null)
                listener.onItemClick(v, clickPosition);
        }
    }
}
