/*
 * Shows unread counts for three message categories as badges and opens each category's screen on
 * tap. On every onResume it asks MessageCountPrestenerImpl for the logged-in user's counts, and
 * receiveMessageSucess writes them into the badges. Leaving through either the top bar back button
 * or the system back key sets result code 2 with an isShow extra of false.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.MessageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.MessageCountContract;
import com.ellafen.healthygourd.prestener.MessageCountPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.BadgeView;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * 我的消息
 */

public class InformationActivity extends BaseActivity implements MessageCountContract.messageCountView {

    @BindView(R.id.badge_useful)
    BadgeView badgeUseful;
    @BindView(R.id.badge_communicate)
    BadgeView badgeCommunicate;
    @BindView(R.id.badge_notice)
    BadgeView badgeNotice;
    @BindView(R.id.message_topBar)
    TopBar topBarMessage;

    /**
     * Declared but not read in the shown code; the counts come from the MessageBean passed to
     * receiveMessageSucess.
     */
    private int useCount, commentCount, messageCount;
    private RequestBean requestBean;
    private MessageBean bean;
    private MessageCountPrestenerImpl messageCountPrestener;
    /**
     * Always false when sent back; it carries the isShow extra for the calling screen.
     */
    private Boolean isShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_information;
    }

    @Override
    public void initView() {
        topBarMessage.setTitle("我的消息");
        topBarMessage.setRightTextGone();
        topBarMessage.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                isShow = false;//将isShow变回false
                data.putBoolean("isShow", isShow);

                //传回去
                Intent intent = new Intent();
                intent.putExtras(data);

                // Result code 2 with the isShow extra is how the caller learns this screen closed;
                // onBackPressed sends the same result.
                setResult(2, intent);//返回码和intent值传回
                finish();
            }
        });

        messageCountPrestener = new MessageCountPrestenerImpl(this, this);
    }

    @Override
    public void onBackPressed() {
        Bundle data = new Bundle();
        isShow = false;
        data.putBoolean("isShow", isShow);

        //传回去
        Intent intent = new Intent();
        intent.putExtras(data);

        // setResult must run before the activity finishes for the caller to receive it.
        setResult(2, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a user id no request is sent, and the badges keep whatever they showed before.
        if (getAppUserBean() == null || getAppUserBean().getId() == null) {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            return;
        }
        requestBean = new RequestBean();
        // Querying on every resume refreshes the badges after returning from any of the three
        // detail screens.
        requestBean.addParams("targetId", getAppUserBean().getId());
        messageCountPrestener.receiveMessage(requestBean);

    }

    private void initData(BadgeView badgeView, int num) {
        // Maps a count to badge text: 0 gives "0", 1 to 99 give the number, and anything else,
        // such as 150 or -1, gives "99+".
        if( num==0)
        {
            badgeView.setText("0");
        }
        else if (num < 100 && num > 0) {
            badgeView.setText(num + "");
        } else {
            badgeView.setText("99+");
        }
    }

    /**
     * 有用点
     */
    @OnClick(R.id.layout_function)
    public void goUseful() {
        ActivityUtils.startActivity(UsefulActivity.class);
    }


    /**
     * 交流评论
     */
    @OnClick(R.id.layout_communicate)
    public void goCommunicate() {
        ActivityUtils.startActivity(ComunicationActivity.class);
    }

    /**
     * 系统消息，查询系统消息
     */
    @OnClick(R.id.layout_system)
    public void goSystemNotice() {
        ActivityUtils.startActivity(SystemNoticeActivity.class);
    }

    @Override
    public void setPresenter(MessageCountContract.messageCountPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        hideProgress();

    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void receiveMessageSucess(MessageBean Data) {

        // A null result leaves all three badges unchanged.
        if(Data!=null) {

            bean = Data;
            if (!TextUtils.isEmpty(bean.getUseCount() + "")) {
                initData(badgeUseful, bean.getUseCount());
            }else {
                initData(badgeUseful, 0);
            }
            if (!TextUtils.isEmpty(bean.getCommentCount() + "")) {
                initData(badgeCommunicate, bean.getCommentCount());
            }else {
                initData(badgeCommunicate, 0);
            }
            if (!TextUtils.isEmpty(bean.getMessageCount() + "")) {
                initData(badgeNotice, bean.getMessageCount());
            }
            else {
                initData(badgeNotice,0);
            }
        }
    }
}
