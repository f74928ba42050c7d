/*
 * Binds a list of LoginBean entries to rows that show an avatar, a nickname and a check mark.
 * getView reuses inflated rows through a ViewHolder stored as the view tag. While type is true it
 * fills in the name and avatar, and it shows the check mark only on the row whose id equals
 * patientId. Calling setType turns off the name and avatar binding and refreshes the list, so
 * later binds touch only the check mark.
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
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class WhosCaseAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private List<LoginBean> list;
    public String patientId;
    /**
     * Starts true; setType is the only member that changes it, and only to false.
     */
    private Boolean type = true;

    public WhosCaseAdapter(Context context,List<LoginBean> list,String patientId) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.patientId = patientId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * One-way switch: after this call getView stops setting text and images, so recycled rows keep
     * whatever they last showed and newly inflated rows keep the layout's defaults.
     * notifyDataSetChanged makes every visible row rebind at once.
     */
    public void setType() {
        type = false;
        notifyDataSetChanged();
    }

    /**
     * Returns the boxed position, not the LoginBean, so callers that need the bean must index the
     * list themselves.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.activity_home_whoscase_item, parent, false);
            holder.imageHead = (ImageView) convertView.findViewById(R.id.image_home_share);
            holder.checkIv = (ImageView) convertView.findViewById(R.id.share_who_case);
            holder.textName = (TextView) convertView.findViewById(R.id.text_home_share);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty list gives a count of zero, so getView is not normally reached then; if
        // it were, the row would be returned unbound.
        if (list != null&&list.size() > 0) {
            LoginBean bean = list.get(position);
            if (type) {
                // A null avatar becomes an empty string, so Glide is asked for BASEIMGURL alone
                // and shows the head-portrait image if that load fails.
                String avatar = bean.getAvatar() == null ? "" : bean.getAvatar().toString();
                String name = list.get(position).getNickName() == null ? "" : list.get(position).getNickName().toString();
                holder.textName.setText(name);
                LogUtils.i("WhosCaseAdapter"+BaseUrl.BASEIMGURL+avatar);

                Glide.with(parent.getContext()).load(BaseUrl.BASEIMGURL+avatar)
                        .placeholder(R.mipmap.img_head_portrait).dontAnimate().error(R.mipmap.img_head_portrait).into(holder.imageHead);
            }
            // The check mark is set on every bind because a recycled row may still show it from
            // another position; INVISIBLE keeps its space so the row layout does not shift.
            if (!TextUtils.isEmpty(patientId)){

                if(list.get(position).getId().equals(patientId)){
                    holder.checkIv.setVisibility(View.VISIBLE);
                }else{
                    holder.checkIv.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.checkIv.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView imageHead,checkIv;
        public TextView textName;
    }
}
