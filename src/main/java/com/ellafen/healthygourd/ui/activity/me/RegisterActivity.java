/*
 * Runs the phone-number sign-up screen: it checks the form, asks the presenter for an SMS code,
 * compresses and uploads an avatar when one was picked, and then sends the registration.
 * ButterKnife click handlers start each step, and the presenter answers through the RegisterView
 * callbacks handSms, getAvatarSuccess, handRegisterApplyData and fail. The requestBean that
 * toRegister builds is filled in later by other methods. onSucceed adds devId to it, and
 * getAvatarSuccess adds the avatar URL just before register is sent. A successful registration
 * sets the login flag, stores the returned user and opens the main screen as a new task.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.MsgBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.RegisterContract;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.RegisterApplyPrestenerImpl;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.JudgeMobileUtils;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.PhotoPopWindow;
import com.ellafen.healthygourd.widget.TopBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

/**
 * @ClassName: RegisterActivity
 * @Description: 注册
 */

public class RegisterActivity extends BaseActivity implements PermissionListener, RegisterContract.RegisterView {
    /**
     * Presenter that sends the SMS, avatar-upload and register requests and reports back through
     * this view. It is created in initView, so no click handler can use it earlier.
     */
    private RegisterApplyPrestenerImpl registerApplyPrestener;
    @BindView(R.id.register_topBar)
    TopBar topBarRegister;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.image_change)
    ImageView imageChange;
    @BindView(R.id.image_camera)
    ImageView imageCamera;
    @BindView(R.id.image_checked)
    ImageView imageChecked;
    @BindView(R.id.tv_sendSMS)
    TextView textSendSMS;
    @BindView(R.id.et_phone)
    EditText editTextPhone;
    @BindView(R.id.et_code)
    EditText editTextCode;
    @BindView(R.id.et_nickname)
    EditText editTextNickName;

    /**
     * True while the password field is masked. changeType reads it to choose the next mode and
     * then flips it.
     */
    private boolean isChecked = true;
    /**
     * isSelected drives the checkbox toggle and isCheck is the value toRegister tests.
     * changeChecked always sets them to the same value, and both start true, so the agreement
     * starts accepted.
     */
    private boolean isSelected = true;
    private boolean isCheck = true;
    private PhotoPopWindow popWindow;
    /**
     * Request code for the READ_PHONE_STATE request. onFailed matches it to show its toast.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMER = 3;
    private static final int SELECT_PIC = 1;
    private static final int TAKE_PHOTO = 2;
    /**
     * Request code handed to the settings dialog opened when a permission is permanently denied.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    private int camerFlag = -1;
    private Uri photoUri;
    private String photoPath;
    private String url;
    /**
     * Parameters of the latest request. getCode and toRegister each replace it. onSucceed and
     * getAvatarSuccess add fields to whatever bean is current.
     */
    private RequestBean requestBean;
    /**
     * Countdown that keeps the SMS button locked after a code is sent. handSms starts it.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Sets up the title bar, presenter, countdown and nickname key handling. It must run before
     * any click handler, because they all use the presenter or the timer.
     */
    @Override
    public void initView() {
        topBarRegister.setTitle("注册");
        topBarRegister.setRightTextGone();
        topBarRegister.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        registerApplyPrestener = new RegisterApplyPrestenerImpl(this);
        // Counts down Constants.time seconds in one-second ticks. The label shows the whole
        // seconds left, so 4,500 ms remaining shows as "4s后重试".
        timer = new CountDownTimer(Constants.time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                textSendSMS.setText((millisUntilFinished / 1000) + "s后重试");
            }

            @Override
            public void onFinish() {
                // Unlocks the button that handSms made unclickable, so a new code can be
                // requested.
                textSendSMS.setClickable(true);
                textSendSMS.setText("获取验证码");
            }
        };

        // An IME_NULL action (e.g. the Enter key) on the nickname field moves focus to etType, the
        // password field. Returning true consumes every editor action, not only IME_NULL.
        editTextNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL) {
                    etType.requestFocus();

                }
                return true;
            }
        });


    }


    /**
     * Checks the phone number, testing empty before format so isMobileNO only sees non-empty text.
     * It then builds a fresh bean holding just the mobile and asks the presenter for a code.
     */
    @OnClick(R.id.tv_sendSMS)
    public void getCode() {
        String phone = editTextPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "手机号不能为空");
        } else if (!JudgeMobileUtils.isMobileNO(phone)) {
            ToastUtil.showToast(getActivity(), "手机号码格式不对");
        } else {
            requestBean = new RequestBean();
            requestBean.addParams("mobile", editTextPhone.getText().toString());
            registerApplyPrestener.getSms(requestBean, true);
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one toast shows.
     * The order is phone empty, phone format, password empty, password format, code, nickname,
     * agreement.
     */
    @OnClick(R.id.btn_register)
    public void toRegister() {
        String phone = editTextPhone.getText().toString();
        String password = etType.getText().toString();
        String code = editTextCode.getText().toString();
        String nickName = editTextNickName.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "手机号不能为空");
        } else if (!JudgeMobileUtils.isMobileNO(phone)) {
            ToastUtil.showToast(getActivity(), "手机号格式不正确");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getActivity(), "密码不能为空");
        } else if (!UIUtils.isPwdFormat(password)) {
            ToastUtil.showToast(getActivity(), "请输入6-16位数字和字母的组合密码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getActivity(), "验证码不能为空");
        } else if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(getActivity(), "用户名不能为空");
        } else if (!isCheck) {
            ToastUtil.showToast(getActivity(), "请勾选同意用户协议");
        } else {
            ActivityUtils.closeSyskeyBroad();
            requestBean = new RequestBean();
            requestBean.addParams("userName", phone);
            // The password is sent as its MD5 digest from StringUtils, not as typed.
            requestBean.addParams("password", StringUtils.encoderByMd5(password));
            requestBean.addParams("validateCode", code);
            requestBean.addParams("nickName", nickName);
            // If all four permissions are already held, devId is added here and now. Otherwise
            // only READ_PHONE_STATE is requested, and onSucceed adds devId when the answer
            // arrives.
            RequestPermission();
            // With picked images, register is sent later from getAvatarSuccess once the upload
            // returns. Without them it is sent at once with an empty avatar.
            if (images != null && images.size() > 0) {
                compressMultiListener();
            } else {
                getAvatarSuccess(null);
                requestBean.addParams("avatar", "");
                registerApplyPrestener.register(requestBean, true);
            }

        }
    }


    /**
     * 隐藏显示密码
     */
    @OnClick(R.id.image_change)
    public void changeType() {
        // Masked switches to plain text with the "play" icon. Plain text switches back to masked
        // with the "hidden" icon.
        if (isChecked) {
            etType.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageChange.setImageResource(R.mipmap.btn_play);
        } else {
            etType.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageChange.setImageResource(R.mipmap.btn_hidden);
        }
        isChecked = !isChecked;
        etType.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = etType.getText();
        // EditText text is normally Editable and thus Spannable. The check keeps the cast from
        // failing if it is not.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 是否勾选协议按钮
     */
    @OnClick(R.id.layout_checked)
    public void changeChecked() {
        // Each tap flips the checkbox image and the agreement flag together.
        if (isSelected) {
            imageChecked.setImageResource(R.mipmap.btn_not_checked);
            isCheck = false;
        } else {
            imageChecked.setImageResource(R.mipmap.btn_checked);
            isCheck = true;
        }
        isSelected = !isSelected;

    }

    @OnClick(R.id.user_agreement)
    public void goUserAgreement() {
        ActivityUtils.startActivity(UserAgreementActivity.class);
    }


    @OnClick(R.id.image_camera)
    public void setImg() {
        initImagesSingle(imageCamera, topBarRegister, 1, 1);
        initImagesPicker();
    }


    /**
     * 压缩图片
     */
    private void compressMultiListener() {
        // createPortrait() is called twice, once to test for emptiness and once to feed Luban. The
        // progress dialog stays open until getAvatarSuccess or onError closes it.
        if (!createPortrait().isEmpty()) {
            showProgressDialog("正在保存...");
            // Compression options are fixed: gear 4, max size 500, at most 1920 high and 1080
            // wide, and JPEG output.
            Luban.compress(this, createPortrait())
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

                            // Hands the compressed files to the presenter for upload. Its reply
                            // arrives in getAvatarSuccess, which then sends register.
                            registerApplyPrestener.getAvatar(fileList, true);


                        }

                        @Override
                        public void onError(Throwable e) {
                            // On compression failure the dialog closes and a toast shows. No
                            // register request is sent from this path.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "图片压缩失败");
                        }
                    });
        }
    }


    /**
     * Adds the device id to the current requestBean. requestBean must already be built, as
     * toRegister does before calling this.
     */
    private void RequestPermission() {
        if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            requestBean.addParams("devId", ActivityUtils.getDeviceId());
        } else {
            // Only READ_PHONE_STATE is requested. The outcome reaches onSucceed or onFailed
            // through onRequestPermissionsResult.
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSION_CAMER)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // Shows AndPermission's explanation dialog when the system asks for a
                            // rationale before prompting again.
                            AndPermission.rationaleDialog(getActivity(), rationale).show();
                        }
                    })
                    .send();
        }


    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Grants arrive asynchronously, so devId joins whatever bean is current at that moment.
        requestBean.addParams("devId", ActivityUtils.getDeviceId());
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMER:
                ToastUtil.showToast(getActivity(), "请求权限失败");
                break;
        }
        // If the user chose never to ask again, a dialog offers the system settings screen, using
        // REQUEST_CODE_SETTING.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission needs this forwarding to deliver results to onSucceed and onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Shows the presenter's error message and closes any progress dialog, including the one
        // opened for compression.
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
    public void handRegisterApplyData(ResponseData<LoginBean> data) {

        // A null response or null result does nothing, and the user stays on this screen.
        if (data != null && data.getResult() != null) {
            // The login flag and the user are saved before the main screen starts, so it opens as
            // logged in.
            SPUtils.put(getContext(), Constants.IsLOGIN, true);
            setAppUser(data.getResult());
            Intent intent = new Intent(this, MainActivityNew.class);
            // CLEAR_TOP with NEW_TASK opens the main screen as a new task, and finish removes this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void handSms(ResponseData<MsgBean> data) {
        // Starts the countdown and locks the button. onFinish unlocks it when the countdown ends.
        timer.start();
        ToastUtil.showToast(activity, "发送成功");
        textSendSMS.setClickable(false);
    }

    @Override
    public void getAvatarSuccess(ResponseData<String> data) {

        // Only a non-null result goes on: it becomes the avatar parameter and the registration is
        // sent. The dialog opened in compressMultiListener then closes.
        if (data != null && data.getResult() != null) {
            url = data.getResult();
            requestBean.addParams("avatar", url);
            registerApplyPrestener.register(requestBean, true);
            closeProgressDialog();
        }


    }
}
