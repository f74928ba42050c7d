/*
 * Lists the tracking updates of a disease record, one row per DiseaseDetailBean.TrackListBean.
 * Each row shows effect, date, description, side-effect level, a "useful" count with masked names,
 * up to three nested comments and an image grid. getVH inflates the row and builds MyVH, which
 * binds the views and sets up both nested RecyclerViews. setBindViewContent then fills every part
 * of the row from mList. Clicks and long clicks are passed to the abstract clickItem and
 * longclickItem, so a subclass decides what they do. Each bind creates fresh nested adapters for
 * comments and images.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DiseaseDetailContinuUpdateAdapterNew extends MyBaseRecycleAdapter<DiseaseDetailBean.TrackListBean, DiseaseDetailContinuUpdateAdapterNew.MyVH> {

    public DiseaseDetailContinuUpdateAdapterNew(Activity mAct) {
        super(mAct);
    }

    @Override
    public DiseaseDetailContinuUpdateAdapterNew.MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_update_item, parent, false);
        // The activity is handed to MyVH so it can create the layout managers of the nested lists.
        return new DiseaseDetailContinuUpdateAdapterNew.MyVH(mAct, view);
    }

    /**
     * item点击回调
     *
     * @param trackListBean
     */
    public abstract void clickItem(DiseaseDetailBean.TrackListBean trackListBean);

    /**
     * item长按回调
     *
     * @param trackListBean
     */
    public abstract void longclickItem(DiseaseDetailBean.TrackListBean trackListBean);

    @Override
    public void setBindViewContent(final DiseaseDetailContinuUpdateAdapterNew.MyVH viewHolder, int position) {
        /*item点击*/
        viewHolder.linearLayout.setTag(mList.get(position));
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem((DiseaseDetailBean.TrackListBean) v.getTag());
            }
        });
        /*item长按*/
        viewHolder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longclickItem((DiseaseDetailBean.TrackListBean) v.getTag());
                // Returning true consumes the long press, so the normal click does not follow.
                return true;
            }
        });
        DiseaseDetailBean.TrackListBean trackListBean = mList.get(position);
        /*疗效*/
        viewHolder.tv_update_item_treatment.setText(ParamStringUtils.getEffect(trackListBean.getEffect()));
        /*更新时间*/
        if (trackListBean.getFreshTime() == null) {
            viewHolder.tv_time.setText(ParamStringUtils.getTimeYYYY_MM_DD(trackListBean.getUpdateTime()));
        } else {
            viewHolder.tv_time.setText(ParamStringUtils.getTimeYYYY_MM_DD(trackListBean.getFreshTime()));
        }
        /*描述*/
        viewHolder.tv_update_item_content.setText(trackListBean.getDescription() == null ? "" : trackListBean.getDescription());
        /*事故描述*/

        viewHolder.levelContent.setText(trackListBean.getBadDescription() == null ? "" : trackListBean.getBadDescription());

        // The level row appears only when isSideEffect is 2 and getDegree yields non-empty text.
        // Every other path hides both views, which also resets a recycled row.
        if (trackListBean.getIsSideEffect() == 2) {
            /*副作用2*/
            if (TextUtils.isEmpty(ParamStringUtils.getDegree(trackListBean.getDegree()))) {
                viewHolder.ll_level.setVisibility(View.GONE);
                viewHolder.tv_update_item_level.setVisibility(View.GONE);
            } else {
                viewHolder.ll_level.setVisibility(View.VISIBLE);
                viewHolder.tv_update_item_level.setVisibility(View.VISIBLE);
                /*副作用级别*/
                viewHolder.tv_update_item_level.setText(ParamStringUtils.getDegree(trackListBean.getDegree()));
            }
        } else {
            viewHolder.ll_level.setVisibility(View.GONE);
            viewHolder.tv_update_item_level.setVisibility(View.GONE);
        }
        /*有用人数*/
        if (trackListBean.getUsefuls() != null) {
            // Counts above 99 are shown as "99+". For example, 150 entries display "有用 99+" and 42
            // entries display "有用 42".
            if (trackListBean.getUsefuls().size() > 99) {
                viewHolder.tv_update_item_usefull.setText("有用 " + "99+");
            } else {
                viewHolder.tv_update_item_usefull.setText("有用 " + trackListBean.getUsefuls().size());
            }
            StringBuilder stringBuilder = new StringBuilder("");
            // Names are masked with StringUtils.userNameReplaceWithStar and appended in list
            // order.
            for (DiseaseDetailBean.TrackListBean.UsefulsBean bean : trackListBean.getUsefuls()) {
                stringBuilder.append(", " + StringUtils.userNameReplaceWithStar(bean.getUseName()));
            }
            // Each name is prefixed with ", " and only the first one is removed, so ["a","b"]
            // joins as "a, b". With a null list both texts are reset, so a recycled row does not
            // keep the previous item's values.
            viewHolder.tv_update_item_usefull_name.setText(stringBuilder.toString().replaceFirst(", ", ""));
        } else {
            viewHolder.tv_update_item_usefull.setText("有用 " + 0);
            viewHolder.tv_update_item_usefull_name.setText("");
        }
        /*沟通*/
        if (trackListBean.getComments() != null) {
            // A new DiseaseDetailContentCommonAdapter is attached on every bind. It displays at
            // most three comments, while the label still shows the full count, so 12 comments give
            // "沟通 12" but only three rows.
            DiseaseDetailContentCommonAdapter contentAdapter = new DiseaseDetailContentCommonAdapter(mAct);
            viewHolder.comm_ry.setAdapter(contentAdapter);
            if (trackListBean.getComments().size() > 99) {
                viewHolder.tv_update_item_communicate.setText("沟通 " + "99+");
            } else {
                viewHolder.tv_update_item_communicate.setText("沟通 " + trackListBean.getComments().size());
            }
            if (trackListBean.getComments() != null && trackListBean.getComments().size() > 0) {
                contentAdapter.setmList(trackListBean.getComments());
                contentAdapter.notifyDataSetChanged();
            }
        } else {
            // Without comments the adapter is removed, so the nested list does not keep a previous
            // row's comments.
            viewHolder.comm_ry.setAdapter(null);
            viewHolder.tv_update_item_communicate.setText("沟通 " + 0);
        }
        /*图片*/
        String images = mList.get(position).getImgs();
        List<String> strings = new ArrayList<String>();
        List<ImageItem> imageItemList = new ArrayList<>();
        // imgs is a ";"-separated list of relative paths: "a.jpg;b.jpg" becomes two ImageItems
        // whose path is BaseUrl.BASEIMGURL plus each name. String.split drops trailing empty
        // parts, so "a.jpg;" gives one item. A null or empty string leaves the grid empty.
        if (images != null && !"".equals(images)) {
            strings = Arrays.asList(images.split(";"));
            for (String str : strings) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = BaseUrl.BASEIMGURL + str;
                imageItemList.add(imageItem);
            }
        }
        // The click listener's position parameter is the tapped image's index, not the row
        // position. It opens the preview with the list read from the tapped view's R.id.imagedatas
        // tag. Any exception there, such as mAct not being a BaseActivity, is logged and the tap
        // is ignored.
        final ImagePickerAdapter ImageAdapter = new ImagePickerAdapter(mAct, imageItemList);
        ImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (position >= 0 && view.getTag() != null) {
                        ((BaseActivity) mAct).gotoPreviewImageAct((List<ImageItem>) view.getTag(R.id.imagedatas), position);
                    }
                } catch (Exception e) {
                    LogUtils.e("zns", e.getMessage());
                }
            }
        });
        viewHolder.img_ry.setAdapter(ImageAdapter);
        if (imageItemList != null) {
            ImageAdapter.setImages(imageItemList);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views bound by ButterKnife and configures the nested lists once per holder,
     * so setBindViewContent only swaps their adapters.
     */
    public static class MyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout linearLayout;
        @BindView(R.id.update_item_treatment)
        TextView tv_update_item_treatment;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.update_item_content)
        TextView tv_update_item_content;
        @BindView(R.id.ll_level)
        LinearLayout ll_level;
        @BindView(R.id.update_item_level)
        TextView tv_update_item_level;
        @BindView(R.id.update_item_usefull_tv)
        TextView tv_update_item_usefull;
        @BindView(R.id.update_item_communicate_tv)
        TextView tv_update_item_communicate;
        @BindView(R.id.update_item_usefull_name)
        TextView tv_update_item_usefull_name;
        @BindView(R.id.update_item_comm_ry)
        RecyclerView comm_ry;
        @BindView(R.id.update_item_img_ry)
        RecyclerView img_ry;
        @BindView(R.id.update_item_levelcontent)
        TextView levelContent;

        /**
         * Passed to the ImagePicker singleton as its selection limit.
         */
        private int maxImgCount = 8;//允许选择图片最大数

        public MyVH(Activity activity, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ImagePicker.getInstance() is shared, so each new holder reapplies these settings to
            // the one global picker, and they apply to every other use of that instance.
            initImagePicker();
            // Images are laid out four per row, and comments get a vertical linear list.
            img_ry.setLayoutManager(new FullyGridLayoutManager(activity, 4));
            // setHasFixedSize tells RecyclerView that adapter content changes do not alter the
            // list's own size, which lets it skip a relayout on such changes.
            img_ry.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            comm_ry.setLayoutManager(manager);
            comm_ry.setHasFixedSize(true);
        }

        private void initImagePicker() {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
            imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        }
    }

}
