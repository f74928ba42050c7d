/*
 * Fills a list with one row per CommunicationBean, showing an avatar, a name passed through
 * StringUtils.userNameReplaceWithStar, the content text and a badge. getView reuses a recycled row
 * and takes its ViewHolder back from the view tag. Otherwise it inflates a new row and caches the
 * four child views in a new holder. The bean list is held by reference.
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
import com.ellafen.healthygourd.utils.StringUtils;

import java.util.List;

public class CommmunicationAdapter extends BaseAdapter {
  private List<CommunicationBean> list = null;
    private LayoutInflater inflater;
    public CommmunicationAdapter(Context context, List<CommunicationBean> communicationBeen){
        this.list = communicationBeen;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the bean, the same value as getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only on first inflate and kept in the tag, so reused rows skip
        // findViewById.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_communication_item, null);
            viewHolder.imageCommunication = (ImageView) convertView.findViewById(R.id.image_communication);
            viewHolder.tvame = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvSuggest =(TextView) convertView.findViewById(R.id.tv_suggest);
            viewHolder.badgeView = (TextView) convertView.findViewById(R.id.badge_view);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommunicationBean communicationBean = list.get(position);
        String name;
        // A null name or content is shown as empty text.
        if (communicationBean.getCustomerName() == null) {
            name = "";
        } else {
            name = communicationBean.getCustomerName().toString();
        }
        
        String content;
        if (communicationBean.getContent() == null) {
            content = "";
        } else {
            content = communicationBean.getContent().toString();
        }

        // A read state of "0" clears the badge text and "1" sets it to "0". An empty or other
        // value leaves the badge untouched, so a reused row keeps the text of the row it showed
        // before.
        if (!TextUtils.isEmpty(communicationBean.getIsRead())) {
            if (communicationBean.getIsRead().equals("0")) {
                viewHolder.badgeView.setText("");
            } else if (communicationBean.getIsRead().equals("1")) {
                viewHolder.badgeView.setText("0");
            }
        }

        viewHolder.tvame.setText(StringUtils.userNameReplaceWithStar(name));
        // A present avatar path is appended to BaseUrl.BASEIMGURL and loaded through
        // GlideImgManager, with the default portrait as both placeholder and error image. Without
        // a path, the default portrait is set directly.
        if (communicationBean.getAvatar() != null) {
            GlideImgManager.glideLoader(parent.getContext(), BaseUrl.BASEIMGURL + communicationBean.getAvatar().toString(), R.mipmap.img_head_portrait, R.mipmap.img_head_portrait, viewHolder.imageCommunication);
        } else {
            viewHolder.imageCommunication.setImageResource(R.mipmap.img_head_portrait);
        }
        viewHolder.tvSuggest.setText(content);
        return convertView;
    }
    static class ViewHolder {
        public ImageView imageCommunication;
        public TextView tvame;
        public TextView tvSuggest;
        public TextView badgeView;
    }
}
