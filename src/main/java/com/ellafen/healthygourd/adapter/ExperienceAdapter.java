/*
 * Fills the rows of a list widget with patient experience entries. setData stores the list and
 * asks for a redraw, and getCount sizes the list from it. getView builds or reuses a row view and
 * keeps its child views in a ViewHolder held as the view's tag. It then writes the avatar, masked
 * name, age, disease, formatted date, read badge and gender from the entry at that position.
 * Nothing is shown until setData has been called with a non-null list.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.PatientExperienceListBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.BadgeView;

import java.util.List;

public class ExperienceAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private PatientExperienceListBean data;
    /**
     * The rows shown; set only through setData and read by getCount and getView.
     */
    private List<PatientExperienceListBean.ContentBean> contentBean;


    public ExperienceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before any list is set the count is 0, so getView is not asked for rows.
        return contentBean == null ? 0 : contentBean.size();
    }

    public void setData(List<PatientExperienceListBean.ContentBean> Data) {
        // A null argument is ignored: the previous list stays and no refresh is sent.
        if (Data != null) {
            this.contentBean = Data;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and cached in the tag, so a reused
        // convertView skips the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_experience_item,
                    null);
            holder.imageExperience = (ImageView) convertView.findViewById(R.id.image_experience);
            holder.imageMale = (ImageView) convertView.findViewById(R.id.img_experience_male);
            holder.textName = (TextView) convertView.findViewById(R.id.text_name);
            holder.textAge = (TextView) convertView.findViewById(R.id.text_age);
            holder.badgeView = (BadgeView) convertView.findViewById(R.id.layout_badge);
            holder.textGender = (TextView) convertView.findViewById(R.id.text_gender);
            holder.textDiseaseName = (TextView) convertView.findViewById(R.id.disease_name);
            holder.textCreateDate = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry returns the row as it is, with whatever a previous bind wrote into it.
        if (contentBean == null || contentBean.get(position) == null) {
            return convertView;
        }

        // Avatars are stored as paths and joined to BASEIMGURL. The head portrait image is both
        // the placeholder and the error image, and it is set directly when there is no path.
        if (contentBean.get(position).getAvatar() != null) {
            GlideImgManager.glideLoader(parent.getContext(), BaseUrl.BASEIMGURL + contentBean.get(position).getAvatar(), R.mipmap.img_head_portrait, R.mipmap.img_head_portrait, holder.imageExperience);
        } else {
            holder.imageExperience.setImageResource(R.mipmap.img_head_portrait);
        }
        // Null fields become empty strings, so setText and the formatters never receive null.
        String name = contentBean.get(position).getRealName() == null ? "" : contentBean.get(position).getRealName().toString();
        String age = contentBean.get(position).getAge() == null ? "" : contentBean.get(position).getAge().toString();
        String diseaseName = contentBean.get(position).getDiseaseName() == null ? "" : contentBean.get(position).getDiseaseName();
        String createDate = contentBean.get(position).getCreateTime() == null ? "" : contentBean.get(position).getCreateTime().toString();
        holder.textName.setText(StringUtils.userNameReplaceWithStar(name));
        holder.textAge.setText(age);
        holder.textDiseaseName.setText(diseaseName);
        // The create time is passed in its string form and formatted with the pattern yyyy-MM-dd.
        holder.textCreateDate.setText(DateUtils.timeStamp2Str(createDate, "yyyy-MM-dd"));
        final String type = contentBean.get(position).getGender();
        // An isRead of 0 gives the badge empty text; null or any other value gives it "0".
        if (contentBean.get(position).getIsRead() != null && contentBean.get(position).getIsRead() == 0) {
            holder.badgeView.setText("");
        } else {
            holder.badgeView.setText("0");
        }
        // For gender codes, "1" sets the man icon and 男 and "2" sets the woman icon and 女. "3"
        // sets only the text 未知 and leaves the icon as it was. A null or empty code changes
        // neither view.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                holder.imageMale.setImageResource(R.mipmap.icon_man);
                holder.textGender.setText("男");
            } else if (type.equals("2")) {
                holder.imageMale.setImageResource(R.mipmap.icon_woman);
                holder.textGender.setText("女");
            } else if (type.equals("3")) {
                holder.textGender.setText("未知");
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of the child views found in activity_experience_item.
     */
    static class ViewHolder {
        public ImageView imageExperience;
        public ImageView imageMale;
        public TextView textName;
        public TextView textAge;
        public TextView textGender;
        public TextView textDiseaseName;
        public TextView textCreateDate;
        public BadgeView badgeView;
    }
}
