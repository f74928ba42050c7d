/*
 * Lists silk bag entries in a RecyclerView, one row per SilkbagListByDiseaseIdBean.
 * onCreateViewHolder inflates a row and sets up its holder, including the image grid and a click
 * handler that reports the row position to the listener. onBindViewHolder calls render, which
 * fills the row from the bean: images, avatar, masked name, age, gender, update date, reason,
 * decision, experience, remark and two counters. The list is read by reference, so the caller must
 * call a RecyclerView notify method after changing it.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 锦囊列表适配器
 *
 */
public class AllSilkBagAdapter extends RecyclerView.Adapter {


    /**
     * Used to inflate rows and passed to render; holders also get the parent's context for their
     * layout manager.
     */
    private Context mContext;
    /**
     * The listener set on this adapter, shared by every holder this adapter creates.
     */
    private OnItemClickListener mListener;
    /**
     * Read by reference and never copied; a null list gives zero rows.
     */
    private List<SilkbagListByDiseaseIdBean> listDetail;

    public AllSilkBagAdapter(Context context, List<SilkbagListByDiseaseIdBean> data) {
        this.mContext = context;
        this.listDetail = data;
    }

    @Override
    public int getItemCount() {
        return listDetail == null ? 0 : listDetail.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_all_silk_bag_item, parent, false);
        MyContentViewHolder myViewHolder = new MyContentViewHolder(itemView, parent.getContext());
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyContentViewHolder myViewHolder = (MyContentViewHolder) holder;
        // render gets the adapter's context, not the context stored in the holder.
        myViewHolder.render(mContext, listDetail.get(position));
    }

    /**
     * The holder's click handler reads mListener at click time, so a listener set after rows exist
     * still gets clicks; with none set, clicks are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Non-static, so its click handler can reach the adapter's mListener.
     */
    class MyContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.patient_item_image_rv)
        RecyclerView image_rv;
        @BindView(R.id.patient_item_circle_iv)
        ImageView UserIg;
        @BindView(R.id.patient_item_user_Name)
        TextView userName;
        @BindView(R.id.patient_item_user_Age)
        TextView userAge;
        @BindView(R.id.patient_item_user_Sex)
        TextView userSex;
        @BindView(R.id.patient_item_user_Date)
        TextView userDate;
        @BindView(R.id.patient_item_reason)
        TextView reason;
        @BindView(R.id.patient_item_content)
        TextView symptom;
        @BindView(R.id.patient_item_exp)
        TextView exp;
        @BindView(R.id.patient_item_remark)
        TextView remark;
        private Context context;

        //图片列表
        private ImagePickerAdapter mAdapter;
        private ArrayList<ImageItem> selImageList;
        /**
         * Passed to the picker as its selection limit in initImagePicker.
         */
        private int maxImgCount = 8;

        @BindView(R.id.update_item_usefull_tv)
        TextView tvuserfull;
        @BindView(R.id.update_item_communicate_tv)
        TextView tvcomm;

        public MyContentViewHolder(View itemView, Context context) {
            super(itemView);
            // Binding comes first because image_rv is used below; initImagePicker then reads
            // maxImgCount, which is already 8 because field initializers run before the
            // constructor body.
            ButterKnife.bind(this, itemView);
            //Imageview
            initImagePicker();
            this.context = context;
            image_rv.setLayoutManager(new FullyGridLayoutManager(context, 4));
            image_rv.setHasFixedSize(true);
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());
            //这里是跳转的地方
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // getLayoutPosition gives the row's position as drawn at click time, not
                        // the position it had when created.
                        mListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }

        public void render(Context context, SilkbagListByDiseaseIdBean silkBean) {
            // A null bean leaves the row's views as they were, so a recycled row keeps the
            // previous entry's content.
            if (silkBean != null) {
                List<ImageItem> data = new ArrayList<>();
                if (!TextUtils.isEmpty(silkBean.getImages())) {
                    // Splits on ';' and puts BASEIMGURL before each part, so "a.jpg;b.jpg" gives
                    // BASEIMGURL + "a.jpg" and BASEIMGURL + "b.jpg"; a trailing ';' adds no item
                    // because split drops trailing empty strings.
                    String[] imgarray = silkBean.getImages().split("\\;");
                    for (String imgstr : imgarray) {
                        ImageItem imgitem = new ImageItem();
                        imgitem.path = BaseUrl.BASEIMGURL + imgstr;
                        data.add(imgitem);
                    }
                }
                //添加图片
                mAdapter = new ImagePickerAdapter(context, data);

                mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
                // A new grid adapter is built on every bind and replaces the old one, so a
                // recycled row never shows the previous entry's images.
                image_rv.setAdapter(mAdapter);
                //头像
                GlideImgManager.glideLoader(context, BaseUrl.BASEIMGURL + silkBean.getPatientAvatar(), R.mipmap.img_head_large
                        , R.mipmap.img_head_large, UserIg);
                //名字处理
                if (silkBean.getUser_type()==2){
                    // When user_type is 2, patient_name is shown; otherwise the customer name is
                    // used if it is non-empty, else the nickname. Each is masked by
                    // userNameReplaceWithStar, and a null result shows as an empty string.
                    userName.setText(StringUtils.userNameReplaceWithStar(silkBean.getPatient_name()) == (null) ? ""
                            : StringUtils.userNameReplaceWithStar(silkBean.getPatient_name()));
                }else if (silkBean.getPatientCustomerName() != null && !TextUtils.isEmpty(silkBean.getPatientCustomerName())) {
                    userName.setText(StringUtils.userNameReplaceWithStar(silkBean.getPatientCustomerName()) == (null) ? ""
                            : StringUtils.userNameReplaceWithStar(silkBean.getPatientCustomerName()));
                }else {
                    userName.setText(StringUtils.userNameReplaceWithStar(silkBean.getPatientNickName()) == (null) ? ""
                            : StringUtils.userNameReplaceWithStar(silkBean.getPatientNickName()));
                }


                //年龄
                if (TextUtils.isEmpty(silkBean.getPatientBirth() + "") || silkBean.getPatientBirth() == 0) {
                    userAge.setText("未知");
                } else {
                    // A nonzero birth value is formatted to a date-time string, parsed back to a
                    // Date and passed to DateUtils.getAge, whose result is shown.
                    String date = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(silkBean.getPatientBirth());
                    Date userdate = DateUtils.parseDate(date);
                    String age = DateUtils.getAge(userdate);
                    userAge.setText(age);
                }
                //性别
                switch (silkBean.getPatientGender()) {
                    case 1:
                        userSex.setText("男");
                        break;
                    case 2:
                        userSex.setText("女");
                        break;
                    default:
                        userSex.setText("未知");
                        break;
                }
                if (TextUtils.isEmpty(silkBean.getPatientUpdateTime() + "") || silkBean.getPatientUpdateTime() == 0) {
                    userDate.setText("未知");
                } else {
                    String date = ParamStringUtils.getTimeYYYY_MM_DD(silkBean.getPatientUpdateTime());
                    userDate.setText(date);
                }
                // The label is shown even when the reason is null.
                reason.setText(silkBean.getReason() == null ? "病症诱因：" : "病症诱因：" + silkBean.getReason());
                symptom.setText(silkBean.getDecision() == null ? "" : silkBean.getDecision());
                exp.setText(silkBean.getExp() == null ? "" : silkBean.getExp());
                remark.setText(silkBean.getRemark() == null ? "" : silkBean.getRemark());
                // Each count follows its label, so a use_count of 3 shows as 有用 3.
                tvuserfull.setText("有用 " + silkBean.getUse_count());
                tvcomm.setText("沟通 " + silkBean.getCommunicate_count());

            }

        }


        /**
         * @方法描述： 初始化 ImagePicker
         */
        private void initImagePicker() {
            // Runs once for each holder created, before the context field is assigned, and uses no
            // context.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(true);        //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true); //是否按矩形区域保存
            imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
            imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
            imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        }

    }
}
