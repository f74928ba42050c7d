/*
 * Resets a password by phone number in two steps: request an SMS code, then submit the code with a
 * new password. Both steps go through ForgetPwdPrestenerImpl. A CountDownTimer created in initView
 * locks the send-code button after handSms reports a sent code, and unlocks it when the countdown
 * ends. Input errors are reported one at a time by toast, and the screen closes after a successful
 * reset.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ForgetPwdBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.ForgetPwdContract;
import com.ellafen.healthygourd.prestener.ForgetPwdPrestenerImpl;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.JudgeMobileUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * Describe:忘记密码
 */

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.ForgetView {

    @BindView(R.id.forgetPwd_topBar)
    TopBar topBarForgetPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_send_Sms)
    TextView tvSendSms;

    /**
     * Created in initView and started only by handSms, so sendSms depends on initView having run.
     */
    private CountDownTimer timer;
    private RequestBean requestBean;
    private ForgetPwdPrestenerImpl forgetPwdPrestener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        topBarForgetPwd.setTitle("忘记密码");
        topBarForgetPwd.setRightTextGone();
        topBarForgetPwd.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.this.finish();
            }
        });
        forgetPwdPrestener = new ForgetPwdPrestenerImpl(this);
        // Counts down Constants.time seconds, updating once per second.
        timer = new CountDownTimer(Constants.time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the milliseconds, so 42500 ms remaining shows as 42s.
                tvSendSms.setText(millisUntilFinished / 1000 + "s" + "后重试");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that handSms disabled, so a new code can be requested.
                tvSendSms.setClickable(true);
                tvSendSms.setText("获取验证码");
            }
        };
    }

    @Override
    public void setPresenter(ForgetPwdContract.ForgetPresenter presenter) {

    }

    @OnClick(R.id.tv_send_Sms)
    public void sendSms() {
        String phone = etPhone.getText().toString();
        // Requires exactly 11 characters before the stricter isMobileNO check, so an empty or
        // short entry gets the first message.
        if (TextUtils.isEmpty(phone) || phone.length() != 11)
            ToastUtil.showToast(getActivity(), "手机号输入错误");
        else {
            if (!JudgeMobileUtils.isMobileNO(phone)){
                ToastUtil.showToast(getActivity(), "手机号码不符合标准");
            }else {
                requestBean = new RequestBean();
                requestBean.addParams("mobile", phone);
                // The button is disabled only after the presenter confirms through handSms, so a
                // failed request leaves it clickable.
                forgetPwdPrestener.getSms(requestBean, true);
            }

        }

    }

    /**
     * 重置密码
     */
    @OnClick(R.id.bt_confirm)
    public void goConfirm() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        // Only the first failing check shows a message. Equality is checked before emptiness, so
        // two empty passwords pass it and then fail at the new-password empty check.
        if (TextUtils.isEmpty(phone) || phone.length() != 11)
            ToastUtil.showToast(getActivity(), "手机号输入错误");
        else if (!JudgeMobileUtils.isMobileNO(phone)){
            ToastUtil.showToast(getActivity(), "手机号码不符合标准");
        }
        else if (!newPassword.equals(confirmPassword))
            ToastUtil.showToast(getActivity(), "两次密码输入不一致");
         else if (TextUtils.isEmpty(code))
            ToastUtil.showToast(getActivity(), "验证码不能为空");
        else if (TextUtils.isEmpty(newPassword))
            ToastUtil.showToast(getActivity(), "新密码不能为空");
        else if (!UIUtils.isPwdFormat(newPassword))
            ToastUtil.showToast(getActivity(), "请输入6-16位数字和字母的组合密码");
        else if (TextUtils.isEmpty(confirmPassword))
            ToastUtil.showToast(getActivity(), "确认密码不能为空");
        else if (!UIUtils.isPwdFormat(confirmPassword))
            ToastUtil.showToast(getActivity(), "请输入6-16位数字和字母的组合密码");
        else {
            requestBean = new RequestBean();
            requestBean.addParams("mobile", phone);
            requestBean.addParams("verificationCode", code);
            // The new password is passed through StringUtils.encoderByMd5 and is not sent as
            // typed.
            requestBean.addParams("password", StringUtils.encoderByMd5(newPassword));
            forgetPwdPrestener.forget(requestBean, true);
        }
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        // Closes the dialog that a presenter request may have opened.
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
    public void handForgetData(ResponseData<ForgetPwdBean> data) {
        // Shows the server's message; the "" prefix turns a null message into the text "null"
        // rather than a null argument.
        ToastUtil.showToast(activity, "" + data.getMessage());
        finish();
    }

    @Override
    public void handSms(ResponseData<MsgBean> data) {
        // The timer starts only after the code is reported sent, and the button stays unclickable
        // until onFinish runs.
        timer.start();
        tvSendSms.setClickable(false);
    }

}
