/*
 * Shows LoginBean entries in a RecyclerView through MyBaseRecycleAdapter, which supplies mList and
 * mAct. getVH inflates health_archives_list_item into a MyViewHolder whose ButterKnife-bound
 * fields are filled by setBindViewContent. It sets the nickname, the age from birth, the avatar,
 * the gender and the blessing. Row taps are forwarded with the holder's layout position to the
 * listener given to setOnItemClickListener.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.bumptech.glide.Glide;

import java.util.Date;

public class HealthArchivesAdapter extends MyBaseRecycleAdapter<LoginBean, HealthArchivesAdapter.MyViewHolder> {

    /**
     * The listener set on this adapter, the last one set wins. A row tapped before any listener
     * is set throws NullPointerException.
     */
    private OnItemClickListener mListener;

    public HealthArchivesAdapter(Activity mAct) {
        super(mAct);
    }

    /**
     * Returns the entry at pos straight from mList; an index outside the list throws, as List.get
     * does.
     */
    public LoginBean getData(int pos) {
        return mList.get(pos);
    }

    @Override
    public MyViewHolder getVH(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches the view itself.
        View itemView = mAct.getLayoutInflater().inflate(R.layout.health_archives_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void setBindViewContent(MyViewHolder viewHolder, int position) {
        viewHolder.nickname.setText(mList.get(position).getNickName());
        if (mList.get(position).getBirth() != null) {
            // Birth is a numeric timestamp held as a string. It is parsed as a long, turned into
            // text by ParamStringUtils, parsed back to a Date by DateUtils and then passed to
            // getAge. A non-numeric value throws NumberFormatException.
            Date date = DateUtils.parseDate(ParamStringUtils.getTimeYYYY_MM_DD_HH_mm_ss(Long.parseLong(mList.get(position).getBirth())));
            viewHolder.age.setText(DateUtils.getAge(date));
        } else {
            viewHolder.age.setText("未知");
        }
        if (mList.get(position).getAvatar()!= null){
            // Glide loads BASEIMGURL plus the avatar path without animation, and shows
            // img_head_large while loading and on error.
            Glide.with(mAct).load(BaseUrl.BASEIMGURL+mList.get(position).getAvatar()).dontAnimate().error(R.mipmap.img_head_large).placeholder(R.mipmap.img_head_large).into(viewHolder.iv);
        }else {
            viewHolder.iv.setImageResource(R.mipmap.img_head_large);
        }
        // Gender "1" shows 男 with the man icon and "2" shows 女 with the woman icon. "3" and a null
        // gender both show 未知 with the man icon.
        if (mList.get(position).getGender() != null) {
            switch (mList.get(position).getGender()) {
                case "1":
                    viewHolder.sex.setText("男");
                    viewHolder.sex_iv.setImageResource(R.mipmap.icon_man);
                    break;
                case "2":
                    viewHolder.sex.setText("女");
                    viewHolder.sex_iv.setImageResource(R.mipmap.icon_woman);
                    break;
                case "3":
                    viewHolder.sex.setText("未知");
                    viewHolder.sex_iv.setImageResource(R.mipmap.icon_man);
                    break;
            }
        } else {
            viewHolder.sex.setText("未知");
            viewHolder.sex_iv.setImageResource(R.mipmap.icon_man);

        }

        // A null blessing shows the fixed text 祝福语.
        viewHolder.message.setText(mList.get(position).getBlessing() == null ? "祝福语" : mList.get(position).getBlessing());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.health_archives_list_item_iv)
        ImageView iv;
        @BindView(R.id.health_archives_list_item_age)
        TextView age;
        @BindView(R.id.health_archives_list_item_nickname)
        TextView nickname;
        @BindView(R.id.health_archives_list_item_sex)
        TextView sex;
        @BindView(R.id.health_archives_list_item_message)
        TextView message;
        @BindView(R.id.health_archives_list_item_sex_iv)
        ImageView sex_iv;

        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class. The
         * row click then reports getLayoutPosition(), the position as currently laid out.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 将点击事件监听赋值给全局的监听
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.mListener = itemOnClickListener;
    }
}
