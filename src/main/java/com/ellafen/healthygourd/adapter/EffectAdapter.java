/*
 * Feeds a list view with DoctorEfficacyBean.ContentBean doctor entries. A row shows a photo, name,
 * hospital, department with title, hospital level, price, comment count, a badge and, for doctors
 * with enough comments, an efficacy ring. setList swaps in a list and refreshes. getView reuses
 * rows through a ViewHolder stored in the view's tag and puts defaults in place of null fields.
 * Until setList gets a non-null list, the count is zero.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DoctorEfficacyBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.CalUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.DonutProgress;
import com.bumptech.glide.Glide;

import java.util.List;

public class EffectAdapter extends BaseAdapter {
    /**
     * Held by reference and null until setList receives a list.
     */
    private List<DoctorEfficacyBean.ContentBean> contentBean;
    private LayoutInflater inflater;
    private Context Mycontext;

    public EffectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        Mycontext = context;
    }

    /**
     * A null argument is ignored, so the current rows stay.
     */
    public void setList(List<DoctorEfficacyBean.ContentBean> bean) {
        if (bean != null) {
            this.contentBean = bean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return contentBean == null ? 0 : contentBean.size();
    }

    /**
     * Returns the position itself as an Integer, not the bean, so callers must look the entry up
     * themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its ten views are found once and stored in the tag. A
        // recycled row gets its holder back from the tag, so every field below must be set again
        // for each position.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_effect_item, null);
            holder.imageEffect = (ImageView) convertView.findViewById(R.id.image_effect);
            holder.nameEffect = (TextView) convertView.findViewById(R.id.effect_name);
            holder.hospitalEffect = (TextView) convertView.findViewById(R.id.effect_hospital);
            holder.badgeView = (BadgeView) convertView.findViewById(R.id.layout_badge);
            holder.effectView = (LinearLayout) convertView.findViewById(R.id.effect_rate_View);
            holder.subjectEffect = (TextView) convertView.findViewById(R.id.effect_subject);
            holder.rateEffect = (DonutProgress) convertView.findViewById(R.id.effect_rate);
            holder.priceEffect = (TextView) convertView.findViewById(R.id.effect_price);
            holder.numberEffect = (TextView) convertView.findViewById(R.id.effect_number);
            holder.hospitalLevel = (TextView) convertView.findViewById(R.id.effect_degree);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (contentBean != null) {

            // The photo URL is BASEIMGURL plus the stored path. The default image serves as the
            // placeholder, the error image and the null case.
            if (contentBean.get(position).getDoctorImage() != null) {
                Glide.with(Mycontext)
                        .load(BaseUrl.BASEIMGURL + (contentBean.get(position).getDoctorImage()))
                        .placeholder(R.mipmap.img_doc_default)
                        .error(R.mipmap.img_doc_default)
                        .into(holder.imageEffect);
            } else {
                holder.imageEffect.setImageResource(R.mipmap.img_doc_default);
            }

            // Each text field falls back to an empty string when null. Price falls back to " 0 /次"
            // and comment count to " 0 ".
            String effectName;
            if (contentBean.get(position).getDoctorName() == null) {
                effectName = "";
            } else {
                effectName = contentBean.get(position).getDoctorName().toString();
            }
            String effectHospital;
            if (contentBean.get(position).getHospitalName() == null) {
                effectHospital = "";
            } else {
                effectHospital = contentBean.get(position).getHospitalName().toString();
            }
            String effectGrade;
            if (contentBean.get(position).getTitle() == null) {
                effectGrade = "";
            } else {
                effectGrade = contentBean.get(position).getTitle().toString();
            }
            String effectSubject;
            if (contentBean.get(position).getDepartTwoName() == null) {
                effectSubject = "";
            } else {
                effectSubject = contentBean.get(position).getDepartTwoName().toString();
            }
            String effectPrice;
            if (contentBean.get(position).getPrice() == null) {
                effectPrice = " 0 /次";
            } else {
                effectPrice = contentBean.get(position).getPrice().toString();
            }
            String effectDegree;
            if (contentBean.get(position).getLevelName() == null) {
                effectDegree = "";
            } else {
                effectDegree = contentBean.get(position).getLevelName().toString();
            }
            String effectNumber;
            if (contentBean.get(position).getCommentCount() == null) {
                effectNumber = " 0 ";
            } else {
                effectNumber = contentBean.get(position).getCommentCount().toString();
            }
            holder.nameEffect.setText(StringUtils.deleteSpace(effectName));
            holder.hospitalEffect.setText(StringUtils.deleteSpace(effectHospital));
            // Department and title are joined with two spaces before being passed to deleteSpace.
            holder.subjectEffect.setText(StringUtils.deleteSpace(effectSubject + "  " + effectGrade));
            // Only an isRead of exactly 0 gives the badge empty text; null or any other value sets
            // "0".
            if (contentBean.get(position).getIsRead() != null&&contentBean.get(position).getIsRead()==0) {
                holder.badgeView.setText("");

            } else {
                holder.badgeView.setText("0");
            }
            // The ring shows only with at least 10 comments and a nonzero isEfficiency. Otherwise
            // the block is hidden, so a recycled row does not keep an old ring.
            if (contentBean.get(position).getCommentTotal() >= 10&&contentBean.get(position).getIsEfficiency()!=0) {
                holder.effectView.setVisibility(View.VISIBLE);
                // Works out to success over total times 100. For example 7 and 20 give 7 × 0.1 =
                // 0.7, then 0.7 / 20 = 0.035, then 0.035 × 1000 = 35. This is float division, so a
                // total of zero gives infinity or NaN instead of throwing.
                Float progress = contentBean.get(position).getSuccessNumber() * 0.1F / contentBean.get(position).getTotalNumber() * 1000;
                holder.rateEffect.setProgress(CalUtils.getCal(progress));
            }else {
                holder.effectView.setVisibility(View.GONE);
            }
            holder.priceEffect.setText( StringUtils.GetFloatTwo(effectPrice));
            holder.hospitalLevel.setText(StringUtils.deleteSpace(effectDegree));
            holder.numberEffect.setText(StringUtils.deleteSpace(effectNumber));
        }
        return convertView;
    }

    /**
     * Static and holding no adapter state. It only caches one row's view lookups between getView
     * calls.
     */
    static class ViewHolder {
        public ImageView imageEffect;
        public TextView nameEffect;
        public LinearLayout effectView;
        public TextView subjectEffect;
        public TextView hospitalEffect;
        public BadgeView badgeView;
        public TextView priceEffect;
        public TextView hospitalLevel;
        public TextView numberEffect;
        public DonutProgress rateEffect;
    }

}
