/*
 * Supplies rows for CommunicationBean entries to an AdapterView such as a ListView. Each row shows
 * a masked customer name, an avatar loaded from BaseUrl.BASEIMGURL plus the avatar path, a read
 * badge, and a suggestion line chosen by business type. getView reuses row views through a
 * ViewHolder stored in the view's tag. The list is kept by reference, so after changing it the
 * caller must call notifyDataSetChanged.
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
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.BadgeView;

import java.util.List;

public class UsefulAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CommunicationBean> list;

    public UsefulAdapter(Context context, List<CommunicationBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the position itself, not the bean, so callers who need the item must index the list
     * they passed in.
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
        ViewHolder holder = null;
        // A row is inflated only when there is no view to recycle; its four child views are looked
        // up once and cached in the tag, and recycled rows read them back.
        if (convertView == null) {

            holder = new ViewHolder();
            // With a null root, layout attributes on the row's root element get no parent to apply
            // them.
            convertView = inflater.inflate(R.layout.activity_useful_item, null);
            holder.imageUseful = (ImageView) convertView.findViewById(R.id.image_useful);
            holder.textName = (TextView) convertView.findViewById(R.id.text_name);
            holder.textSuggest = (TextView) convertView.findViewById(R.id.text_suggest);
            holder.badgeView = (BadgeView) convertView.findViewById(R.id.badge_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list != null) {

            //取出 NAME 字段

            String myName;
            if (list.get(position).getCustomerName() == null) {
                myName = "";
            } else {
                myName = list.get(position).getCustomerName().toString();
            }

            if (!TextUtils.isEmpty(list.get(position).getIsRead())) {

                // Only the flags 0 and 1 change the badge; any other non-empty flag leaves the
                // recycled row's previous badge text.
                if (list.get(position).getIsRead().equals("0")) {
                    /*未读*/
                    holder.badgeView.setText("");
                } else if (list.get(position).getIsRead().equals("1")) {
                 /*已读*/
                    holder.badgeView.setText("0");
                }

            }

            holder.textName.setText(StringUtils.userNameReplaceWithStar(myName));
            String myImage;

            // A null avatar resets the image to the default head picture so a recycled row does
            // not keep the previous photo. Otherwise GlideImgManager loads the full URL and is
            // given that picture as both of its fallback images.
            if (list.get(position).getAvatar() != null) {
                myImage = list.get(position).getAvatar().toString();
                LogUtils.i("UsefulAdapter == " + BaseUrl.BASEIMGURL + myImage);

                GlideImgManager.glideLoader(parent.getContext(), BaseUrl.BASEIMGURL + myImage, R.mipmap.img_head_portrait, R.mipmap.img_head_portrait, holder.imageUseful);
            } else {
                holder.imageUseful.setImageResource(R.mipmap.img_head_portrait);
            }


            // A null getBuzType, like any other value, leaves the previous suggestion text.
            if ("1".equals(list.get(position).getBuzType())) {


                holder.textSuggest.setText("认为你的案例非常有用！");
            } else if ("2".equals(list.get(position).getBuzType())) {


                holder.textSuggest.setText("认为你的锦囊非常有用！");
            }


        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView imageUseful;
        public TextView textName;
        public TextView textSuggest;
        public BadgeView badgeView;
    }
}
