/*
 * Shows up to three SilkBagListBean.CommentsBean items in a RecyclerView, filling each row with
 * avatar, name, date and text. getVH inflates a row and wraps it in MyVH, whose fields ButterKnife
 * binds. setBindViewContent then reads the comment at the position from the inherited mList.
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
import com.ellafen.healthygourd.bean.SilkBagListBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;

public class DiseaseDetailContentCommonAdapter extends MyBaseRecycleAdapter<SilkBagListBean.CommentsBean, DiseaseDetailContentCommonAdapter.MyVH> {

    public DiseaseDetailContentCommonAdapter(Activity mAct) {
        super(mAct);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void setBindViewContent(DiseaseDetailContentCommonAdapter.MyVH viewHolder, int position) {
        SilkBagListBean.CommentsBean bean = mList.get(position);
        viewHolder.content.setText(bean.getContent() == null ? "" : bean.getContent());
        // A null name shows as empty text. Any other name goes through
        // StringUtils.userNameReplaceWithStar before display.
        viewHolder.name.setText(bean.getCustomerName() == null ? "" : StringUtils.userNameReplaceWithStar(bean.getCustomerName()));
        viewHolder.time.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(bean.getCreateTime())));
        LogUtils.i("锦囊列表评论列表图片地址==" + BaseUrl.BASEIMGURL + bean.getCustomerImg());
        // The avatar URL is the base image URL plus the customer's image path. The same small head
        // image is shown while loading and on error.
        GlideImgManager.glideLoader(mAct, BaseUrl.BASEIMGURL + bean.getCustomerImg(), R.mipmap.img_head_small, R.mipmap.img_head_small, viewHolder.headImg);
    }

    @Override
    public int getItemCount() {
        // The count is capped at three, so a list of five comments shows only the first three
        // rows, and a null list shows none.
        return mList == null ? 0 : mList.size() <= 3 ? mList.size() : 3;
    }

    @Override
    public DiseaseDetailContentCommonAdapter.MyVH getVH(ViewGroup parent, int viewType) {
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_healthsilk_list_item_comment, parent, false);
        return new DiseaseDetailContentCommonAdapter.MyVH(view);
    }

    public static class MyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.health_silk_list_item_circleimg)
        ImageView headImg;
        @BindView(R.id.health_silk_list_item_name)
        TextView name;
        @BindView(R.id.health_silk_list_item_time)
        TextView time;
        @BindView(R.id.health_silk_list_item_content)
        TextView content;


        public MyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
