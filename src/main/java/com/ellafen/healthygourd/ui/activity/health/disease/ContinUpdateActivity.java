/*
 * Shows one read-only progress update and lets a logged-in user mark it useful, comment on it,
 * reply to others or delete their own comments. getData asks the presenter for the record by the
 * intent id. The presenter answers through setDataSucc, which stores trackBean and redraws the
 * page, or through setDataFail. Every useful, comment or delete action needs trackBean or the id,
 * and ends by calling getData again so the counts and lists come from the server. The shared
 * fields commentBean, isUserUseful and usefulId carry state between a click and the request it
 * builds.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ContinuUpdateContract;
import com.ellafen.healthygourd.prestener.ContinuUpdatePrestenerImpl;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 疗效与药效持续更新详情 (只读)：日期、目前效果、不良反应、图片，下面是 "有用" 和评论 (CommmentFragment)。
 * 可以点有用 / 取消有用、评论、回复别人的评论、删除自己的评论。extra "id" 为这条更新 (track) 的 id。
 * 通知里 buzType "1" 是持续更新，所以有用、评论都用 type 1。
 */
public class ContinUpdateActivity extends BaseActivity implements ContinuUpdateContract.UpdateDetailView {

    FrameLayout flContent;
    TopBar topbarlayout;
    SuperTextView pesticideAddDateStv;
    SuperTextView pesticideAddEffectStv;
    TextView pesticideAddCurrentEffectTxt;
    SuperTextView pesticideAddAdverseReationLevelStv;
    TextView pesticideAddAdverseReationTxt;
    RecyclerView pesticideAddImageRv;
    TextView tvUseful;
    TextView tvComment;
    TwinklingRefreshLayout refreshLayout;
    TextView tvSend;
    EditText edtSend;

    private String id;
    private ContinuUpdatePrestenerImpl continuUpdatePrestener;
    private ContinuUpdateDetailBean.TrackBean trackBean;
    private CommmentFragment fragment;
    private ImagePickerAdapter imagesAdapter;
    private ContinuUpdateDetailBean.TrackBean.CommentsBean commentBean;//回复哪条评论, null 为直接评论
    boolean isUserUseful = false;// 当前用户是否点了有用
    /**
     * The id of the current user's own useful record, or null when they have none. It is sent with
     * the useful request so that record can be identified.
     */
    Integer usefulId;

    public static void gotoThisAct(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivity(ContinUpdateActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contin_update;
    }

    @Override
    public void initView() {
        // An empty or missing id makes every getData call toast an error and stop without a
        // request.
        id = getIntent().getStringExtra("id");
        topbarlayout.setTitle("疗效与药效持续更新");
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarlayout.setRightTextGone();
        pesticideAddDateStv.setLeftString("日期");
        pesticideAddEffectStv.setLeftString("目前效果");
        pesticideAddAdverseReationLevelStv.setLeftString("不良反应程度");

        initImagesPicker();
        // Shows the images read-only in four columns; tapping one opens a preview of the adapter's
        // current list.
        pesticideAddImageRv.setLayoutManager(new FullyGridLayoutManager(this, 4));
        pesticideAddImageRv.setHasFixedSize(true);
        imagesAdapter = new ImagePickerAdapter(this, new ArrayList<ImageItem>());
        imagesAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                gotoPreviewImageAct(imagesAdapter.getImages(), position);
            }
        });
        pesticideAddImageRv.setAdapter(imagesAdapter);

        // Reuses the comment fragment already in the container, for example after the activity is
        // recreated, so a second copy is not added. commitAllowingStateLoss lets the commit go
        // through even after the state has been saved.
        fragment = (CommmentFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new CommmentFragment();
            fragmentTransaction.add(R.id.fl_content, fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        // The listener is attached whether the fragment was found or newly created.
        fragment.setOnClickCommentListener(new CommmentFragment.OnClickCommentListener() {
            @Override
            public void onClickItem(ContinuUpdateDetailBean.TrackBean.CommentsBean data) {
                // A logged-out user goes straight to login; unlike clickUseful, no toast is shown
                // first.
                if (!GetIsLogin()) {
                    LoginRegisterActivity.gotoThisAct(new Bundle());
                } else if (getUID().equals(data.getReplyId())) {
                    showDeleteDialog(data);
                } else {
                    // Remembers the comment being answered, so commentData sends its author as the
                    // recipient.
                    commentBean = data;
                    showInputEdt(data.getReplayName());
                }
            }
        });

        // The Done and Send keyboard actions submit the comment. Returning false leaves the
        // editor's default handling of the action in place.
        edtSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    commentData(edtSend.getText().toString().trim());
                }
                return false;
            }
        });

        initRefresh(refreshLayout);
        // Load-more is turned off because the page shows a single record; pull-to-refresh reloads
        // it without the loading dialog.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData(false);
            }
        });

        // The presenter must exist before getData, because getData calls it directly; the first
        // load shows the loading dialog.
        continuUpdatePrestener = new ContinuUpdatePrestenerImpl(this, this);
        getData(true);
    }

    private void getData(boolean showLoading) {
        if (TextUtils.isEmpty(id)) {
            // Stops the refresh spinner as well, since this path can be reached from a
            // pull-to-refresh.
            refreshLayout.finishRefreshing();
            ToastUtil.showToast(this, Constants.ErrorToast_one);
            return;
        }
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("id", id);
        continuUpdatePrestener.getData(requestBean, showLoading);
    }

    private void refreshView(ContinuUpdateDetailBean.TrackBean bean) {
        // Uses freshTime when the server sends it, and falls back to updateTime otherwise.
        Long time = bean.getFreshTime() != null ? bean.getFreshTime() : bean.getUpdateTime();
        pesticideAddDateStv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(time));
        pesticideAddEffectStv.setRightString(ParamStringUtils.getEffect(bean.getEffect()));
        pesticideAddCurrentEffectTxt.setText(bean.getDescription() == null ? "" : bean.getDescription());
        // isSideEffect 2 为有不良反应
        if (bean.getIsSideEffect() == 2) {
            pesticideAddAdverseReationLevelStv.setRightString(ParamStringUtils.getDegree(bean.getDegree()));
            pesticideAddAdverseReationTxt.setText(bean.getBadDescription() == null ? "" : bean.getBadDescription());
            pesticideAddAdverseReationTxt.setVisibility(View.VISIBLE);
        } else {
            pesticideAddAdverseReationLevelStv.setRightString("无");
            pesticideAddAdverseReationTxt.setVisibility(View.GONE);
        }
        // The server stores images as one string, which StringUtils splits into image items for
        // the grid.
        imagesAdapter.setImages(StringUtils.getSplitImage(bean.getImgs()));

        /****有用数量, 当前用户是否点过*****/
        isUserUseful = false;
        // Both flags are reset on every refresh, so a useful record from an earlier load cannot
        // stay marked after it is removed.
        usefulId = null;
        int usefulCount = 0;
        // The count is the list size. The loop stops at the first record whose useId, turned into
        // a string, equals the current uid.
        if (bean.getUsefuls() != null) {
            usefulCount = bean.getUsefuls().size();
            for (ContinuUpdateDetailBean.TrackBean.UsefulsBean usefulsBean : bean.getUsefuls()) {
                if (getUID().equals(usefulsBean.getUseId() + "")) {
                    isUserUseful = true;
                    usefulId = usefulsBean.getId();
                    break;
                }
            }
        }
        tvUseful.setText("有用 " + usefulCount);
        // The icon is the filled "useful" icon only when the current user's record was found.
        tvUseful.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(isUserUseful ? R.mipmap.icon_useful_small : R.mipmap.icon_unuseful), null, null, null);
        /****评论数量*****/
        tvComment.setText("评论 " + (bean.getComments() == null ? 0 : bean.getComments().size()));
        // The comment fragment gets both lists, so it redraws together with the counters above.
        fragment.setData(bean.getComments(), bean.getUsefuls());
    }

    /**
     * Needs a logged-in user and a loaded trackBean. It sends the state from before the click, so
     * the server decides whether to add or remove the record; the result arrives in setUesFul.
     */
    void clickUseful() {
        if (!GetIsLogin()) {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
            return;
        }
        if (trackBean == null) {
            ToastUtil.showToast(this, "数据获取失败，请您重新获取");
            return;
        }
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("type", 1);
        requestBean.addParams("buzId", trackBean.getId());
        requestBean.addParams("useId", getUID());
        // isUse 为点击前的状态 (1 已点过有用, 这次是取消), useFulId 为已有的那条有用记录
        requestBean.addParams("isUse", isUserUseful ? 1 : 0);
        requestBean.addParams("useFulId", usefulId);
        requestBean.addParams("userType", "1");
        continuUpdatePrestener.useful(requestBean, true);
    }

    /**
     * Clears any pending reply target, so the next send is a plain comment on the update.
     */
    void clickComment() {
        if (!GetIsLogin()) {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
            return;
        }
        commentBean = null;
        showInputEdt("");
    }

    void clickTvSend() {
        if (!GetIsLogin()) {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
            return;
        }
        // Sends the trimmed text; commentData checks that trackBean is loaded and the text is not
        // empty.
        commentData(edtSend.getText().toString().trim());
    }

    //name 不为空时是回复这个人
    private void showInputEdt(String name) {
        // A reply hint shows the other user's name masked by StringUtils; an empty name gives the
        // plain comment hint.
        edtSend.setHint(TextUtils.isEmpty(name) ? "评论" : "回复:" + StringUtils.userNameReplaceWithStar(name));
        edtSend.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSend, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Needs a loaded trackBean and non-empty content; otherwise it shows a toast and sends
     * nothing.
     */
    private void commentData(String content) {
        if (trackBean == null) {
            ToastUtil.showToast(this, "请刷新界面");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "内容不能为空");
            return;
        }
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("type", 1);
        requestBean.addParams("buzId", trackBean.getId());
        // 回复时对方是那条评论的作者；直接评论时对方留空 (这条更新的主人)
        requestBean.addParams("customerId", commentBean == null ? "" : commentBean.getReplyId());
        requestBean.addParams("customerName", commentBean == null ? "" : commentBean.getReplayName());
        // The current user is stored as the replyId, which is the field onClickItem later matches
        // against to offer deletion.
        requestBean.addParams("replyId", getUID());
        requestBean.addParams("replayName", getAppUserBean() == null ? "" : getAppUserBean().getNickName());
        requestBean.addParams("userType", "1");
        requestBean.addParams("content", content);
        continuUpdatePrestener.comment(requestBean, true);
    }

    /**
     * Deletion waits for confirmation; the cancel button simply dismisses the dialog.
     */
    private void showDeleteDialog(final ContinuUpdateDetailBean.TrackBean.CommentsBean data) {
        new AlertDialog.Builder(this).setMessage("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestBean requestBean = new RequestBean();
                requestBean.addParams("id", data.getId());
                requestBean.addParams("userId", getUID());
                requestBean.addParams("type", 1);
                // Uses the intent id as a string if the record has not loaded yet, so the request
                // always has a buzId.
                requestBean.addParams("buzId", trackBean == null ? id : trackBean.getId() + "");
                continuUpdatePrestener.deleteComment(requestBean);
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void setDataSucc(ResponseData<ContinuUpdateDetailBean> data) {
        // The refresh spinner stops before the result is checked, so it also stops when no track
        // comes back.
        refreshLayout.finishRefreshing();
        if (data.getResult().getTrack() == null) {
            ToastUtil.showToast(this, Constants.ErrorToast_one);
            return;
        }
        // trackBean is only set on a successful load, and clickUseful and commentData depend on
        // it.
        trackBean = data.getResult().getTrack();
        refreshView(trackBean);
    }

    @Override
    public void setDataFail() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void setUesFul(ResponseData<ContinuUpdateDetailBean.TrackBean.UsefulsBean> commentsBean) {
        hideProgress();
        // 重新获取, 有用列表和当前用户的状态都以服务器为准
        getData(false);
    }

    @Override
    public void setCommentData(ContinuUpdateDetailBean.TrackBean.CommentsBean data) {
        hideProgress();
        // The reply toast has to be chosen before commentBean is cleared below.
        if (commentBean != null && !TextUtils.isEmpty(commentBean.getReplayName())) {
            ToastUtil.showToast(this, "回复" + StringUtils.userNameReplaceWithStar(commentBean.getReplayName()) + "成功");
        } else {
            ToastUtil.showToast(this, "评论成功");
        }
        // Resets the reply target, the text and the hint, so the next send is a plain comment.
        commentBean = null;
        edtSend.setText("");
        edtSend.setHint("评论");
        ActivityUtils.closeSyskeyBroad();
        getData(false);
    }

    @Override
    public void deleteCommentSucess(String msg) {
        hideProgress();
        ToastUtil.showToast(this, "删除成功");
        getData(false);
    }

    @Override
    public void setPresenter(ContinuUpdateContract.UpdateDetailPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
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
        // Also ends pull-to-refresh, so every response that hides progress stops the spinner as
        // well.
        closeProgressDialog();
        refreshLayout.finishRefreshing();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter before the activity is torn down.
        continuUpdatePrestener.unsubscribe();
        super.onDestroy();
    }
}
