/*
 * Feeds a RecyclerView from one DocEffectBean: a single doctor header row, followed by one row per
 * entry in the bean's disease list. Row count, view type and list index all depend on the header
 * sitting at position 0, so content position p reads list index p − 1. SetData swaps in a new bean
 * and refreshes every row. Taps on any row, and on any image in a content row's image grid, go to
 * one shared OnItemClickListener with the row's layout position. Tapping the header's rate section
 * opens DoctorDataAnalysisActivity with the doctor bean.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DocEffectBean;
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.ui.activity.home.DoctorDataAnalysisActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.CalUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.DonutProgress;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EffectDetailAdapter extends RecyclerView.Adapter {
    public static final int REQUEST_CODE_PREVIEW = 101;  //预览
    private Context mContext;
    /**
     * The listener set on this adapter; the row click handlers call it without a null check, so
     * setOnItemClickListener must be called before any row is tapped.
     */
    private OnItemClickListener mListener;
    /**
     * Header and content view types; Type_Header is also compared directly with a position in
     * getItemViewType, so it must stay 0.
     */
    private static final int Type_Header = 0;
    private static final int Type_Content = 1;
    /**
     * May be null when passed to the constructor; getItemCount then reports no rows, so
     * onBindViewHolder never reads it.
     */
    private DocEffectBean Mybean;

    public EffectDetailAdapter(Context context, DocEffectBean list) {
        this.mContext = context;
        this.Mybean = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


    @Override
    public int getItemCount() {
        // One extra row for the header: a list of 3 entries gives 4 rows. A null bean or null list
        // gives 0, which hides the header too.
        return (Mybean != null && Mybean.getDiseaseQueryVoList() != null) ? Mybean.getDiseaseQueryVoList().size() + 1 : 0;
    }

    /**
     * Null input, or a bean with a null list, is logged and ignored, so the old data and rows stay
     * on screen.
     */
    public void SetData(DocEffectBean bean) {
        if (bean == null || bean.getDiseaseQueryVoList() == null) {
            LogUtils.e("传递进来的数据为空");
        } else {
            this.Mybean = bean;
            // Rebinds every row, including the header, from the new bean.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == Type_Header) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_patient_head_item, parent, false);
            holder = new EffectDetailAdapter.MyHeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_patient_item, parent, false);
            // The content holder takes the parent's context, which it uses to build its image grid
            // layout manager.
            holder = new EffectDetailAdapter.MyContentViewHolder(itemView, parent.getContext());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Type_Header:
                final EffectDetailAdapter.MyHeaderViewHolder headerViewHolder = (EffectDetailAdapter.MyHeaderViewHolder) holder;
                headerViewHolder.SetDocData(mContext, headerViewHolder, Mybean);
                break;
            case Type_Content:
                final EffectDetailAdapter.MyContentViewHolder contentViewHolder = (EffectDetailAdapter.MyContentViewHolder) holder;
                // Skips the header: position 1 reads list index 0, and position 4 reads index 3.
                contentViewHolder.render(mContext, Mybean.getDiseaseQueryVoList().get(position - 1));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is content.
        return position == Type_Header ? Type_Header : Type_Content;
    }

    /**
     * Header row: the doctor's photo, name, department, hospital, the case total, an optional
     * success-rate ring and an optional price.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.effect_rate)
        DonutProgress doc_progress;
        @BindView(R.id.image_effect)
        ImageView doc_Ig;
        @BindView(R.id.effect_name)
        TextView docName;
        @BindView(R.id.effect_subject)
        TextView docSubject;
        @BindView(R.id.effect_hospital)
        TextView docHospital;
        @BindView(R.id.effect_degree)
        TextView docHosLevel;
        @BindView(R.id.effect_number)
        TextView docNumber;
        @BindView(R.id.effect_price)
        TextView docPrice;
        @BindView(R.id.effect_rate_View)
        LinearLayout View_effect_rate;
        @BindView(R.id.effect_price_View)
        LinearLayout View_effect_price;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header always reports its own layout position, which is 0.
                    mListener.onItemClick(getLayoutPosition());
                }
            });
        }

        /**
         * Fills the header from the bean's doctor record. When that record is null nothing is
         * written, so a recycled header keeps the values it showed before.
         */
        public void SetDocData(Context context, MyHeaderViewHolder viewHolder, DocEffectBean docEffectBean) {
            final DoctorQueryVoBean docBean = docEffectBean.getDoctorQueryVo();
            if (docBean != null) {
                // The rate ring shows only when the doctor has at least 10 comments and the
                // efficiency flag is non-zero.
                if (docBean.getCommentTotal() >= 10 && docBean.getIsEfficiency() != 0) {
                    viewHolder.View_effect_rate.setVisibility(View.VISIBLE);
                    // successNumber × 0.1 ÷ totalNumber × 1000 equals the success percentage: 45
                    // of 60 gives 4.5 ÷ 60 × 1000 = 75, which then goes through CalUtils.getCal.
                    viewHolder.doc_progress.setProgress(CalUtils.getCal(docBean.getSuccessNumber() * 0.1f / docBean.getTotalNumber() * 1000));
                } else {
                    viewHolder.View_effect_rate.setVisibility(View.GONE);
                }
                // The listener is attached even while the section is hidden; the doctor bean is
                // passed as a Parcelable under the key "doctorBean".
                viewHolder.View_effect_rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("doctorBean", docBean);
                        ActivityUtils.startActivity(DoctorDataAnalysisActivity.class, bundle);
                    }
                });

                // The photo URL is the image base URL plus the doctor's image path; the default
                // doctor image covers both loading and failure.
                Glide.with(context)
                        .load(BaseUrl.BASEIMGURL + docBean.getDoctorImage())
                        .dontAnimate()
                        .error(R.mipmap.img_doc_default)
                        .placeholder(R.mipmap.img_doc_default)
                        .into(viewHolder.doc_Ig);
                // Null text becomes "" before deleteSpace, here and in the fields below.
                viewHolder.docName.setText(StringUtils.deleteSpace(docBean.getDoctorName() == null ? "" : docBean.getDoctorName()));

                String departName = StringUtils.deleteSpace(docBean.getDepartTwoName() == null ? "" : docBean.getDepartTwoName());
                String gradeName = StringUtils.deleteSpace(docBean.getTitle() == null ? "" : docBean.getTitle());
                // Department and title are joined with two spaces, so when both are empty the view
                // shows just the spaces.
                viewHolder.docSubject.setText(departName + "  " + gradeName);

                viewHolder.docHospital.setText(StringUtils.deleteSpace(docBean.getHospitalName() == null ? "" : docBean.getHospitalName()));
                viewHolder.docHosLevel.setText(StringUtils.deleteSpace(docBean.getHosptialLevelName() == null ? "" : docBean.getHosptialLevelName()));
                // The count comes from the outer bean's total, not from the doctor record.
                viewHolder.docNumber.setText(StringUtils.deleteSpace(docEffectBean.getTotal() + ""));
                // A null price shows "0 /次"; otherwise the price is formatted by GetFloatTwo and
                // "/次" is appended.
                viewHolder.docPrice.setText(docBean.getPrice() == null ? "0 /次" : StringUtils.GetFloatTwo(docBean.getPrice()) + "/次");

                // Only an isPrice value of 1 shows the price section; 0 and any other value hide
                // it.
                switch (docBean.getIsPrice()) {
                    case 0:
                        viewHolder.View_effect_price.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.View_effect_price.setVisibility(View.VISIBLE);
                        break;
                    default:
                        viewHolder.View_effect_price.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Content row: one patient's case, with symptom, follow-up text, side-effect degree, an image
     * grid, counts, diagnosis, result and patient details.
     */
    class MyContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.patient_item_update_content)
        TextView trackDescription;
        @BindView(R.id.patient_item_description)
        TextView Description;
        @BindView(R.id.patient_item_user_Age)
        TextView userAge;
        @BindView(R.id.patient_item_user_Sex)
        TextView userSex;
        @BindView(R.id.patient_item_user_Date)
        TextView userDate;
        @BindView(R.id.patient_item_result)
        TextView tvResult;
        @BindView(R.id.patient_item_user_Name)
        TextView userName;
        @BindView(R.id.patient_item_disname)
        TextView disName;
        @BindView(R.id.patient_item_user_Price)
        TextView userCost;
        @BindView(R.id.patient_item_user_Time)
        TextView userTime;
        @BindView(R.id.patient_item_head_iv)
        ImageView UserIg;
        @BindView(R.id.patient_item_image_rv)
        RecyclerView image_rv;
        @BindView(R.id.patient_item_update_drgree)
        TextView tvDree;
        @BindView(R.id.patient_item_usefull_tv)
        TextView tvUserfull;
        @BindView(R.id.patient_item_communicate_tv)
        TextView tvComm;
        /**
         * Replaced on every render, and dropped when a row has no follow-up record.
         */
        private ImagePickerAdapter mAdapter;
        private ArrayList<ImageItem> selImageList; //当前选择的所有图片
        private Context context;

        public MyContentViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(getLayoutPosition());
                }
            });
            
            // Four-column image grid that is created once per holder and reused across binds.
            image_rv.setLayoutManager(new FullyGridLayoutManager(context, 4));
            image_rv.setHasFixedSize(true);
            ImagePicker imagePicker = ImagePicker.getInstance();
            // ImagePicker is a shared singleton, so each new holder sets the same process-wide
            // image loader again.
            imagePicker.setImageLoader(new GlideNetImageLoader());   //设置图片加载器
        }

        /**
         * A null disBean writes nothing, so the recycled holder keeps its previous content.
         */
        public void render(Context context, DocEffectBean.DiseaseQueryVoListBean disBean) {
            if (disBean != null) {
                Description.setText(disBean.getSymptom() == null ? "" : disBean.getSymptom());
                if (disBean.getTrackViewVo() != null) {
                    trackDescription.setText(disBean.getTrackViewVo().getDescription() == null ? "" : disBean.getTrackViewVo().getDescription());
                    // Hides the degree line when GetDegree returns its unknown label, "未知";
                    // otherwise the label is shown after the prefix.
                    if (StringUtils.GetDegree(disBean.getTrackViewVo().getDegree()).equals("未知")) {
                        tvDree.setVisibility(View.GONE);
                    } else {
                        tvDree.setVisibility(View.VISIBLE);
                        tvDree.setText("不良反应程度:" + StringUtils.GetDegree(disBean.getTrackViewVo().getDegree()));
                    }
                    List<ImageItem> data = new ArrayList<>();
                    if (!TextUtils.isEmpty(disBean.getTrackViewVo().getImgs())) {
                        // Paths are split on ';' and each one is prefixed with the image base URL:
                        // "a.jpg;b.jpg" gives two items. String.split drops trailing empty parts,
                        // so "a.jpg;" gives one item.
                        String[] imgarray = disBean.getTrackViewVo().getImgs().split("\\;");
                        for (String url : imgarray) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = BaseUrl.BASEIMGURL + url;
                            data.add(imageItem);
                        }
                    }
                    // A fresh image adapter is built on every bind, so a recycled holder never
                    // shows the previous row's images. When the track view is null the image grid
                    // is cleared.
                    mAdapter = new ImagePickerAdapter(context, data);
                    mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap on an image reports the row's position, not the image's index.
                            mListener.onItemClick(getLayoutPosition());
                        }
                    });
                    image_rv.setAdapter(mAdapter);
                } else {
                    trackDescription.setText("");
                    tvDree.setVisibility(View.GONE);
                    image_rv.setAdapter(null);
                }

                // Counts above 99 are capped: 100 shows "有用 99+", and 99 shows "有用 99". The
                // communicate count below follows the same rule.
                if (disBean.getUseFulCount() > 99) {
                    tvUserfull.setText("有用 99+");
                } else {
                    tvUserfull.setText("有用 " + disBean.getUseFulCount());
                }
                if (disBean.getCommentCount() > 99) {
                    tvComm.setText("沟通 99+");
                } else {
                    tvComm.setText("沟通 " + disBean.getCommentCount());
                }
                // A null diagnosis leaves only the label.
                disName.setText(disBean.getDiagnosisName() == null ? "诊断结果:" : "诊断结果:" + disBean.getDiagnosisName());
                // A row without a parent view shows the gender as unknown. Gender 1 and 2 map to
                // male and female, and anything else shows as unknown.
                switch (disBean.getParentViewo() == null ? 0 : disBean.getParentViewo().getGender()) {
                    case 1:
                        userSex.setText("男");
                        break;
                    case 2:
                        userSex.setText("女");
                        break;
                    case 3:
                        userSex.setText("未知");
                        break;
                    default:
                        userSex.setText("未知");
                        break;
                }
                // The numeric result is shown through the label StringUtils.GetEffect maps it to.
                tvResult.setText(StringUtils.GetEffect(disBean.getResult()));

                // Date, age, name and avatar change only when the parent record exists. Without
                // it, a recycled holder keeps these values from the row it showed before.
                if (disBean.getParentViewo() != null) {
                    if (TextUtils.isEmpty(disBean.getParentViewo().getUpdateTime())) {
                        userDate.setText("未知");
                    } else {
                        // The update time is a string holding an epoch value; Long.valueOf throws
                        // NumberFormatException if it is not numeric.
                        userDate.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(disBean.getParentViewo().getUpdateTime())));
                    }

                    // A birth value of 0 shows unknown. Any other value is formatted to a
                    // date-time string, parsed back to a Date, and turned into an age.
                    if (TextUtils.isEmpty(disBean.getParentViewo().getBirth() + "") || disBean.getParentViewo().getBirth() == 0) {
                        userAge.setText("未知");
                    } else {
                        Date birth = DateUtils.parseDate(ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(disBean.getParentViewo().getBirth()));
                        userAge.setText(DateUtils.getAge(birth));
                    }

                    // The customer name is preferred and the nickname is the fallback. Either one
                    // is masked by userNameReplaceWithStar, and a null result shows as "".
                    if (!TextUtils.isEmpty(disBean.getParentViewo().getCustomerName())) {
                        userName.setText(StringUtils.userNameReplaceWithStar(disBean.getParentViewo().getCustomerName()) == null ? "" : StringUtils.userNameReplaceWithStar(disBean.getParentViewo().getCustomerName()));
                    } else {
                        userName.setText(StringUtils.userNameReplaceWithStar(disBean.getParentViewo().getNickName()) == null ? "" : StringUtils.userNameReplaceWithStar(disBean.getParentViewo().getNickName()));
                    }

                    LogUtils.i("医生疗效界面 患者疗效的图片地址 == " + BaseUrl.BASEIMGURL + disBean.getParentViewo().getAvatar());
                    // The avatar URL is the base URL plus the avatar path, with the large head
                    // image as placeholder and error image.
                    GlideImgManager.glideLoader(context, BaseUrl.BASEIMGURL + disBean.getParentViewo().getAvatar(), R.mipmap.img_head_large, R.mipmap.img_head_large, UserIg);
                }
                
                userCost.setText(StringUtils.GetFloatTwo(disBean.getCost()));
                // A null consume time shows "0 小时"; otherwise the value is followed by "小时".
                userTime.setText(disBean.getConsumeTime() == null ? "0 小时" : disBean.getConsumeTime() + "小时");
            }
        }
    }

    /**
     * Must be called before any row or image is tapped, because the click handlers call the
     * listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        mListener = itemOnClickListener;
    }
}
