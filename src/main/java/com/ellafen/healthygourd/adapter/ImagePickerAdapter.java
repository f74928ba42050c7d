/*
 * Keeps its own copy of the given images in mData. When the count is under maxImgCount it appends
 * one blank ImageItem as the add cell, and it binds each cell through SelectedPicViewHolder. Every
 * tap goes to one OnRecyclerViewItemClickListener with either the image position or
 * IMAGE_ITEM_ADD. setImages is the only place the list is replaced, and it notifies the view
 * itself. getImages drops the blank cell so callers see only real images.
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

/**
 * Image grid. Built with a max count it is the picker grid: while fewer than maxImgCount images
 * are held, an "add" cell follows them and reports IMAGE_ITEM_ADD when tapped. Built without one
 * it only shows the images, with no cap.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Negative, so it can never equal a real cell position.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Zero from the two-argument constructor, which makes size < maxImgCount false for every list,
     * so no add cell appears.
     */
    private int maxImgCount;
    /**
     * The images plus, when isAdded, one empty trailing item for the add cell.
     */
    public List<ImageItem> mData = new ArrayList<>();
    private boolean isAdded;   //是否额外添加了最后一个"添加"格子

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data) {
        // Delegates with a max of 0, which gives the display-only grid.
        this(mContext, data, 0);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copies the input, so later changes to the caller's list do not reach the grid until
        // setImages is called again. A null input becomes an empty list.
        mData = data == null ? new ArrayList<ImageItem>() : new ArrayList<>(data);
        for (ImageItem imageItem : mData) {
            // Marks an item as a network image when its path starts with http. A null path counts
            // as local.
            imageItem.setNetImg(imageItem.getPath() != null && imageItem.getPath().startsWith("http"));
        }
        // With a max of 8, three images set isAdded and give four cells. Eight images give no add
        // cell and eight cells.
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    /**
     * The images without the add cell.
     */
    public List<ImageItem> getImages() {
        // When the add cell is present, returns a new list of all but the last item. Otherwise it
        // returns mData itself, so changes to that result change the grid's data.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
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
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private TextView tv_show_more;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_show_more = (TextView) itemView.findViewById(R.id.tv_show_more);
        }

        public void bind(int position) {
            // The holder is its own listener, and clickPosition is refreshed on every bind so a
            // recycled holder reports the cell it now shows.
            iv_img.setOnClickListener(this);
            tv_show_more.setVisibility(View.GONE);
            // Only the last cell is the add cell, and only while isAdded.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.icon_add);
                // Untagged, so preview handlers that check the tag skip the add cell (the plain tag is Glide's).
                iv_img.setTag(R.id.imagedatas, null);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageItem item = mData.get(position);
                // Casts mContext to Activity, so image cells load only when the adapter was built
                // with an Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                // Each image cell carries the image list without the add cell under the imagedatas
                // key, for handlers that read it from the view.
                iv_img.setTag(R.id.imagedatas, getImages());
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing.
            if (listener != null)
                listener.onItemClick(v, clickPosition);
        }
    }
}
