/*
 * Shows one health silk-bag record fetched by id and lets the viewer mark it useful, comment on it
 * or reply to a comment; when opened with isEdit it also lets the viewer edit or delete the
 * record. initView reads the extras, sets up the image grid, the comment fragment and two
 * presenters, then calls GetData. GetSilkBagDetailSucess stores detailBean, and RefreshView pushes
 * it into the text views, images, counters and fragment. The click handlers read the state that
 * the refresh sets (detailBean, isUserUseful, usefulId, commentBean), so useful and comment
 * requests are only sent once a record has loaded. An EventBus message of type 81 swaps in a new
 * id and fetches again.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ContinuUpdateDetailBean;
import com.ellafen.healthygourd.bean.HealthSilkBagDetailBean;
import com.ellafen.healthygourd.bean.PatientDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.CommentAndUsefulContract;
import com.ellafen.healthygourd.contract.SilkBagDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.CommentAndUsefulPrestenerImpl;
import com.ellafen.healthygourd.prestener.SilkBagDetailPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.CommmentFragmentTwo;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 健康锦囊详情
public class HealthSilkBagDetailActivity extends BaseActivity implements SilkBagDetailContract.SilkBagDetailView {

    @BindView(R.id.health_silkbag_detail_disname)
    TextView diseaseName;

    @BindView(R.id.health_silkbag_detail_reason)
    TextView reason;

    @BindView(R.id.health_silkbag_detail_ex)
    TextView exp;


    @BindView(R.id.health_silkbag_detail_prevention)
    TextView remark;

    @BindView(R.id.health_silkbag_detail_choice)
    TextView decision;

    @BindView(R.id.health_silkbag_detail_image_rv)
    RecyclerView silkBagDetail_ry;

    @BindView(R.id.health_silkbag_detail_usefull_tv)
    TextView userfullnumber;

    @BindView(R.id.health_silkbag_detail_communicate_tv)
    TextView communbunber;

    @BindView(R.id.edt_send)
    EditText edtSend;//评论回复输入框

    private ImagePickerAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter and is refilled by RefreshView only when the
     * record has a non-empty images string.
     */
    private List<ImageItem> data;//图片资源
    /**
     * Holds an empty string when the extra is missing, and GetData refuses to fetch with an empty
     * id.
     */
    private String id;// 锦囊详情id
    private CommmentFragmentTwo fragment;
    private AlertDialog alertDialog;// 删除确认框

    private SilkBagDetailPrestenerImpl silkBagDetailImpl;
    private CommentAndUsefulPrestenerImpl commentAndUsefulPrestener;

    private HealthSilkBagDetailBean detailBean;
    /**
     * Shared by GetData, UserfullOnclick and commentData. GetData and commentData replace it,
     * while UserfullOnclick clears and reuses it; that is non-null there because detailBean can
     * only be set after GetData has built it.
     */
    private RequestBean requestBean;

    @BindView(R.id.tv_send)
    TextView tvSend;//点击显示评论输入框
    /***************需要判断的状态**********************************/
    boolean isUserUseful = false;// 当前用户是否点赞
    /**
     * Id of the current user's own useful entry, or null when they have none; RefreshView
     * recomputes it on each refresh.
     */
    Integer usefulId;
    /**
     * Set when a comment in the fragment is tapped and cleared by the two plain comment buttons.
     * It decides whether commentData sends a reply or a top-level comment, and which comment the
     * delete prompt removes.
     */
    private ContinuUpdateDetailBean.TrackBean.CommentsBean commentBean;//回复哪个人的
    @BindView(R.id.health_silkbag_detail_delete)
    TextView tvDelete;//删除修改按钮


    @BindView(R.id.health_silkbag_detail_edit)
    TextView tvEdit;

    /**
     * Read from the extras; it only decides whether the edit and delete buttons are visible.
     */
    boolean isEdit = false;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so handlerMsg can only fire while the
        // activity is alive.
        EventBus.getDefault().register(this);
        // getExtras() returns null when the intent has no extras, and the resulting exception
        // falls back to an empty id.
        try {
            id = getIntent().getExtras().getString("id");
        } catch (Exception e) {
            id = "";
        }

        try {
            // getBoolean yields false for a missing key; the catch covers the case where there are
            // no extras at all.
            isEdit = getIntent().getExtras().getBoolean("isEdit");
        } catch (Exception e) {
            isEdit = false;
        }

        if (isEdit) {
            tvEdit.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }


        // Passing this as the view routes GetSilkBagDetailSucess, DeleteSilkBagSucess and the
        // progress callbacks back to this activity.
        silkBagDetailImpl = new SilkBagDetailPrestenerImpl(this, this);

        // getString returns null for an absent key, and TextUtils.isEmpty is true for null, so
        // null is normalised to "" here.
        if (TextUtils.isEmpty(id)) {
            id = "";

        }

        initImagesPicker();
        silkBagDetail_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        silkBagDetail_ry.setHasFixedSize(true);
        data = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, data);
        // The listener is empty, so tapping an image does nothing.
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        silkBagDetail_ry.setAdapter(mAdapter);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // An existing fragment in the container, such as one restored with the activity, is
        // reused; a new one is added only when none is found, which avoids stacking two copies.
        fragment = (CommmentFragmentTwo) fm.findFragmentById(R.id.health_silkbag_detail_content);
        if (fragment == null) {
            fragment = new CommmentFragmentTwo();
            fragmentTransaction.add(R.id.health_silkbag_detail_content, fragment);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();

        // A logged-in tap remembers the comment as the reply target and opens the input with its
        // author's name; showInputEdt turns this into a delete prompt when that name is the
        // current user's.
        fragment.setOnClickCommentListener(new CommmentFragmentTwo.OnClickCommentListener() {
            @Override
            public void onClickItem(ContinuUpdateDetailBean.TrackBean.CommentsBean commentListBean) {
                if (GetIsLogin()) {
                    commentBean = commentListBean;
                    showInputEdt(commentListBean.getReplayName());
                } else {
                    Bundle bundle = new Bundle();
                    LoginRegisterActivity.gotoThisAct(bundle);
                }
            }
        });
        // Handles comment posting, comment deletion and useful toggles; its callbacks run in this
        // anonymous view, so they can reach detailBean and the input views.
        commentAndUsefulPrestener = new CommentAndUsefulPrestenerImpl(new CommentAndUsefulContract.CommentAndUsefulView() {
            @Override
            public void setCommentData(ContinuUpdateDetailBean.TrackBean.CommentsBean data) {
                // commentBean still holds the reply target chosen before sending, so the toast
                // names that person; it is cleared by tapping tv_send or the comment counter.
                if (commentBean != null && commentBean.getReplayName() != null && !TextUtils.isEmpty(commentBean.getReplayName())) {
                    ToastUtil.showToast(BaseActivity.getActivity(), "评论" + commentBean.getReplayName() + "成功");

                } else {
                    ToastUtil.showToast(BaseActivity.getActivity(), "评论成功");

                }
                // Hides the input, shows the tv_send trigger again and empties the text so the
                // next comment starts blank.
                edtSend.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
                edtSend.setText("");
                // The new comment is appended locally and RefreshView is rerun, so the counter and
                // fragment update without a refetch. detailBean is non-null here because
                // commentData refused to send without it.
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
                ToastUtil.showToast(BaseActivity.activity, "删除成功");
                // Refetches after a comment is deleted so the list and the count come from the
                // server.
                GetData();
            }

            @Override
            public void setUesFul(ContinuUpdateDetailBean.TrackBean.UsefulsBean data) {
                // A useful toggle reloads the whole record so that isUserUseful, usefulId and the
                // icon are recomputed in RefreshView.
                GetData();
            }

            @Override
            public void setPresenter(CommentAndUsefulContract.CommentAndUsefulPrestener presenter) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(BaseActivity.getActivity(), msg);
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

        edtSend.setVisibility(View.GONE);
        edtSend.setHint("回复");
        edtSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action sends the comment; returning false leaves the event
                // unconsumed for default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentData(edtSend.getText().toString());
                }
                return false;
            }
        });

        // First fetch; everything shown on screen comes from its GetSilkBagDetailSucess callback.
        GetData();

    }

    /**
     * Builds a fresh request containing only userType "1" and the id. The useful and comment
     * requests instead choose userType from the loaded record.
     */
    private void GetData() {
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showToast(this, Constants.ErrorToast_one);
            return;
        }

        requestBean = new RequestBean();
        requestBean.addParams("userType", "1");
        requestBean.addParams("id", id);
        silkBagDetailImpl.GetSilkBagDetail(requestBean);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_silkbag_detail_layout;
    }

    @OnClick(R.id.health_silkbag_detail_goback)
    public void GobackOnclick() {
        finish();
    }

    /**
     * 修改(跳转下一页，把病例编号传过去)
     */
    @OnClick(R.id.health_silkbag_detail_edit)
    public void Edit() {
        // Edit needs detailBean to have loaded; tapped before the first fetch returns, detailBean is
        // null and nothing opens.
        if (detailBean == null) {
            ToastUtil.showToast(this, "数据获取失败，请您重新获取");
            return;
        }
        Bundle bundle = new Bundle();
        // Concatenating with "" converts the patient id to a String for the edit screen.
        bundle.putString("patientId", "" + detailBean.getPatientId());
        bundle.putParcelable("detailBean", detailBean);
        ActivityUtils.startActivity(AddHealthSilkBagActivity.class, bundle);
    }

    /******
     * 删除
     ***********/
    @OnClick(R.id.health_silkbag_detail_delete)
    public void Delete() {

        // A second tap while the dialog is showing does nothing, because the condition below skips
        // building another dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//状态通知
        if (alertDialog == null || !alertDialog.isShowing()) {
            // Built on each tap: the comment-delete path in showInputEdt shares this field.
            alertDialog = builder.setMessage("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes by the current id; on success DeleteSilkBagSucess shows a toast and
                    // closes this screen.
                    RequestBean deleteBean = new RequestBean();
                    deleteBean.addParams("id", id);
                    silkBagDetailImpl.DeleteSilkBag(deleteBean);
                }
            }).setNegativeButton("取消", null).create();
            alertDialog.show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        // Type 81 carries a PatientDetailBean.SilkBagBean; its id replaces the current one and the
        // record is fetched again.
        if (myEventMessage.getMsgType() == 81) {
            PatientDetailBean.SilkBagBean silkBagBean = (PatientDetailBean.SilkBagBean) myEventMessage.getData();
            id = silkBagBean.getId() + "";
            GetData();
        }
    }


    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void setPresenter(SilkBagDetailContract.SilkBagDetailPrestener presenter) {

    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void GetSilkBagDetailSucess(HealthSilkBagDetailBean Bean) {
        // A null bean only shows a toast, and the previously loaded detailBean and view stay as
        // they were.
        if (Bean != null) {
            detailBean = Bean;
            RefreshView(detailBean);
        } else {
            ToastUtil.showToast(this, Constants.ErrorToast_one);
        }
    }

    /**
     * Null or empty text fields are shown as "", so stale text from a previous record does not
     * remain in those views.
     */
    private void RefreshView(HealthSilkBagDetailBean Bean) {
        diseaseName.setText(TextUtils.isEmpty(Bean.getDiseaseName()) ? "" : Bean.getDiseaseName());
        reason.setText(TextUtils.isEmpty(Bean.getReason()) ? "" : Bean.getReason());
        exp.setText(TextUtils.isEmpty(Bean.getExp()) ? "" : Bean.getExp());
        remark.setText(TextUtils.isEmpty(Bean.getRemark()) ? "" : Bean.getRemark());
        decision.setText(TextUtils.isEmpty(Bean.getDecision()) ? "" : Bean.getDecision());
        if (!TextUtils.isEmpty(Bean.getImages())) {
            // Images arrive as one semicolon-separated string of relative paths. For example,
            // "a.jpg;b.jpg" gives two items, BASEIMGURL+"a.jpg" and BASEIMGURL+"b.jpg", while
            // "a.jpg;" gives one, because split drops trailing empty strings.
            String[] imgarray = Bean.getImages().split("\\;");
            data.clear();
            for (String imag : imgarray) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = BaseUrl.BASEIMGURL + imag;
                data.add(imageItem);
            }
            mAdapter.setImages(data);
        }
        /****获得点赞数量*****/
        isUserUseful = false;
        usefulId = null;
        if (Bean.getUsefulList() != null) {
            userfullnumber.setText("有用 " + Bean.getUsefulList().size());
            for (ContinuUpdateDetailBean.TrackBean.UsefulsBean usefulsBean : Bean.getUsefulList()) {
                // The user id from getUID() is compared with useId turned into a String; the first
                // match wins and its id is kept for later requests.
                if (getUID().equals(usefulsBean.getUseId() + "")) {
                    isUserUseful = true;
                    usefulId = usefulsBean.getId();
                    break;
                }
            }
        } else {
            userfullnumber.setText("有用 0");
            isUserUseful = false;
            usefulId = null;
        }
        if (isUserUseful) {
            userfullnumber.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_useful_small), null, null, null);
        } else {
            userfullnumber.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_unuseful), null, null, null);
        }
        /****获得回复数量*****/
        if (Bean.getCommentList() == null) {
            // A null comment list counts as zero comments.
            communbunber.setText("沟通 0");
        } else {
            communbunber.setText("沟通 " + Bean.getCommentList().size());
        }
        // The fragment receives the whole bean so it can render the comment list from the same
        // data.
        fragment.setData(Bean);
    }

    @Override
    public void DeleteSilkBagSucess(String msg) {
        ToastUtil.showToast(this, "删除成功");
        finish();
    }


    /**
     * Clears any reply target so the input opens for a top-level comment; users who are not logged
     * in are sent to the login screen instead.
     */
    @OnClick(R.id.health_silkbag_detail_communicate_tv)
    public void CommOnclick() {
        if (GetIsLogin()) {
            commentBean = null;
            showInputEdt("");
        } else {
            Bundle bundle = new Bundle();
            LoginRegisterActivity.gotoThisAct(bundle);
        }
    }

    @OnClick(R.id.tv_send)
    public void clickTvSend() {
        if (GetIsLogin()) {
            // Same as CommOnclick: the tv_send trigger always starts a top-level comment rather
            // than a reply.
            commentBean = null;
            showInputEdt("");
        } else {
            LoginRegisterActivity.gotoThisAct(new Bundle());
        }
    }

    @OnClick(R.id.health_silkbag_detail_usefull_tv)
    public void UserfullOnclick() {
        if (!GetIsLogin()) {
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            Bundle bundle = new Bundle();
            LoginRegisterActivity.gotoThisAct(bundle);
            return;
        }

        /*******获取到病例对象才能点击************/
        if (detailBean == null || detailBean == null || detailBean.getPatient() == null) {
            ToastUtil.showToast(this, "数据获取失败，请您重新获取");
            return;
        }
        // The shared requestBean is reused, and clearAllParams runs first so the id and userType
        // left over from GetData are not sent with this request.
        requestBean.clearAllParams();
        requestBean.addParams("type", 2);
        requestBean.addParams("buzId", detailBean.getId());
        requestBean.addParams("useId", getUID());
        requestBean.addParams("useId", getUID());
        // Sends the current state: 1 with the user's useFulId when they have already marked the
        // record useful, or 0 with a null useFulId when they have not.
        requestBean.addParams("isUse", isUserUseful ? 1 : 0);
        requestBean.addParams("useFulId", usefulId);
        // userType is "2" only when the loaded record's userType is 2; every other value sends
        // "1".
        if (detailBean.getUserType() == 2) {
            requestBean.addParams("userType", "2");
        } else {
            requestBean.addParams("userType", "1");
        }
        // An empty string is sent when the patient has no customer id.
        requestBean.addParams("targetUserId", detailBean.getPatient().getCustomerId() == null ? "" : detailBean.getPatient().getCustomerId());

        commentAndUsefulPrestener.useful(requestBean);
    }


    public void showInputEdt(String name) {
        if (edtSend != null) {
            // An empty name, or no app user, gives a plain comment with an unnamed hint.
            if (TextUtils.isEmpty(name) || getAppUserBean() == null) {
                name = "";
            } else {
                // A name equal to the current user's user name, nickname, real name or region name
                // is treated as the user's own comment, and a delete confirmation is offered
                // instead of the reply input.
                if (name.equals(getAppUserBean().getUserName()) || name.equals(getAppUserBean().getNickName()) || name.equals(getAppUserBean().getRealName()) || name.equals(getAppUserBean().getRegionName())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);//状态通知
                    // A dialog that is already showing, whether for a record or a comment delete,
                    // blocks a second one.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        return;
                    } else {
                        {
                            // Built on each tap (Delete() shares the field). The click handler
                            // reads commentBean at click time, so it targets the comment chosen
                            // most recently.
                            alertDialog = builder.setMessage("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RequestBean deleteCommentBean = new RequestBean();
                                    // The id comes from commentBean, and buzId ties the deletion
                                    // to the loaded record; the result arrives in
                                    // deleteCommentSucess.
                                    deleteCommentBean.addParams("id", commentBean.getId());
                                    deleteCommentBean.addParams("userId", getUID());
                                    deleteCommentBean.addParams("type", 2);
                                    deleteCommentBean.addParams("buzId", detailBean.getId());

                                    commentAndUsefulPrestener.deleteComment(deleteCommentBean);

                                }
                            }).setNegativeButton("取消", null).create();

                        }
                        alertDialog.show();
                        return;
                    }
                }
            }
            // The hint shows the name after StringUtils.userNameReplaceWithStar rather than the
            // raw name.
            edtSend.setHint("回复:" + StringUtils.userNameReplaceWithStar(name));
            edtSend.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            // Focus is taken before showSoftInput is called, so the forced keyboard opens on
            // edtSend.
            edtSend.setFocusable(true);
            edtSend.requestFocus();
            edtSend.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSend, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Sends nothing unless a record has loaded and the content is non-empty; each failing check
     * only shows a toast.
     */
    private void commentData(String content) {
        if (detailBean == null) {
            ToastUtil.showToast(activity, "请刷新界面");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(activity, "内容不能为空");
            return;
        }
        requestBean = new RequestBean();
        requestBean.addParams("type", 2);
        // A reply addresses the tapped comment's author (its replyId and replayName become
        // customerId and customerName), while replyId and replayName carry the current user.
        if (commentBean != null) {
            requestBean.addParams("buzId", detailBean.getId());
            requestBean.addParams("customerId", commentBean.getReplyId());
            requestBean.addParams("customerName", commentBean.getReplayName());
            requestBean.addParams("replyId", getUID());
            requestBean.addParams("replayName", getAppUserBean().getNickName());
            if (detailBean.getUserType() == 2) {
                requestBean.addParams("userType", "2");
            } else {
                requestBean.addParams("userType", "1");
            }
            requestBean.addParams("content", content);
        } else {
            // A top-level comment addresses the patient's customer id with an empty customerName,
            // so it needs the patient to have loaded.
            if (detailBean.getPatient() == null) {
                ToastUtil.showToast(activity, "数据获取失败，请您重新获取");
                return;
            }
            requestBean.addParams("buzId", detailBean.getId());
            requestBean.addParams("customerId", detailBean.getPatient().getCustomerId() == null ? "" : detailBean.getPatient().getCustomerId());
            requestBean.addParams("customerName", "");
            requestBean.addParams("replyId", getUID());
            requestBean.addParams("replayName", getAppUserBean().getNickName());
            if (detailBean.getUserType() == 2) {
                requestBean.addParams("userType", "2");
            } else {
                requestBean.addParams("userType", "1");
            }
            requestBean.addParams("content", content);


        }
        // The result arrives in setCommentData, which clears the input and appends the returned
        // comment.
        commentAndUsefulPrestener.comment(requestBean);

    }

}
