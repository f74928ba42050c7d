/*
 * Shows the comments of a SilkBagListBean in a RecyclerView built on MyBaseRecycleAdapter, capped
 * at three rows. getVH inflates the comment row into a MyVH, whose views Butter Knife binds in its
 * constructor. setBindViewContent then fills that holder from CommentsData at the given position,
 * masking the name, formatting the time and loading the avatar through the base class's mAct.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.util.List;

public class HealthSilkListContentAdapter extends MyBaseRecycleAdapter<SilkBagListBean.CommentsBean,HealthSilkListContentAdapter.MyVH> {
    /**
     * Only the reference is stored, so later changes to the caller's list show on the next bind.
     */
    private List<SilkBagListBean.CommentsBean> CommentsData;
    private Context MyContext;


    public HealthSilkListContentAdapter(Activity mAct, List<SilkBagListBean.CommentsBean> commentsData, Context myContext) {
        super(mAct);
        this.CommentsData = commentsData;
        this.MyContext = myContext;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void setBindViewContent(MyVH viewHolder, int position) {

        // Positions stay below getItemCount, which is at most three, so only the first three
        // entries are ever read.
        SilkBagListBean.CommentsBean bean = CommentsData.get(position);
        if (bean != null){

            viewHolder.content.setText(bean.getContent() == null ? "" : bean.getContent());
            // A null name shows as empty text; any other name is passed through
            // StringUtils.userNameReplaceWithStar before display.
            viewHolder.name.setText(bean.getCustomerName() == null ? "" : StringUtils.userNameReplaceWithStar(bean.getCustomerName()));

            // A null or empty createTime shows a fixed placeholder text. Any other value is parsed
            // as a long and formatted by ParamStringUtils.getTimeYYYY_MM_DD, so a non-numeric
            // string throws NumberFormatException.
            if (TextUtils.isEmpty(bean.getCreateTime())){

                viewHolder.time.setText("未知");
            }else {

                viewHolder.time.setText(ParamStringUtils.getTimeYYYY_MM_DD(Long.valueOf(bean.getCreateTime())));
            }

            //加载图片
            LogUtils.i("锦囊列表评论列表图片地址=="+BaseUrl.BASEIMGURL + bean.getCustomerImg());
            // The avatar URL is BaseUrl.BASEIMGURL followed by customerImg, and
            // R.mipmap.img_head_small is passed for both drawable arguments.
            GlideImgManager.glideLoader(mAct, BaseUrl.BASEIMGURL + bean.getCustomerImg(), R.mipmap.img_head_small,
                    R.mipmap.img_head_small, viewHolder.headImg);

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise the count is the smaller of the size and 3. For
        // example, 5 comments give 3 rows and 2 comments give 2.
        return CommentsData == null ? 0 : (CommentsData.size() > 3 ? 3 : CommentsData.size());
    }

    @Override
    public MyVH getVH(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = mAct.getLayoutInflater().inflate(R.layout.adapter_healthsilk_list_item_comment, parent, false);
        HealthSilkListContentAdapter.MyVH vh = new HealthSilkListContentAdapter.MyVH(view);
        return vh;
    }

    public static class MyVH extends RecyclerView.ViewHolder{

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
            ButterKnife.bind(this,itemView);
        }
    }
}
