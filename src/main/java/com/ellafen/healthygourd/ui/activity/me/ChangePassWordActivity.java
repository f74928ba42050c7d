/*
 * Lets the logged-in user change the password. resetPwd, bound to the reset button, validates the
 * three fields locally and only then sends the old and new passwords with the user id to
 * ResetPwdPrestenerImpl. The presenter reports back through handResetPwd on success or fail on
 * error. showProgress and hideProgress open and close the base class's progress dialog.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResetPwdBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ResetPwdContract;
import com.ellafen.healthygourd.prestener.ResetPwdPrestenerImpl;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;

public class ChangePassWordActivity extends BaseActivity implements ResetPwdContract.ResetView {


    @BindView(R.id.changepassword_topBar)
    TopBar topBarChangePassWord;
    @BindView(R.id.original_pwd)
    EditText etOriginalPwd;
    @BindView(R.id.new_pwd)
    EditText etNewPwd;
    @BindView(R.id.confirm_pwd)
    EditText etConfirmPwd;

    ResetPwdPrestenerImpl resetPwdPrestener;
    RequestBean requestBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_changepassword;
    }

    @Override
    public void initView() {
        topBarChangePassWord.setTitle("修改密码");
        topBarChangePassWord.setRightTextGone();
        topBarChangePassWord.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        resetPwdPrestener = new ResetPwdPrestenerImpl(this, this);
    }

    @OnClick(R.id.btn_reset)
    public void resetPwd() {
        String originalPwd = etOriginalPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();

        // Checks run in this order and stop at the first failure, each with its own toast: empty
        // old password, empty new password, new-password format, empty confirmation, confirmation
        // format, new password equal to the old one, and confirmation different from the new one.
        // For example, a new password and confirmation that both pass the format check but differ
        // trigger only the last check.
        if (TextUtils.isEmpty(originalPwd)) {
            ToastUtil.showToast(activity, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(activity, "请输入新密码");
            return;
        }
        if (!UIUtils.isPwdFormat(newPwd)) {
            ToastUtil.showToast(getActivity(), "请输入6-16位数字和字母的组合的新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast(activity, "请输入确认密码");
            return;
        }
        if (!UIUtils.isPwdFormat(confirmPwd)) {
            ToastUtil.showToast(activity, "请输入6-16位数字和字母的组合的新密码");
            return;
        }
        if (newPwd.equals(originalPwd)) {
            ToastUtil.showToast(activity, "新密码不能和原密码相同");
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast(activity, "二次密码输入不一致");
            return;
        }

        // Both passwords go through StringUtils.encoderByMd5 before being sent, and the id comes
        // from getUID.
        requestBean = new RequestBean();
        requestBean.addParams("password", StringUtils.encoderByMd5(originalPwd));
        requestBean.addParams("newPassword", StringUtils.encoderByMd5(newPwd));
        requestBean.addParams("id", getUID());
        resetPwdPrestener.resetPwd(requestBean, true);
    }

    @Override
    public void setPresenter(ResetPwdContract.ResetPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        // Closes the progress dialog on error so the form can be used again.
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
    public void handResetPwd(ResponseData<ResetPwdBean> data) {
        ToastUtil.showToast(activity, "修改密码成功");
        finish();
    }
}
