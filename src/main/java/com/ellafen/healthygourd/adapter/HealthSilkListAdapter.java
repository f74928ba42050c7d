/*
 * Shows SilkBagListBean records as rows, each with a date, disease, reason, decision, remark,
 * experience text, masked names, an image grid and a nested comment list. Rows are read from the
 * list given to the constructor; getItemCount and setBindViewContent both use it. Each MyVH owns a
 * comments adapter over a list that is refilled on every bind. Each bind also gives the holder a
 * new ImagePickerAdapter over its image list. Row taps and image taps are forwarded to the
 * listener set through setOnItemClickListener.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.SilkBagListBean;
import com.ellafen.healthygourd.bean.UsefulInfo;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class HealthSilkListAdapter extends MyBaseRecycleAdapter<UsefulInfo, HealthSilkListAdapter.MyVH> {
    private Context MyContext;
    /**
     * The source rows, held by reference, so changes the caller makes to this list show after the
     * next refresh.
     */
    private List<SilkBagListBean> Mydata;

    public HealthSilkListAdapter(Activity mAct, Context context, List<SilkBagListBean> data) {
        super(mAct);
        this.MyContext = context;
        this.Mydata = data;
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_healthsilk_list_item, parent, false);
        // Each holder receives the context and the activity so it can build its own layout
        // managers and comments adapter.
        return new MyVH(view, MyContext,mAct);
    }

    @Override
    public void setBindViewContent(final MyVH viewHolder, int position) {
        // A null entry skips binding and leaves the row as it was last bound.
        SilkBagListBean bean = Mydata.get(position);
        if (bean != null) {
            viewHolder.diagnosisTime.setText(ParamStringUtils.getTimeYYYY_MM_DD( bean.getUpdateTime()));
            viewHolder.reason.setText("病症诱因："+bean.getReason());
            viewHolder.decision.setText(bean.getDecision() == null ? "" : bean.getDecision());
            viewHolder.remark.setText(bean.getRemark() == null ? "" : bean.getRemark());
            viewHolder.exp.setText(bean.getExp() == null ? "" : bean.getExp());
            // Names are masked one by one and joined with commas, with no comma after the last.
            // For users A, B and C the text is "masked A,masked B,masked C". The last entry is
            // found by reference (!=), so only the list's final object skips the comma. A
            // single-entry list takes the first branch.
            if (bean.getUsefuls()!=null){
                StringBuilder userfullName=new StringBuilder();
                for (SilkBagListBean.UsefulsBean Usefulsbean:bean.getUsefuls()){
                    if (bean.getUsefuls().size()==1){
                        userfullName.append(StringUtils.userNameReplaceWithStar(Usefulsbean.getUseName()));
                    }else if (Usefulsbean!=bean.getUsefuls().get(bean.getUsefuls().size()-1)){
                        userfullName.append(StringUtils.userNameReplaceWithStar(Usefulsbean.getUseName())+",");
                    }else{
                        userfullName.append(StringUtils.userNameReplaceWithStar(Usefulsbean.getUseName()));
                    }
                }
                viewHolder.name.setText(userfullName);
            }else{
                viewHolder.name.setText("");
            }


            viewHolder.diseaseName.setText(bean.getDiseaseName());
            // Comments are copied into the holder's own CommentsData in place rather than by
            // replacing the list. This keeps the list object handed to contentAdapter in MyVH the
            // same. A null list empties it.
            if (bean.getComments()!=null){
                viewHolder.CommentsData.clear();
                viewHolder.CommentsData.addAll(bean.getComments());
            }else{
                viewHolder.CommentsData.clear();
                viewHolder.CommentsData.addAll(new ArrayList<>());
            }
            viewHolder.contentAdapter.notifyDataSetChanged();
         // Images is a semicolon-separated list of paths. "a.jpg;b.jpg" yields two items,
         // BASEIMGURL + "a.jpg" and BASEIMGURL + "b.jpg". Imgdata is cleared first, so a reused
         // holder does not keep the previous row's images.
         if (!TextUtils.isEmpty(bean.getImages())){
             viewHolder.Imgdata.clear();
             String[] imgarray= bean.getImages().split("\\;");
             for (String url:imgarray){
                 ImageItem imageItem = new ImageItem();
                 imageItem.path= BaseUrl.BASEIMGURL+url;
                 viewHolder.Imgdata.add(imageItem);
             }
             // A new ImagePickerAdapter is created on every bind. Taps report the row position to
             // the adapter's listener.
             viewHolder.ImageAdapter=new ImagePickerAdapter(mAct,viewHolder.Imgdata);
             viewHolder.ImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                 @Override
                 public void onItemClick(View view, int position) {
                     mListener.onItemClick(viewHolder.getLayoutPosition());
                 }
             });
             viewHolder.ImgRy.setAdapter(viewHolder.ImageAdapter);
         }else{
             // With no images the grid gets a new adapter over an empty list. Its click handler
             // passes on the image position it receives rather than the row position.
             viewHolder.ImageAdapter=new ImagePickerAdapter(mAct,new ArrayList<ImageItem>());
             viewHolder.ImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                 @Override
                 public void onItemClick(View view, int position) {
                     mListener.onItemClick(position);
                 }
             });
             viewHolder.ImgRy.setAdapter(viewHolder.ImageAdapter);
         }
        }
    }

    @Override
    public int getItemCount() {
        // While no list has been given (null), the count is 0.
        return Mydata == null ? 0 : Mydata.size();
    }

    public class MyVH extends RecyclerView.ViewHolder {
        @BindView(R.id.health_silk_list_item_img_ry)
        RecyclerView ImgRy;
        @BindView(R.id.health_silk_list_item_distime)
        TextView diagnosisTime;
        @BindView(R.id.health_silk_list_item_tv1)
        TextView diseaseName;
        @BindView(R.id.health_silk_list_item_reson)
        TextView reason;
        @BindView(R.id.health_silk_list_item_content)
        TextView decision;
        @BindView(R.id.health_silk_list_item_remark)
        TextView remark;
        @BindView(R.id.health_silk_list_item_exp)
        TextView exp;
        @BindView(R.id.health_silk_list_item_usefull_name)
        TextView name;
        @BindView(R.id.health_silk_list_item_ry)
        RecyclerView Content_ry;
        private ImagePickerAdapter ImageAdapter;
        private int maxImgCount = 8;
        /**
         * Image items of the current row, cleared and refilled on each bind that has images.
         */
        private List<ImageItem> Imgdata;
        private Context context;
        /**
         * Comments of the current row. This same list object is passed to contentAdapter and
         * refilled in place on each bind.
         */
        private List<SilkBagListBean.CommentsBean> CommentsData;
        private HealthSilkListContentAdapter contentAdapter;



        public MyVH(View itemView, Context con,Activity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = con;
            // ImagePicker is a shared instance, so each new holder sets the Glide-based loader on
            // it again.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());
            // The image grid nested inside the row has four columns.
            ImgRy.setLayoutManager(new FullyGridLayoutManager(context, 4));
            ImgRy.setHasFixedSize(true);
            Imgdata = new ArrayList<>();
            CommentsData=new ArrayList<>();
            contentAdapter=new HealthSilkListContentAdapter(activity,CommentsData,context);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps and image taps both go to the adapter's listener, and both
                    // report the row position.
                    mListener.onItemClick(getLayoutPosition());
                }
            });
            // Comments are listed vertically, in list order, in the nested Content_ry.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            Content_ry.setLayoutManager(manager);
            Content_ry.setHasFixedSize(true);
            Content_ry.setAdapter(contentAdapter);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    /**
     * 将点击事件监听赋值给全局的监听
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }

    /**
     * The listener set on this adapter, shared by every holder it creates; a tap before
     * setOnItemClickListener is called throws NullPointerException.
     */
    private OnItemClickListener mListener;
}
