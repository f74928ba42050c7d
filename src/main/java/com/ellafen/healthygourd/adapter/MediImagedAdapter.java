/*
 * Lists medical imaging records, each with a name and a grid of up to four thumbnails, and passes
 * clicks back to a subclass through clickItem and longlickItem. Row 0 also shows a header with a
 * title and an arrow icon. When mList is empty, one placeholder row is still shown, and clicking
 * it calls clickItem(null). Each bound row builds a new MyImagePickerAdapter from the record's
 * semicolon-separated image paths, and tapping a thumbnail opens MyImagePreviewActivity with that
 * row's image list.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.CommonImageTxtView;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MediImagedAdapter extends MyBaseRecycleAdapter<DiseaseDetailBean.IatrologyListBean, MediImagedAdapter.MyVH> {

    /**
     * Image adapter from the most recent render call. Every bind overwrites it, so it refers only
     * to the last bound row.
     */
    private MyImagePickerAdapter mAdapter;

    /**
     * Image items built by the most recent render call. This field is shared by all rows and
     * replaced on each bind.
     */
    List<ImageItem> data;

    /**
     * Receives the row's record, or null from the placeholder row shown when mList is empty.
     */
    public abstract void clickItem(DiseaseDetailBean.IatrologyListBean data);

    /**
     * Receives the long-pressed row's record. The listener then returns false, so the long press
     * is not reported as consumed.
     */
    public abstract void longlickItem(DiseaseDetailBean.IatrologyListBean data);

    public MediImagedAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View v = mAct.getLayoutInflater().inflate(R.layout.adapter_mediimage_item, parent, false);
        MyVH vh = new MyVH(v);
        return vh;
    }


    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {
        // Only the first row shows the header text and arrow. Other rows hide it and clear the
        // left text, because a recycled holder may still show the header from an earlier bind.
        if (position==0){
            viewHolder.imgtxtYixueyingxiang.setShowSuperText();
        viewHolder.imgtxtYixueyingxiang.getStv().setLeftString("医学影像");
        viewHolder.imgtxtYixueyingxiang.getStv().setRightIcon(UIUtils.getDrawable(R.mipmap.btn_right_arrow_gray));}
        else {
            viewHolder.imgtxtYixueyingxiang.setGoneSuperText();
            viewHolder.imgtxtYixueyingxiang.getStv().setLeftString("");
        }

        // With an empty mList, getItemCount still reports one row. That placeholder gets only a
        // click listener, and its detail text and image grid are left as they were.
        if (mList.size() <= 0) {
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(null);
                }
            });
        } else {
            // The record is stored as the view's tag and read back in the listeners, so each click
            // reports the record from the row's latest bind.
            viewHolder.llItem.setTag(mList.get(position));
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem((DiseaseDetailBean.IatrologyListBean) v.getTag());
                }
            });
            viewHolder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    longlickItem((DiseaseDetailBean.IatrologyListBean) v.getTag());
                    return false;
                }
            });
            viewHolder.imgtxtYixueyingxiang.getTvDetail().setText(mList.get(position).getIatrologyName() + "");
            // Paths are split on ';', so "a.jpg;b.jpg" gives two thumbnails. A null or empty field
            // passes null, which render turns into an empty grid.
            if (!TextUtils.isEmpty(mList.get(position).getIatrologyImages()))
                render(viewHolder.imgtxtYixueyingxiang.getRcImg(), Arrays.asList(mList.get(position).getIatrologyImages().split(";")));
            else
                render(viewHolder.imgtxtYixueyingxiang.getRcImg(), null);
        }
            }

    /**
     * Puts BaseUrl.BASEIMGURL in front of each path, wraps each result in an ImageItem, and shows
     * the items in a four-column grid on the given RecyclerView. Each call sets a new adapter and
     * layout manager, replacing whatever the recycled row held before.
     */
    public void render(RecyclerView recyclerView, List<String> mUrls) {
        List<String> mList;
        if (mUrls == null) {
            mList = new ArrayList<>();
        } else {
            mList = mUrls;
        }
        data = new ArrayList<>();
        for (String mu : mList) {
            ImageItem item = new ImageItem();
            item.path = BaseUrl.BASEIMGURL + mu;
            data.add(item);
        }

        // maxShowCount 4 matches the four columns. With more than four images, the grid shows
        // three thumbnails followed by a count cell.
        final MyImagePickerAdapter adapter = new MyImagePickerAdapter(mAct, data, 4);
        mAdapter = adapter;
        mAdapter.setOnItemClickListener(new MyImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //打开预览
                try {
                    Intent intentPreview = new Intent(mAct, MyImagePreviewActivity.class);
                    // The preview receives every item that getImages returns, including images
                    // beyond the four shown cells, along with the tapped position.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    // Request code 10 goes to the hosting Activity's result handling. Any
                    // exception while launching is logged instead of thrown.
                    mAct.startActivityForResult(intentPreview, 10);
                } catch (Exception exception) {
                    LogUtils.e("zns", "" + exception.getLocalizedMessage());
                }
            }
        });
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mAct, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // At least one row is always reported. For example, zero records give one placeholder row,
        // and three records give three rows.
        return mList.size() <= 0 ? 1 : mList.size();
    }


    public static class MyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.imgtxt_yixueyingxiang)
        CommonImageTxtView imgtxtYixueyingxiang;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        public MyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
