/*
 * Drives a RecyclerView that shows one disease summary followed by the patient entries recorded
 * under it, both taken from a single PatientListByDiseaseBean. When there is an entry list,
 * position 0 is the header, filled from getDiagnosisQueryVo, and every later position p shows
 * entry p - 1 of getDiseaseQueryVoList. Each entry shows patient details, outcome, follow-up notes
 * and a four-column grid of follow-up images. Tapping the header's analysis image opens
 * PatientDataAnalysisActivity for that diagnosis, and tapping an entry row reports its entry index
 * through the adapter's OnItemClickListener.
 */
package com.ellafen.healthygourd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.ellafen.healthygourd.bean.DiagnosisQueryVoBean;
import com.ellafen.healthygourd.bean.PatientListByDiseaseBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.ui.activity.home.PatientDataAnalysisActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatientListByDisAdapter extends RecyclerView.Adapter {
    private static final int Type_Header = 0;
    private static final int Type_Content = 1;

    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Set by the constructor and replaced by SetData; holds both the header summary and the entry
     * list.
     */
    private PatientListByDiseaseBean PatientByDiseaseBean;
    private Context mContext;

    public PatientListByDisAdapter(Context context, PatientListByDiseaseBean list) {
        this.mContext = context;
        this.PatientByDiseaseBean = list;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header, so three entries give four rows. With no bean or
        // no entry list there are no rows at all, not even the header.
        if (PatientByDiseaseBean != null&&PatientByDiseaseBean.getDiseaseQueryVoList() != null) {
            return PatientByDiseaseBean.getDiseaseQueryVoList().size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the data and redraws only when the new bean has a header summary; a null bean, or
     * one without getDiagnosisQueryVo, leaves the old data in place and triggers no refresh. The
     * entry list itself is not checked here.
     */
    public void SetData(PatientListByDiseaseBean PatientByDiseaseBean) {
        if (PatientByDiseaseBean != null && PatientByDiseaseBean.getDiagnosisQueryVo() != null) {
            this.PatientByDiseaseBean = PatientByDiseaseBean;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is an entry row.
        if (position == 0) {
            return Type_Header;
        }
        return Type_Content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Type_Header:
                View HeaderView = LayoutInflater.from(mContext).inflate(R.layout.adapter_patient_bydis_head_item, parent, false);
                MyHeaderViewHolder HeaderViewHolder = new MyHeaderViewHolder(HeaderView);
                return HeaderViewHolder;
            default:
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.adapter_patient_item, parent, false);
                // The holder keeps the bean that is current when it is created, but render is
                // always handed the adapter's current bean, so rows built before a SetData still
                // show the new data.
                MyContentViewHolder ContentViewHolder = new MyContentViewHolder(contentView, parent.getContext(), PatientByDiseaseBean);
                return ContentViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Type_Header:
                MyHeaderViewHolder headerViewHolder = (MyHeaderViewHolder) holder;
                // The header is filled from the summary object, not from the entry list.
                headerViewHolder.SetDisDetail(headerViewHolder, PatientByDiseaseBean.getDiagnosisQueryVo());
                break;
            case Type_Content:
                MyContentViewHolder contentViewHolder = (MyContentViewHolder) holder;
                contentViewHolder.render((MyContentViewHolder) holder, PatientByDiseaseBean, position);
            default:
                break;
        }

    }


    /**
     * Header row: disease name, total price, count and an image that opens the data analysis
     * screen.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.patient_bydis_item_disname)
        TextView DisName;
        @BindView(R.id.patient_bydis_item_price)
        TextView Price;
        @BindView(R.id.patient_bydis_item_cmm)
        TextView Comm;
        @BindView(R.id.patient_bydis_item_part)
        ImageView DataAnalysis;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @SuppressLint("SetTextI18n")
        private void SetDisDetail(MyHeaderViewHolder holder, DiagnosisQueryVoBean bean) {
            holder.DisName.setText(bean.getName() == null ? "" : bean.getName());
            holder.Price.setText(StringUtils.GetFloatTwo(bean.getPriceTotal() + ""));
            holder.Comm.setText("" + bean.getCount());
            // The listener is replaced on every bind so that it captures the bean currently shown.
            holder.DataAnalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The target screen receives the diagnosis id and the disease name as its
                    // title, under the keys diagnosisId and title.
                    bundle.putInt("diagnosisId", bean.getDiagnosisid());
                    bundle.putString("title", bean.getName());
                    ActivityUtils.startActivity(PatientDataAnalysisActivity.class, bundle);
                }
            });
        }


    }

    /**
     * Entry row for one patient record: avatar, name, sex, age and date, outcome, cost, duration,
     * symptom, follow-up text with reaction degree and images, plus useful and communication
     * counts.
     */
    class MyContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.patient_item_image_rv)
        RecyclerView image_rv;
        @BindView(R.id.patient_item_head_iv)
        ImageView HeadPhoto;
        @BindView(R.id.patient_item_user_Name)
        TextView userName;
        @BindView(R.id.patient_item_user_Time)
        TextView userTime;
        @BindView(R.id.patient_item_user_Price)
        TextView userPrice;
        @BindView(R.id.patient_item_user_Age)
        TextView userAge;
        @BindView(R.id.patient_item_user_Sex)
        TextView userSex;
        @BindView(R.id.patient_item_user_Date)
        TextView userDate;
        @BindView(R.id.patient_item_result)
        TextView disResult;
        @BindView(R.id.patient_item_description)
        TextView description;
        @BindView(R.id.patient_item_update_content)
        TextView update_content;
        @BindView(R.id.patient_item_update_drgree)
        TextView update_degree;
        @BindView(R.id.patient_item_usefull_tv)
        TextView userfull;
        @BindView(R.id.patient_item_communicate_tv)
        TextView comm;

        /**
         * Adapter of the row's image grid; a new one is created each time a record with a
         * follow-up is bound.
         */
        private ImagePickerAdapter mAdapter;
        private Context context;
        private PatientListByDiseaseBean disBean;

        public MyContentViewHolder(View itemView, Context context, PatientListByDiseaseBean disBean) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.disBean = disBean;
            // Follow-up images are laid out four per row.
            image_rv.setLayoutManager(new FullyGridLayoutManager(context, 4));
            image_rv.setHasFixedSize(true);
            // ImagePicker is a shared instance, so setting its loader here affects every user of
            // it, and the loader is set again for each new holder.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideNetImageLoader());   //设置图片加载器
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Subtracts one for the header so the listener gets the index into the entry
                    // list; mListener must be set before any row is tapped.
                    mListener.onItemClick(getLayoutPosition() - 1);
                }
            });


        }

        @SuppressLint("SetTextI18n")
        public void render(MyContentViewHolder holder, PatientListByDiseaseBean PatientByDiseaseBean, int position) {

            // Position 0 is the header, so position 1 maps to entry 0 of the list.
            PatientListByDiseaseBean.DiseaseQueryVoListBean bean = PatientByDiseaseBean.getDiseaseQueryVoList().get(position - 1);
            if (bean != null) {
                // The cost is formatted by GetFloatTwo, like the header's total price.
                holder.userPrice.setText(StringUtils.GetFloatTwo(bean.getCost()));

                if (bean.getParentViewo() != null) {

                    // Gender codes 1 and 2 get their own labels; code 3 and any other code share
                    // the unknown label.
                    switch (bean.getParentViewo().getGender()) {
                        case 1:
                            holder.userSex.setText("男");
                            break;
                        case 2:
                            holder.userSex.setText("女");
                            break;
                        case 3:
                            holder.userSex.setText("未知");
                            break;
                        default:
                            holder.userSex.setText("未知");
                            break;
                    }
                    // The avatar path is appended to BaseUrl.BASEIMGURL to form the image URL
                    // loaded into HeadPhoto.
                    GlideImgManager.glideLoader(context, BaseUrl.BASEIMGURL + bean.getParentViewo().getAvatar(), R.mipmap.img_head_large, R.mipmap.img_head_large, holder.HeadPhoto);

                    // The customer name is preferred, and the nickname is used only when it is
                    // empty; either one goes through userNameReplaceWithStar, and a null result is
                    // shown as empty text.
                    if (!TextUtils.isEmpty(bean.getParentViewo().getCustomerName())) {
                        holder.userName.setText(StringUtils.userNameReplaceWithStar(bean.getParentViewo().getCustomerName()) == null ? "" : StringUtils.userNameReplaceWithStar(bean.getParentViewo().getCustomerName()));
                    } else {
                        holder.userName.setText(StringUtils.userNameReplaceWithStar(bean.getParentViewo().getNickName()) == null ? "" : StringUtils.userNameReplaceWithStar(bean.getParentViewo().getNickName()));
                    }
                    // The update time is a numeric string parsed with Long.valueOf; a non-numeric
                    // value throws NumberFormatException during binding.
                    if (bean.getParentViewo().getUpdateTime() == null || TextUtils.isEmpty(bean.getParentViewo().getUpdateTime())) {

                        holder.userDate.setText("");
                    } else {
                        holder.userDate.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(bean.getParentViewo().getUpdateTime())));
                    }

                    if (TextUtils.isEmpty(bean.getParentViewo().getBirth())) {
                        holder.userAge.setText("未知");
                    } else {
                        // The birth timestamp is turned into a date-time string and parsed back
                        // into a Date so DateUtils.getAge can compute the age; like the update
                        // time, it must be numeric.
                        Date birth = DateUtils.parseDate(ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(Long.parseLong(bean.getParentViewo().getBirth())));
                        holder.userAge.setText(DateUtils.getAge(birth));
                    }

                } else {
                    // Without patient details, every patient field is reset so that a recycled row
                    // does not keep the previous patient's data.
                    holder.HeadPhoto.setImageResource(R.mipmap.img_head_large);
                    holder.userSex.setText("未知");
                    holder.userDate.setText("未知");
                    holder.userAge.setText("未知");
                    holder.userName.setText("未知");
                }
                // Outcome codes 1 to 4 each have a label; any other code shows the unknown label.
                switch (bean.getResult()) {
                    case 1:
                        holder.disResult.setText("痊愈");
                        break;
                    case 2:
                        holder.disResult.setText("好转");
                        break;
                    case 3:
                        holder.disResult.setText("没变化");
                        break;
                    case 4:
                        holder.disResult.setText("无效");
                        break;
                    default:
                        holder.disResult.setText("未知");
                        break;
                }


                // A null duration shows as zero hours; otherwise the value gets the hours suffix.
                holder.userTime.setText(bean.getConsumeTime() == null ? "0小时" : (bean.getConsumeTime() + "小时"));
                // A null symptom shows a single space rather than empty text.
                holder.description.setText(bean.getSymptom() == null ? " " : bean.getSymptom());
                // Without a follow-up the degree is hidden and the image grid is cleared.
                if (bean.getTrackViewVo() == null) {
                    holder.update_content.setText("");
                    holder.update_degree.setVisibility(View.GONE);
                    holder.image_rv.setAdapter(null);

                } else {
                    holder.update_content.setText(bean.getTrackViewVo().getDescription() == null ? "" : bean.getTrackViewVo().getDescription());
                    // The unknown label returned by GetDegree also serves as the signal to hide
                    // the degree line.
                    if (StringUtils.GetDegree(bean.getTrackViewVo().getDegree()).equals("未知")) {
                        holder.update_degree.setVisibility(View.GONE);
                    } else {
                        holder.update_degree.setVisibility(View.VISIBLE);
                        holder.update_degree.setText("不良反应程度:" + StringUtils.GetDegree(bean.getTrackViewVo().getDegree()));
                    }
                    List<ImageItem> data2 = new ArrayList();
                    // Image paths are separated by semicolons, and each one is prefixed with
                    // BaseUrl.BASEIMGURL, so "a.jpg;b.jpg" gives two items. String.split drops
                    // trailing empty pieces, so "a.jpg;" gives one item, and an empty or null
                    // string leaves the grid empty.
                    if (!TextUtils.isEmpty(bean.getTrackViewVo().getImgs())) {

                        String imgarray[] = bean.getTrackViewVo().getImgs().split("\\;");
                        ImageItem imageItem;
                        for (String imgUrl : imgarray) {
                            imageItem = new ImageItem();
                            imageItem.path = BaseUrl.BASEIMGURL + imgUrl;
                            data2.add(imageItem);
                            LogUtils.i("患者经验列表图片地址=" + BaseUrl.BASEIMGURL + imgUrl);
                        }
                    }
                    // A fresh adapter per bind replaces whatever grid the recycled row showed
                    // before; taps on images do nothing.
                    mAdapter = new ImagePickerAdapter(context, data2);
                    mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    image_rv.setAdapter(mAdapter);
                }
                // Counts above 99 are capped: 100 shows as 99+, while 99 shows as 99.
                if (bean.getUseFulCount() > 99) {
                    holder.userfull.setText("有用 99+");

                } else {
                    holder.userfull.setText("有用 " + bean.getUseFulCount());

                }

                // The communication count is capped at 99 in the same way.
                if (bean.getCommentCount() > 99) {
                    holder.comm.setText("沟通 99+");

                } else {
                    holder.comm.setText("沟通 " + bean.getCommentCount());

                }


            }
        }

    }


    /**
     * Receives the index into the entry list, not the adapter position, of a tapped entry row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener of this adapter instance; the last one set wins.
     */
    private OnItemClickListener mListener;

    /**
     * Only entry rows call this listener; header taps do not.
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        mListener = itemOnClickListener;
    }

}
