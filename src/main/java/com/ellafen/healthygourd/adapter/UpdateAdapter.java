/*
 * Lists PatientDetailBean.TrackListBean entries in a RecyclerView. Each row shows effect, date,
 * text, tolerance level, an image grid, counts of useful marks and comments, the masked names of
 * users who marked it useful, and a nested comment list. The adapter keeps its own list in Mydata,
 * which setData refills and which getItemCount and setBindViewContent read. Subclasses supply
 * clickItem, which receives the bean of a tapped row. Each MyVH creates its image and comment
 * adapters once, and every bind clears and refills their lists so a reused holder shows only the
 * current item.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.SilkBagListBean;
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
import java.util.List;

public abstract class UpdateAdapter extends MyBaseRecycleAdapter<PatientDetailBean.TrackListBean, UpdateAdapter.MyVH> {

    /**
     * Context handed to each new holder for its layout managers and nested adapters.
     */
    private Context MyContext;
    private List<PatientDetailBean.TrackListBean> Mydata;

    /**
     * data is copied into a new list, so later changes to the caller's list do not reach the
     * adapter; data must not be null, or the copy throws.
     */
    public UpdateAdapter(Activity mAct, Context context, List<PatientDetailBean.TrackListBean> data) {
        super(mAct);
        MyContext = context;
        Mydata = new ArrayList<>(data);
    }

    /**
     * Clears and refills Mydata in place, creating it first if it is null; a null list keeps the
     * old rows but still triggers a refresh.
     */
    public void setData(List<PatientDetailBean.TrackListBean> list) {
        if (list != null) {
            if (Mydata == null) {
                Mydata = new ArrayList<>();
            }
            Mydata.clear();
            Mydata.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This constructor leaves Mydata and MyContext null. getItemCount then returns 0 until setData
     * creates the list, and new holders get a null context.
     */
    public UpdateAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_update_item, parent, false);
        // mAct lets the holder start the image preview screen; MyContext goes to its views and
        // adapters.
        MyVH myVH = new MyVH(mAct, view, MyContext);
        return myVH;
    }


    @Override
    public void setBindViewContent(MyVH viewHolder, final int position) {

        // position is captured when the row is bound, so a tap reports the item that sat at that
        // index at bind time.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickItem(Mydata.get(position));

            }
        });

        viewHolder.tv_effect.setText(StringUtils.GetEffect(Mydata.get(position).getEffect()));
        //发贴时间
        if (Mydata.get(position).getFreshTime() == null) {
            viewHolder.tv_time.setText(ParamStringUtils.getTimeYYYY_MM_DD(Mydata.get(position).getUpdateTime()));
        } else {
            viewHolder.tv_time.setText(ParamStringUtils.getTimeYYYY_MM_DD(Mydata.get(position).getFreshTime().longValue()));
        }
        viewHolder.tv_content.setText(Mydata.get(position).getDescription()==null || "".equals(Mydata.get(position).getDescription()) ? "" :Mydata.get(position).getDescription());
        //不耐性部位
        Log.i("wei","pos:"+position+",bad:"+Mydata.get(position).getBadDescription());
        // When GetDegree maps the degree to 未知, the three level views become INVISIBLE and keep
        // their space. Any other result shows them again, since a recycled holder may have hidden
        // them.
        if (StringUtils.GetDegree(Mydata.get(position).getDegree()).equals("未知")) {
            viewHolder.tvLevel.setVisibility(View.INVISIBLE);
            viewHolder.tv_level.setVisibility(View.INVISIBLE);
            viewHolder.levelContent.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.tvLevel.setVisibility(View.VISIBLE);
            viewHolder.tv_level.setVisibility(View.VISIBLE);
            viewHolder.levelContent.setVisibility(View.VISIBLE);

            //不耐性程度
            viewHolder.tv_level.setText(StringUtils.GetDegree(Mydata.get(position).getDegree()));
            // A null or empty description clears levelContent, so no earlier row's text remains.
            if (!TextUtils.isEmpty(Mydata.get(position).getBadDescription())) {
                viewHolder.levelContent.setText(Mydata.get(position).getBadDescription());
            }else {
                viewHolder.levelContent.setText("");
            }
        }

        if (!TextUtils.isEmpty(Mydata.get(position).getImgs())) {
            // Image names are split on semicolons and each gets BaseUrl.BASEIMGURL as a prefix, so
            // a;b gives two items with paths BASEIMGURL+a and BASEIMGURL+b. split drops trailing
            // empty strings, so a trailing semicolon adds no item.
            String imgarray[] = Mydata.get(position).getImgs().split("\\;");

            // Refilled in place because ImageAdapter was built on this same list and the preview
            // intent reads it too.
            viewHolder.Imgdata.clear();
            for (String igurl : imgarray) {

                ImageItem image = new ImageItem();
                image.path = BaseUrl.BASEIMGURL + igurl;

                LogUtils.i("患者经验详情 疗效与持续更新图片地址 = " + BaseUrl.BASEIMGURL + igurl);
                viewHolder.Imgdata.add(image);
            }
            viewHolder.ImageAdapter.setImages(viewHolder.Imgdata);
        } else {
            // recycled holders must not keep the previous item's images
            viewHolder.Imgdata.clear();
            viewHolder.ImageAdapter.setImages(viewHolder.Imgdata);
        }

        //有用数
        if (Mydata.get(position).getUseful() == null) {
            viewHolder.tvuserfull.setText("有用  0");
        } else {
            if (Mydata.get(position).getUseful().size() > 99) {
                viewHolder.tvuserfull.setText("有用  99+");
            } else {
                viewHolder.tvuserfull.setText("有用  " + Mydata.get(position).getUseful().size());
            }

        }
        //沟通数量
        if (Mydata.get(position).getComment() == null) {
            viewHolder.tv_comm.setText("沟通  0");
        } else {
            if (Mydata.get(position).getComment().size() > 99) {
                viewHolder.tv_comm.setText("沟通  99+");
            } else {
                viewHolder.tv_comm.setText("沟通  " + Mydata.get(position).getComment().size());

            }
        }

        //有用的名字集合
        if (Mydata.get(position).getUseful() != null && Mydata.get(position).getUseful().size() > 0) {

            StringBuilder str = new StringBuilder("");
            if(Mydata.get(position).getUseful().size()==1){
                str.append(StringUtils.userNameReplaceWithStar(Mydata.get(position).getUseful().get(0).getUseName()));
            }else{
                for (int i = 0; i < Mydata.get(position).getUseful().size(); i++) {
                    if(i == Mydata.get(position).getUseful().size()-1){
                        str.append(StringUtils.userNameReplaceWithStar(Mydata.get(position).getUseful().get(i).getUseName()));
                    }else {
                        str.append(StringUtils.userNameReplaceWithStar(Mydata.get(position).getUseful().get(i).getUseName())+"、");
                    }
                }

            }

            viewHolder.tv_usefull_name.setText(str.toString());
        }else {
            viewHolder.tv_usefull_name.setText("");
        }



        //沟通详情数据
        if (Mydata.get(position).getComment() != null && Mydata.get(position).getComment().size() > 0) {
            viewHolder.CommentsData.clear();
            viewHolder.CommentsData.addAll(Mydata.get(position).getComment());
            viewHolder.contentAdapter.notifyDataSetChanged();
        } else {
            // recycled holders must not keep the previous item's comments
            viewHolder.CommentsData.clear();
            viewHolder.contentAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public int getItemCount() {

        // Mydata is null only after the single-argument constructor, until setData is given a list.
        return Mydata == null ? 0 : Mydata.size();
    }

    /**
     * Receives the bean of a tapped row; the subclass decides what a tap does.
     */
    public abstract void clickItem(PatientDetailBean.TrackListBean trackListBean);

    /**
     * Static, so it holds no reference to the adapter; the activity and context come in through
     * the constructor.
     */
    public static class MyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout linearLayout;
        @BindView(R.id.update_item_img_ry)
        RecyclerView img_ry;
        @BindView(R.id.update_item_treatment)
        TextView tv_effect;//疗效
        @BindView(R.id.tv_time)
        TextView tv_time;//持续更新的时间
        @BindView(R.id.update_item_content)
        TextView tv_content;//持续更新的内容
        @BindView(R.id.update_item_level)
        TextView tv_level;//不耐性部位程度
        @BindView(R.id.update_item_tvlevel)
        TextView tvLevel;//不耐部位
        @BindView(R.id.update_item_levelcontent)
        TextView levelContent;//不耐内容
        @BindView(R.id.update_item_usefull_tv)
        TextView tvuserfull;//有用数
        @BindView(R.id.update_item_communicate_tv)
        TextView tv_comm;//沟通数
        @BindView(R.id.update_item_usefull_name)
        TextView tv_usefull_name;//有用的名字集合
        @BindView(R.id.update_item_comm_ry)
        RecyclerView comm_ry;//沟通详情集合

        private List<ImageItem> Imgdata;//图片实体
        private List<SilkBagListBean.CommentsBean> CommentsData;
        private int maxImgCount = 8;//    最多病例图片张数
        private ImagePickerAdapter ImageAdapter;//图片适配器
        private HealthSilkListContentAdapter contentAdapter;
        private Context context;

        /**
         * ButterKnife.bind must come first because the rest uses img_ry and comm_ry. Both nested
         * adapters are made once per holder over Imgdata and CommentsData, which each bind
         * refills. initImagePicker runs before context is set but does not read it.
         */
        public MyVH(final Activity activity, View itemView, Context con) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initImagePicker();
            context = con;
            img_ry.setLayoutManager(new FullyGridLayoutManager(context, 4));
            img_ry.setHasFixedSize(true);
            Imgdata = new ArrayList<ImageItem>();
            ImageAdapter = new ImagePickerAdapter(context, Imgdata);
            ImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //打开预览
                    try {
                        Intent intentPreview = new Intent(activity, MyImagePreviewActivity.class);
                        // The cast holds because Imgdata is created as an ArrayList in this
                        // constructor and never reassigned.
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) Imgdata);
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        activity.startActivityForResult(intentPreview, 10);

                    } catch (Exception e) {
                        LogUtils.e("zns", e.getLocalizedMessage() + "");
                    }
                }
            });

            CommentsData = new ArrayList<>();
            contentAdapter = new HealthSilkListContentAdapter(activity, CommentsData, context);
            img_ry.setAdapter(ImageAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            comm_ry.setLayoutManager(manager);
            comm_ry.setHasFixedSize(true);
            comm_ry.setAdapter(contentAdapter);
        }

        /*初始化图片*/
        private void initImagePicker() {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                      //显示拍照按钮
            imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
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
