/*
 * Collects a feedback message, a contact phone number and optional images, then submits them
 * through FeedBackPrestenerIml. Tapping the top bar's right text checks the phone format,
 * non-empty content and a logged-in user, then builds one RequestBean. With no images selected the
 * request is sent at once with an empty images value. With images, the files are compressed,
 * uploaded, and the returned URL is added to the same RequestBean in handData before it is sent.
 * The progress dialog opened for compression is closed by handData, by fail, or by a compression
 * error.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.FeedBackBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.FeedBackContract;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.FeedBackPrestenerIml;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.JudgeMobileUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.io.File;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements FeedBackContract.FeedBackView {

    @BindView(R.id.edit_feedback_text)
    EditText editFeedBackContent;
    @BindView(R.id.edit_feedback_number)
    EditText editFeedBack;
    @BindView(R.id.me_feedback_rv)
    RecyclerView rvMeFeedBack;
    @BindView(R.id.feedback_topBar)
    TopBar topBarFeedBack;

    /**
     * Built in the submit click handler and completed later by handData, so the click must always
     * build it before any upload result arrives.
     */
    private RequestBean requestBean;
    /**
     * Holds the image URL string from the last non-null upload response.
     */
    private String url;
    private FeedBackPrestenerIml feedBackPrestener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_install_feedback;
    }

    @Override
    public void initView() {
        topBarFeedBack.setTitle("意见反馈");
        topBarFeedBack.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        topBarFeedBack.setRightTxtListener("反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows a toast and stops: phone format,
                // then empty content, then the logged-in user.
                String phone = editFeedBack.getText().toString();
                if (!JudgeMobileUtils.isMobileNO(phone))
                    ToastUtil.showToast(activity, "号码格式不符合");
                else {
                    String content = editFeedBackContent.getText().toString();
                    if (content == null || content.equals("")) {
                        ToastUtil.showToast(BaseActivity.getContext(), "请输入反馈内容");
                    } else {
                        // Without a logged-in user no request is built and the handler returns
                        // before any image or network work starts.
                        if (getAppUserBean() != null) {
                            requestBean = new RequestBean();
                            requestBean.addParams("userId", getAppUserBean().getUserId().toString());
                            requestBean.addParams("mobile", phone);
                            requestBean.addParams("userName", getAppUserBean().getNickName().toString());
                            requestBean.addParams("type", 1);
                            requestBean.addParams("content", content);
                        } else {
                            ToastUtil.showToast(BaseActivity.activity, Constants.LOGIN_TOAST);
                            return;
                        }
                        //上传图片第三方
                        if (imageadapter.getImages() != null && imageadapter.getImages().size() > 0) {
                            compressMultiListener();
                        } else {
                            handData(null);
                            requestBean.addParams("images", "");
                            feedBackPrestener.feed(requestBean, true);
                        }
                    }
                }
            }
        });

        //光标所在位置
        editFeedBack.setSelection(editFeedBack.getText().length());

        initImagesPicker();
        initImagesWidget(rvMeFeedBack, topBarFeedBack);
        getPhone();

        // Created after the click listener is registered; this is safe because a click can only
        // run after initView returns.
        feedBackPrestener = new FeedBackPrestenerIml(this);

        editFeedBackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns and does not trim the text, so once the content reaches 200
                // characters every further edit shows the toast again.
                if (editFeedBackContent.getText().toString().length() >= 200) {
                    ToastUtil.showToast(BaseActivity.getActivity(), "最多输入200个字");
                }
            }
        });
    }

    /**
     * 压缩所选图片后上传
     */
    private void compressMultiListener() {
        // With no files to compress, it returns before opening the progress dialog, so nothing is
        // left to close.
        if (createFiles().isEmpty())
            return;
        showProgressDialog("正在保存...");
        // Compresses the selected files to JPEG within 1080 by 1920, using Luban's gear and size
        // settings.
        Luban.compress(this, createFiles())
                .putGear(4)
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        Log.i("wei", "start");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        for (int i = 0; i < fileList.size(); i++) {
                            Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                        }
                        // The dialog stays open here; it closes when handData receives the upload
                        // result or when fail runs.
                        feedBackPrestener.upload(fileList, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A compression failure closes the dialog and sends nothing, so the user
                        // can submit again.
                        closeProgressDialog();
                        ToastUtil.showToast(activity, "图片压缩失败");
                    }
                });
    }

    private void getPhone() {
        // Pre-fills the phone field with the user's userName, or with an empty string when there
        // is no user or the name is null.
        String s = getAppUserBean() == null || getAppUserBean().getUserName() == null ? "" : getAppUserBean().getUserName().toString();
        editFeedBack.setText(s);

    }

    @Override
    public void setPresenter(FeedBackContract.FeedBackPresenter presenter) {
    }

    @Override
    public void fail(String msg) {
        // Shows the server or network message and closes any open progress dialog.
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
    public void handFeedData(ResponseData<FeedBackBean> data) {
        // Shown after the feedback request succeeds; the screen then closes.
        ToastUtil.showToast(activity, "反馈成功");
        finish();
    }

    @Override
    public void handData(ResponseData<String> data) {
        // Ignores a null response, so handData(null) has no effect. Otherwise it adds the returned
        // URL as images and sends the feedback built in the click handler.
        if (data != null) {
            url = data.getResult();
            requestBean.addParams("images", url);
            feedBackPrestener.feed(requestBean, true);
            closeProgressDialog();
        }
    }
}
