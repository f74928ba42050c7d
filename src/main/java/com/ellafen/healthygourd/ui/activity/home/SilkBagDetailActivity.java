/*
 * Shows the detail screen for one silk bag. It reads the list item passed in the intent, asks
 * SilkBagDetailPrestenerImpl for the detail, and on success RefreshView fills the text fields, the
 * image grid, the useful count and the comment fragment. A second presenter,
 * CommentAndUsefulPrestenerImpl, sends comments, deletions and useful toggles; its callbacks
 * either patch detailBean in place and redraw, or call GetData again to reload. detailBean,
 * commentBean, isUserUseful and usefulId are shared between these paths, so the useful and comment
 * actions only go out once a detail has arrived.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SilkbagListByDiseaseIdBean;
import com.ellafen.healthygourd.contract.CommentAndUsefulContract;
import com.ellafen.healthygourd.contract.SilkBagDetailContract;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.CommentAndUsefulPrestenerImpl;
import com.ellafen.healthygourd.prestener.SilkBagDetailPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.CommmentFragmentTwo;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the detail view contract so the presenter can report the loaded bean, errors and
 * progress back here.
 */
public class SilkBagDetailActivity extends BaseActivity implements SilkBagDetailContract.SilkBagDetailView {
    /**
     * 关联疾病按钮
     */
    @BindView(R.id.silkbag_detail_relation)
    ImageView igRelation;
    /**
     * 锦囊图片列表
     */
    @BindView(R.id.silkbag_detail_image_rv)
    RecyclerView silkBagDetail_ry;
    /**
     * 疾病名称
     */
    @BindView(R.id.silkbag_detail_disname)
    TextView diseaseName;
    /**
     * 原因
     */
    @BindView(R.id.silkbag_detail_reason)
    TextView reason;
    /**
     * 经验
     */
    @BindView(R.id.silkbag_detail_ex)
    TextView exp;
    /**
     * 预防
     */
    @BindView(R.id.silkbag_detail_prevention)
    TextView remark;
    /**
     * 选择
     */
    @BindView(R.id.silkbag_detail_choice)
    TextView decision;
    /**
     * 有用
     */
    @BindView(R.id.update_item_usefull_tv)
    TextView userfullnumber;
    /**
     * 交流
     */
    @BindView(R.id.update_item_communicate_tv)
    TextView communbunber;
    /**
     * Shared parameter holder: GetData adds userType and id to it, UserfullOnclick clears and
     * refills it, and commentData swaps in a new instance.
     */
    private RequestBean requestBean;
    private SilkBagDetailPrestenerImpl silkBagDetailImpl;
    /**
     * Item passed in the intent under the key "id"; its id is sent as buzId in every comment,
     * delete and useful request.
     */
    private SilkbagListByDiseaseIdBean patientBean;
    /**
     * Last detail from the server; it stays null until GetSilkBagDetailSucess runs, and a comment
     * success appends to its comment list directly.
     */
    private HealthSilkBagDetailBean detailBean;


    /**
     * 图片
     */
    private ImagePickerAdapter mAdapter;
    /**
     * Backing list for mAdapter, which RefreshView clears and refills with full image URLs.
     */
    private List<ImageItem> data;

    /**
     * 评论与有用
     */
    private CommmentFragmentTwo fragment;
    /**
     * Comment being replied to; null means a top-level comment, which changes whom commentData
     * addresses and which toast setCommentData shows.
     */
    private ContinuUpdateDetailBean.TrackBean.CommentsBean commentBean;
    private CommentAndUsefulPrestenerImpl commentAndUsefulPrestener;
    /**
     * Id of the current user's useful record, sent as useFulId; null when the user's id is not in
     * the useful list.
     */
    Integer usefulId;
    /**
     * Set by RefreshView when the current user's id is in the useful list, and sent by
     * UserfullOnclick as isUse 1 or 0.
     */
    boolean isUserUseful = false;
    /**
     * Kept so the delete confirm is built once and is never shown twice at the same time.
     */
    private AlertDialog alertDialog;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edt_send)
    EditText edtSend;

    /**
     * Wires both presenters, the image grid, the comment fragment and the reply box, and starts
     * the first detail request.
     */
    @Override
    public void initView() {

        //获取传递过来的数据
        try {
            // If the intent has no extras, getExtras returns null and this call throws, so an
            // empty bean is used instead.
            patientBean = this.getIntent().getExtras().getParcelable("id");
        } catch (Exception e) {
            patientBean = new SilkbagListByDiseaseIdBean();
        }
        silkBagDetailImpl = new SilkBagDetailPrestenerImpl(this, this);
        requestBean = new RequestBean();
        GetData();
        //配置rv
        //图片
        initImagesPicker();
        // Four images per row.
        silkBagDetail_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        silkBagDetail_ry.setHasFixedSize(true);
        data = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, data);
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intentPreview = new Intent(activity, MyImagePreviewActivity.class);
                    // Passes the adapter's whole image list and the tapped index, so the preview
                    // opens on that picture.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    activity.startActivityForResult(intentPreview, 10);
                } catch (Exception e) {
                    LogUtils.e("zns", "" + e.getLocalizedMessage());
                }

            }
        });
        silkBagDetail_ry.setAdapter(mAdapter);

        //评论&沟通
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is looked up first, so a recreated activity reuses the one the fragment
        // manager restored instead of adding a second copy.
        fragment = (CommmentFragmentTwo) getSupportFragmentManager().findFragmentById(R.id.silkbag_detail_content);
        if (fragment == null) {
            fragment = new CommmentFragmentTwo();
            fragmentTransaction.add(R.id.silkbag_detail_content, fragment);
        }
        fragmentTransaction.show(fragment);
        // commitAllowingStateLoss lets the add go through even if state was already saved. Because
        // the fragment is found or added every time initView runs, setData in RefreshView always
        // has a target.
        fragmentTransaction.commitAllowingStateLoss();
        // Tapping a comment row in the fragment makes it the reply target; logged-out users are
        // sent to login instead.
        fragment.setOnClickCommentListener(new CommmentFragmentTwo.OnClickCommentListener() {
            @Override
            public void onClickItem(ContinuUpdateDetailBean.TrackBean.CommentsBean commentListBean) {
                if (GetIsLogin()) {
                    commentBean = commentListBean;
                    showInputEdt(commentListBean.getReplayName());
                } else {
                    LoginRegisterActivity.gotoThisAct(new Bundle());
                }
            }
        });

        commentAndUsefulPrestener = new CommentAndUsefulPrestenerImpl(new CommentAndUsefulContract.CommentAndUsefulView() {
            @Override
            public void setCommentData(ContinuUpdateDetailBean.TrackBean.CommentsBean data) {
                // With a named reply target the toast names that person, so a reply to "A" shows
                // "评论A成功"; otherwise it is the plain "评论成功".
                if (commentBean != null && commentBean.getReplayName() != null && !TextUtils.isEmpty(commentBean.getReplayName())) {
                    ToastUtil.showToast(getActivity(), "评论" + commentBean.getReplayName() + "成功");
                } else {
                    ToastUtil.showToast(getActivity(), "评论成功");
                }
                // Hides the box again and clears it, so the next open starts empty.
                edtSend.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
                edtSend.setText("");
                //存在评论
                if (data != null) {
                    if (detailBean.getCommentList() != null) {
                        detailBean.getCommentList().add(data);
                    } else {
                        detailBean.setCommentList(new ArrayList<ContinuUpdateDetailBean.TrackBean.CommentsBean>());
                        detailBean.getCommentList().add(data);
                    }
                    RefreshView(detailBean);
                }

            }

            @Override
            public void deleteCommentSucess(String message) {
                ToastUtil.showToast(activity, "删除成功");
                // After a delete the whole detail is fetched again rather than edited locally.
                GetData();
            }

            @Override
            public void setUesFul(ContinuUpdateDetailBean.TrackBean.UsefulsBean data) {
                // A useful toggle also reloads, so the count, the icon, isUserUseful and usefulId
                // come back fresh from the server.
                GetData();

            }

            @Override
            public void setPresenter(CommentAndUsefulContract.CommentAndUsefulPrestener presenter) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(getActivity(), msg);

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
        }, this);
        // The box starts hidden; tvSend is the visible entry point until showInputEdt swaps the
        // two.
        edtSend.setVisibility(View.GONE);
        edtSend.setHint("回复");
        edtSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action sends; returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentData(edtSend.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Get数据
     */
    private void GetData() {
        if (TextUtils.isEmpty(patientBean.getId() + "")) {
            ToastUtil.showToast(this, Constants.ErrorToast_one);
        } else {
            // Only user_type 2 maps to userType "2"; every other value sends "1".
            if (patientBean.getUser_type() == 2) {
                requestBean.addParams("userType", "2");
            } else {
                requestBean.addParams("userType", "1");
            }
            requestBean.addParams("id", patientBean.getId());
            // The presenter answers through GetSilkBagDetailSucess or fail.
            silkBagDetailImpl.GetSilkBagDetail(requestBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_silkbagdetail_layout;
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
    public void setPresenter(SilkBagDetailContract.SilkBagDetailPrestener presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void GetSilkBagDetailSucess(HealthSilkBagDetailBean Bean) {
        // A null bean leaves detailBean as it was, so the screen keeps whatever it showed before.
        if (Bean == null) {
            ToastUtil.showToast(this, Constants.ErrorToast_one);
        } else {
            detailBean = Bean;
            RefreshView(detailBean);
        }
    }

    /**
     * Redraws every part of the screen from Bean and recomputes the useful state; it runs after
     * each load and after a local comment append.
     */
    private void RefreshView(HealthSilkBagDetailBean Bean) {
        //type控制

        if (TextUtils.isEmpty(Bean.getType())) {
            igRelation.setVisibility(View.GONE);

        } else {
            if (Bean.getType().equals("1")) {
                igRelation.setVisibility(View.GONE);
            } else {
                igRelation.setVisibility(View.VISIBLE);
            }
        }
        // Null or empty fields become "", so setText never receives null.
        diseaseName.setText(TextUtils.isEmpty(Bean.getDiseaseName()) ? "" : Bean.getDiseaseName());
        reason.setText(TextUtils.isEmpty(Bean.getReason()) ? "" : Bean.getReason());
        exp.setText(TextUtils.isEmpty(Bean.getExp()) ? "" : Bean.getExp());
        remark.setText(TextUtils.isEmpty(Bean.getRemark()) ? "" : Bean.getRemark());
        decision.setText(TextUtils.isEmpty(Bean.getDecision()) ? "" : Bean.getDecision());
        //展示图片
        if (!TextUtils.isEmpty(Bean.getImages())) {
            String[] imgarray = Bean.getImages().split("\\;");
            data.clear();
            for (String imag : imgarray) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = BaseUrl.BASEIMGURL + imag;
                data.add(imageItem);
            }
            mAdapter.setImages(data);
        }
        //判断是否有有用
        isUserUseful = false;
        usefulId = null;
        if (Bean.getUsefulList() != null) {
            userfullnumber.setText("有用 " + Bean.getUsefulList().size());
            for (ContinuUpdateDetailBean.TrackBean.UsefulsBean bean : Bean.getUsefulList()) {
                // Matches by comparing getUID() with useId as text; the scan stops at the first
                // match.
                if (getUID().equals(bean.getUseId() + "")) {
                    isUserUseful = true;
                    usefulId = bean.getId();
                    break;
                }
            }
        } else {
            userfullnumber.setText("有用 " + 0);
            isUserUseful = false;
            usefulId = null;
        }
        // The icon tells the user whether they have already marked this as useful.
        if (isUserUseful) {
            userfullnumber.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_useful_small), null, null, null);
        } else {
            userfullnumber.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_unuseful), null, null, null);
        }

        // A missing comment list counts as zero.
        if (Bean.getCommentList() == null) {
            communbunber.setText("沟通 0");
        } else {
            communbunber.setText("沟通 " + Bean.getCommentList().size());
        }
        // The comment fragment renders the comments from the same bean.
        fragment.setData(Bean);
    }

    //关联疾病事件
    @OnClick(R.id.silkbag_detail_relation)
    public void RelationOnclick() {
        // A loaded detail is needed for the disease id, which goes to RelationDiseaseActivity as
        // the string extra "diseaseId".
        if (detailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("diseaseId", detailBean.getDiseaseId() + "");
            ActivityUtils.startActivity(RelationDiseaseActivity.class, bundle);
        } else {
            ToastUtil.showToast(this, "获取信息失败");
        }
    }


    /**
     * 有用
     */
    @OnClick(R.id.update_item_usefull_tv)
    public void UserfullOnclick() {
        // Here a uid of "0" counts as logged out, while the comment handlers ask GetIsLogin
        // instead.
        if (getUID().equals("0")) {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
        } else {
            // The request needs the loaded detail and its patient for targetUserId, plus a
            // non-zero item id for buzId.
            if (detailBean == null || patientBean.getId() == 0 || detailBean.getPatient() == null) {
                ToastUtil.showToast(this, "数据获取失败，请您重新获取");
            } else {
                // Starts from an empty parameter set, so the id and userType left by GetData are
                // not sent along.
                requestBean.clearAllParams();
                requestBean.addParams("type", 2);
                requestBean.addParams("buzId", patientBean.getId());
                requestBean.addParams("useId", getUID());
                // isUse carries the current state: 1 together with the user's usefulId when the
                // item is already marked, or 0 with a null usefulId otherwise.
                requestBean.addParams("isUse", isUserUseful ? 1 : 0);
                requestBean.addParams("useFulId", usefulId);
                // Unlike GetData, the userType here comes from the detail bean, not from the
                // passed item.
                if (detailBean.getUserType() == 2) {
                    requestBean.addParams("userType", "2");
                } else {
                    requestBean.addParams("userType", "1");
                }
                // A null customer id is sent as "".
                requestBean.addParams("targetUserId", detailBean.getPatient().getCustomerId() == null ? "" : detailBean.getPatient().getCustomerId());
                commentAndUsefulPrestener.useful(requestBean);
            }
        }
    }

    /**
     * 发送
     */
    @OnClick(R.id.tv_send)
    public void clickTvSend() {
        if (GetIsLogin()) {
            // Clears any reply target left from an earlier tap, so this opens a top-level comment.
            commentBean = null;
            showInputEdt("");
        } else {
            LoginRegisterActivity.gotoThisAct(new Bundle());
        }
    }

    /**
     * 回复
     */
    @OnClick(R.id.update_item_communicate_tv)
    public void ClickComm() {
        if (GetIsLogin()) {
            // A new comment has no reply target, so one left from an earlier tap is dropped.
            commentBean = null;
            showInputEdt("");
        } else {
            LoginRegisterActivity.gotoThisAct(new Bundle());
        }
    }

    /**
     * 回复框
     */
    public void showInputEdt(String name) {
        // Opens the reply box with a hint naming the reply target. When the name matches one of
        // the current user's names, it asks to delete that comment instead.
        if (edtSend != null) {
            // An empty name or a missing user bean skips the own-comment check, and the hint shows
            // the starred form of "".
            if (!TextUtils.isEmpty(name) && getAppUserBean() != null) {
                //点击自己的评论时提示删除
                if (name.equals(getAppUserBean().getUserName()) || name.equals(getAppUserBean().getNickName())
                        || name.equals(getAppUserBean().getRealName()) || name.equals(getAppUserBean().getRegionName())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Returns early while the confirm is already showing, so a second tap doesn't
                    // stack dialogs.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        return;
                    }
                    // Built once and reused; the positive button reads commentBean when it is
                    // clicked, so it deletes whichever comment was tapped last.
                    if (alertDialog == null) {
                        alertDialog = builder.setMessage("确定删除?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        RequestBean deleteCommentBean = new RequestBean();
                                        // The delete request names the comment id, the current
                                        // user, type 2 and the silk bag id as buzId.
                                        deleteCommentBean.addParams("id", commentBean.getId());
                                        deleteCommentBean.addParams("userId", getUID());
                                        deleteCommentBean.addParams("type", 2);
                                        deleteCommentBean.addParams("buzId", patientBean.getId());
                                        commentAndUsefulPrestener.deleteComment(deleteCommentBean);
                                    }
                                }).setNegativeButton("取消", null).create();
                    }
                    alertDialog.show();
                    return;
                }
            } else {
                name = "";
            }
            // StringUtils.userNameReplaceWithStar masks the name before it appears in the hint.
            edtSend.setHint("回复:" + StringUtils.userNameReplaceWithStar(name));
            edtSend.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            // Focus and showSoftInput together bring up the keyboard on the box.
            edtSend.setFocusable(true);
            edtSend.requestFocus();
            edtSend.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSend, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 评论
     *
     * @param content
     */
    private void commentData(String content) {
        // A loaded detail with a patient is needed, because a top-level comment is addressed to
        // the patient's customer id.
        if (detailBean == null || detailBean.getPatient() == null) {
            ToastUtil.showToast(activity, "请刷新界面");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(activity, "内容不能为空");
            return;
        }
        // A fresh RequestBean, so no parameters from GetData or from a useful request are sent;
        // the field keeps these comment parameters afterwards.
        requestBean = new RequestBean();
        requestBean.addParams("type", 2);
        // A reply takes customerId and customerName from the tapped comment's replier, while a
        // top-level comment uses the patient's customer id and an empty name. In both cases
        // replyId and replayName name the current user.
        if (commentBean != null) {
            requestBean.addParams("buzId", patientBean.getId());
            if (detailBean.getUserType() == 2) {
                requestBean.addParams("userType", "2");
            } else {
                requestBean.addParams("userType", "1");
            }
            requestBean.addParams("customerId", commentBean.getReplyId());
            requestBean.addParams("customerName", commentBean.getReplayName());
            requestBean.addParams("replyId", getUID());
            requestBean.addParams("replayName", getAppUserBean().getNickName());
            requestBean.addParams("content", content);
        } else {
            requestBean.addParams("buzId", patientBean.getId());
            if (detailBean.getUserType() == 2) {
                requestBean.addParams("userType", "2");
            } else {
                requestBean.addParams("userType", "1");
            }
            requestBean.addParams("customerId", detailBean.getPatient().getCustomerId() == null ? "" : detailBean.getPatient().getCustomerId());
            requestBean.addParams("customerName", "");
            requestBean.addParams("replyId", getUID());
            requestBean.addParams("replayName", getAppUserBean().getNickName());
            requestBean.addParams("content", content);
        }
        // The result comes back through setCommentData or fail in the presenter's view.
        commentAndUsefulPrestener.comment(requestBean);

    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.silkbag_detail_left_button)
    public void BackBtnOnclick() {
        // Closes the screen and returns to the previous one.
        finish();
    }


    @Override
    public void DeleteSilkBagSucess(String msg) {
    }
}
