/*
 * Shows one system notice's text and creation date. initView reads the "messageId" extra and
 * builds a request with the signed-in user's id and that message id. It hands the request to
 * SystemNoticeContentPrestenerImpl. The presenter answers through getSystemNoticeContentSucess,
 * which fills the two text views, or through fail, which shows a toast and closes the progress
 * dialog.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SystemNoticeContentBean;
import com.ellafen.healthygourd.contract.SystemNoticeContentContract;
import com.ellafen.healthygourd.prestener.SystemNoticeContentPrestenerImpl;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

public class ContentActivity extends BaseActivity<SystemNoticeContentContract.SystemNoticeContentPresenter> implements SystemNoticeContentContract.SystemNoticeContentView {
    @BindView(R.id.content_topBar)
    TopBar topBarContent;
    @BindView(R.id.tv_content)
    TextView systemContent;
    @BindView(R.id.text_time)
    TextView systemTime;

    private SystemNoticeContentPrestenerImpl systemNoticeContentPrestener;
    private RequestBean requestBean;

    @Override
    public void initView() {
        topBarContent.setTitle("系统通知详情");
        topBarContent.setRightTextGone();
        topBarContent.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // The caller must pass a "messageId" string extra, since toString is called on the result.
        String messageId = getIntent().getStringExtra("messageId").toString();
        systemNoticeContentPrestener = new SystemNoticeContentPrestenerImpl(this);
        requestBean = new RequestBean();

        // When no user is signed in, the login toast is shown but the request is still sent, with
        // no parameters.
        if(getAppUserBean() != null){
            requestBean.addParams("customerId",getAppUserBean().getId());
            if(!TextUtils.isEmpty(messageId)){
                requestBean.addParams("messageId",messageId);
            }
        }else {
            ToastUtil.showToast(activity,Constants.LOGIN_TOAST);
        }

        systemNoticeContentPrestener.getSystemNoticeContent(requestBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_notice_content;
    }

    @Override
    public void setPresenter(SystemNoticeContentContract.SystemNoticeContentPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity,msg);
        // Closes the progress dialog so a failed request does not leave it open.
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
    public void getSystemNoticeContentSucess(SystemNoticeContentBean Data) {
        // Both content and createTime must be present; if either is missing, both views are
        // blanked and a "no data" toast appears.
        if(Data.getContent() != null && Data.getCreateTime() != null){
            systemContent.setText(Data.getContent().toString());
            String time = Data.getCreateTime().toString();
            if(!TextUtils.isEmpty(time)){
                // The timestamp string is formatted with the pattern "MM月dd日" as month and day,
                // for example "03月15日".
                String dataAfter = DateUtils.timeStamp2Str(time, "MM月dd日");
                systemTime.setText(dataAfter);
            }else {
                systemTime.setText("");
            }
        }else {
            systemTime.setText("");
            systemContent.setText("");
            ToastUtil.showToast(activity,"暂无数据");
        }
    }
}
