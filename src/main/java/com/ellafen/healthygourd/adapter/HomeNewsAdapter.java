/*
 * Feeds an AdapterView with news rows, showing at most ten NewsBean entries. Each row has an image
 * that Glide loads from BaseUrl.BASEIMGURL plus the item's img, a title and an author name. Rows
 * are reused through convertView, with a ViewHolder kept as the view's tag.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.NewsBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {

    private List<NewsBean> list;

    private Context Mycontext;

    private LayoutInflater inflater;

    public HomeNewsAdapter(Context context, List<NewsBean> list){
        this.list = list;
        this.Mycontext = context;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        // Caps the row count at ten: 4 items give 4 rows, and 25 items give 10.
        return list.size() <= 10 ? list.size() : 10;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when there is no view to recycle. Its looked-up views go into a
        // ViewHolder stored as the tag, and a recycled row reads them back, so findViewById runs
        // once per row.
        if (convertView == null){

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_new_item,null);
            holder.imageNew = (ImageView)convertView.findViewById(R.id.new_item_ig);
            holder.Title = (TextView)convertView.findViewById(R.id.new_item_title);
            holder.autor = (TextView)convertView.findViewById(R.id.new_item_autor);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        LogUtils.e("加载新闻图片地址 == " + BaseUrl.BASEIMGURL + list.get(position).getImg());
        // Image, title and author are set on every call, recycled or not, so a reused row shows
        // the data of its current position.
        Glide.with(Mycontext).load(BaseUrl.BASEIMGURL + list.get(position).getImg()).into(holder.imageNew);

        holder.Title.setText(list.get(position).getName());
        holder.autor.setText(list.get(position).getAuthorName());
        return convertView;
    }

    static class ViewHolder{

        public ImageView imageNew;

        public TextView Title;

        public TextView autor;

    }
}
