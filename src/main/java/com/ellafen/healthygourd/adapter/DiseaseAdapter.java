/*
 * Fills a list with one row per MyIllnessBean.ContentBean. Each row shows an image, a patient name
 * passed through StringUtils.userNameReplaceWithStar, a disease name, a date and a badge. Rows
 * appear only after getData supplies a non-null list; until then getCount is zero. Reused rows
 * take their ViewHolder back from the view tag. Each holder owns a Glide target that writes the
 * loaded picture into that holder's image view.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.MyIllnessBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.BadgeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class DiseaseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyIllnessBean.ContentBean> contentBean;
    private MyIllnessBean data;

    public DiseaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contentBean == null || contentBean == null ? 0 : contentBean.size();
    }

    /**
     * A null list is ignored and the rows shown stay as they were. A non-null list is kept by
     * reference.
     */
    public void getData(List<MyIllnessBean.ContentBean> contentBean) {
        if (contentBean != null) {
            this.contentBean = contentBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the bean, the same value as getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_disease_item, null);
            viewHolder.imageDisease = (ImageView) convertView.findViewById(R.id.image_disease);
            viewHolder.nameDisease = (TextView) convertView.findViewById(R.id.disease_name);
            viewHolder.typeDisease = (TextView) convertView.findViewById(R.id.disease_type);
            viewHolder.timeDisease = (TextView) convertView.findViewById(R.id.disease_time);
            viewHolder.badgeView = (BadgeView) convertView.findViewById(R.id.layout_badge);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (contentBean != null) {
            if (contentBean.get(position).getImages() != null) {
                // The image path is appended to BaseUrl.BASEIMGURL and loaded into the holder's
                // own target, with the default portrait as placeholder and error image. Loading
                // into the same target on a reused row replaces the request that target held
                // before.
                Glide.with(parent.getContext()).load(BaseUrl.BASEIMGURL + contentBean.get(position).getImages().toString()).placeholder(R.mipmap.img_head_portrait).error(R.mipmap.img_head_portrait).into(viewHolder.target);
            } else {
                // Clearing the target cancels any load still pending for this row, so an older
                // image cannot later overwrite the default portrait set next.
                Glide.clear(viewHolder.target);
                viewHolder.imageDisease.setImageResource(R.mipmap.img_head_portrait);
            }
            // An isRead of exactly 0 clears the badge text. A null or any other value sets it to
            // "0".
            if (contentBean.get(position).getIsRead() != null && contentBean.get(position).getIsRead() == 0) {
                viewHolder.badgeView.setText("");
            } else {
                viewHolder.badgeView.setText("0");
            }
            // Each null field becomes an empty string before display. A null creation time reaches
            // DateUtils.timeStamp2Str as an empty string, formatted with the pattern yyyy-MM-dd.
            String name;
            if (contentBean.get(position).getPatientName() == null) {
                name = "";
            } else {
                name = contentBean.get(position).getPatientName().toString();
            }

            String disease;
            if (contentBean.get(position).getDiseaseName() == null) {
                disease = "";
            } else {
                disease = contentBean.get(position).getDiseaseName().toString();
            }


            String time;
            if (contentBean.get(position).getCreateTime() == null) {
                time = "";
            } else {
                time = contentBean.get(position).getCreateTime().toString();
            }

            viewHolder.nameDisease.setText(StringUtils.userNameReplaceWithStar(name));
            viewHolder.typeDisease.setText(disease);
            String timeAfter = DateUtils.timeStamp2Str(time, "yyyy-MM-dd");
            viewHolder.timeDisease.setText(timeAfter);
        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView imageDisease;
        public TextView nameDisease;
        public TextView typeDisease;
        public TextView timeDisease;
        public BadgeView badgeView;

        /**
         * The target asks for a 50 by 50 resource and, on success or failure, sets the drawable on
         * this holder's imageDisease, which is assigned when the row is first inflated.
         */
        public SimpleTarget target = new SimpleTarget<GlideBitmapDrawable>(50, 50) {
            @Override
            public void onResourceReady(GlideBitmapDrawable bitmap, GlideAnimation glideAnimation) {
                //在这里添加一些图片加载完成的操作
                imageDisease.setImageDrawable(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure, the error drawable, here the default portrait, replaces the image.
                super.onLoadFailed(e, errorDrawable);
                imageDisease.setImageDrawable(errorDrawable);
            }
        };
    }
}
