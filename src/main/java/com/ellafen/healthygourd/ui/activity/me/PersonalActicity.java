/*
 * Shows the signed-in user's profile, lets each field be edited, and saves the edits to the
 * server. getData fills the views from the user bean, showing grey placeholder text for empty
 * fields. Each editor writes back to a view: dialogs for gender and birth month, an EventBus
 * message for the region, and returned activity results for nickname and blessing. On save, the
 * click handler checks the views, builds requestBean and hands it to the presenter. If a picked
 * image is present, it is first compressed and uploaded, and the returned URL is added as the
 * avatar. The presenter then calls back handInformationData, which stores the returned user and
 * closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.PersonalInformationContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.PersonalInformationPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.PhotoPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.CommonPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息界面
 */

public class PersonalActicity extends BaseActivity implements PersonalInformationContract.PersonalView {

    /**
     * The view fields below are assigned by PersonalActicity_ViewBinding's constructor and set
     * back to null by its unbind.
     */
    @BindView(R.id.personal_topBar)
    TopBar topBarPersonal;
    @BindView(R.id.image_photo)
    CircleImageView imagePersonal;
    @BindView(R.id.text_location)
    TextView texLocation;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_wish)
    TextView tvWish;


    /**
     * Created at the end of initView. Only the click handlers and callbacks use it, so it always
     * exists by the time they run.
     */
    private PersonalInformationPrestenerImpl personalInformationPrestener;
    /**
     * Lives as long as the screen and collects parameters across edits and saves. Values added by
     * onActivityResult are still present when save is pressed.
     */
    private RequestBean requestBean;
    /**
     * Nickname to validate on save. Set from the user bean in getData and from NicknameActivity's
     * result.
     */
    private String name;
    /**
     * Parent id of the last region chosen through handlerEvent. Sent as provinceId only when
     * cityCode is 2.
     */
    private int provinceId;
    /**
     * Id of the last region chosen through handlerEvent.
     */
    private int cityId;
    /**
     * Avatar URL returned by the upload, kept after getAvatarSuccess adds it to requestBean.
     */
    private String url;

    private String photoPath;//图片的URI路径
    private Uri photoUri;//图片的URI
    private PhotoPopWindow popWindow;
    private CommonPopWindow cPopWindow;
    private static final int SELECT_PIC = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMER = 3;//有关相机的请求码
    private static final int REQUEST_CODE_SETTING = 300;//有关设置的请求码
    private int camerFlag = -1;      //拍照的标志位
    /**
     * Copied from the chosen region's isDirect value. It decides how provinceId and cityId are
     * filled on save.
     */
    private int cityCode;
    /**
     * Cache written by getGenderCode; 3 is its fallback when neither gender is chosen.
     */
    private int genderCode = 3;     //性别-不限=3，标志位
    private DatePicker datePicker;


    //**********************设置栏********************//

    @Override
    public void initView() {
        // The left button only finishes the activity, so unsaved edits are dropped.
        topBarPersonal.setTitle("会员信息");
        topBarPersonal.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be created before any result or save handler can add parameters to it.
        requestBean = new RequestBean();
        //设置TopBar右侧按钮点击事件
        topBarPersonal.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order and stops at the first failure with a toast. A null
                // user bean skips everything and shows the login toast instead.
                if (getAppUserBean() != null) {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(activity, "请输入昵称");
                        return;
                    } else if (TextUtils.isEmpty(tvChooseDate.getText().toString())) {
                        ToastUtil.showToast(activity, "请输入出生年月");
                        return;
                    } else if ("请选择性别".equals(tvGender.getText().toString())) {
                        ToastUtil.showToast(activity, "请选择性别");
                        return;
                    }
                    // Gender is always sent: 1 or 2 for a chosen gender, otherwise 3 (see
                    // getGenderCode).
                    requestBean.addParams("gender", getGenderCode());
                    if (!TextUtils.isEmpty(tvChooseDate.getText().toString())) {
                        if ("请输入出生年月".equals(tvChooseDate.getText().toString())) {
                            ToastUtil.showToast(activity, "请输入出生年月");
                            return;
                        } else {
                            // The picker shows year and month only, so a day is appended. For
                            // example, "1990-05" is sent as "1990-05-01".
                            requestBean.addParams("birth", tvChooseDate.getText().toString() + "-01");

                        }
                    }
                    // Region is sent only when a real region is shown. If the text still equals
                    // the stored city, the stored ids are sent unchanged.
                    if (!TextUtils.isEmpty(texLocation.getText().toString()) && !"请选择地区".equals(texLocation.getText().toString())) {
                        if (texLocation.getText().toString().equals(getAppUserBean().getCity())) {
                            requestBean.addParams("city", getAppUserBean().getCity());
                            requestBean.addParams("provinceId", getAppUserBean().getProvinceId());
                            requestBean.addParams("cityId", getAppUserBean().getCityId());
                        } else {
                            requestBean.addParams("city", texLocation.getText().toString());
                            // cityCode 1 sends cityId as both provinceId and cityId. cityCode 2
                            // sends the parent id as provinceId. Any other value sends only the
                            // city name.
                            if (cityCode == 1) {
                                requestBean.addParams("provinceId", cityId + "");
                                requestBean.addParams("cityId", cityId + "");
                            } else if (cityCode == 2) {
                                requestBean.addParams("provinceId", provinceId + "");
                                requestBean.addParams("cityId", cityId + "");
                            }
                        }
                    }
                    // The user id goes in only when the bean has a non-empty id.
                    if (!TextUtils.isEmpty(getAppUserBean().getId())) {
                        requestBean.addParams("id", getAppUserBean().getId());
                    }
                    //得到头像Url
                    if (images != null && images.size() > 0) {
                        //通过Luban框架压缩图片
                        compressMultiListener();
                    } else {
                        getAvatarSuccess(null);
                        // With no new image, the current avatar path, or an empty string, is sent
                        // back so the presenter receives an avatar value either way.
                        if (getAppUserBean().getAvatar() != null) {
                            requestBean.addParams("avatar", getAppUserBean().getAvatar().toString());
                        } else {
                            requestBean.addParams("avatar", "");
                        }
                        // Sends the form directly. The reply arrives in handInformationData, or in
                        // fail on error.
                        personalInformationPrestener.information(requestBean, true);
                    }

                } else {
                    ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
                }
            }
        });
        //EventBus注册
        EventBus.getDefault().register(PersonalActicity.this);
        //初始化数据
        getData();
        // Created after EventBus registration and getData. Neither of those uses the presenter.
        personalInformationPrestener = new PersonalInformationPrestenerImpl(this, this);

    }

    //压缩图片
    private void compressMultiListener() {
        // An empty portrait list does nothing: no dialog and no request are sent.
        if (!createPortrait().isEmpty()) {
            showProgressDialog("正在保存...");
            // The images are resized to fit within 1080x1920 and re-encoded as JPEG before upload.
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
                            // The progress dialog stays open after compression. getAvatarSuccess
                            // closes it after the upload, and fail closes it on error.
                            personalInformationPrestener.getAvatar(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Closes the dialog opened above, because the upload, and the
                            // callbacks that would close it, never start.
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "图片压缩失败");
                        }
                    });
        }
    }

    //初始化数据
    private void getData() {
        // Each null field falls back to a placeholder string. The placeholder is shown in
        // typeface_color, and real values are shown in black. The save handler and the editors
        // compare view text with these same placeholders.
        if (getAppUserBean() != null) {
            String birth = getAppUserBean().getBirth();

            String nickName = getAppUserBean().getNickName() == null ? "请输入昵称" : getAppUserBean().getNickName().toString();
            String gender = getAppUserBean().getGender() == null ? "" : getAppUserBean().getGender().toString();
            String city = getAppUserBean().getCity() == null ? "请选择地区" : getAppUserBean().getCity().toString();
            String wish = getAppUserBean().getStar() == null ? "祝福语" : getAppUserBean().getStar().toString();
            String avatar = getAppUserBean().getAvatar() == null ? "" : getAppUserBean().getAvatar().toString();
            tvHeader.setText(nickName);
            if ("请输入昵称".equals(nickName)) {
                tvHeader.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                tvHeader.setTextColor(getResources().getColor(R.color.black));
            }
            // A missing nickname leaves name equal to the placeholder text, not an empty string.
            name = nickName;
            // Server gender "1" shows as 男 and "2" as 女. Anything else, including an empty value,
            // shows the placeholder. getGenderCode reverses this mapping.
            switch (gender) {
                case "1":
                    tvGender.setText("男");
                    tvGender.setTextColor(getResources().getColor(R.color.black));
                    break;
                case "2":
                    tvGender.setText("女");
                    tvGender.setTextColor(getResources().getColor(R.color.black));
                    break;
                default:
                    tvGender.setText("请选择性别");
                    tvGender.setTextColor(getResources().getColor(R.color.typeface_color));
            }

            //时间戳转换为出生年月
            if (TextUtils.isEmpty(birth)) {
                tvChooseDate.setText("请输入出生年月");
                tvChooseDate.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                // The stored birth value is a timestamp and is shown as year and month only, for
                // example "1990-05".
                String dateStr = DateUtils.timeStamp2Str(birth, "yyyy-MM");
                tvChooseDate.setText(dateStr);
                tvChooseDate.setTextColor(getResources().getColor(R.color.black));
            }
            // An empty avatar loads the bare base image URL. A failed load falls back to the
            // default head image.
            Glide.with(this).load(BaseUrl.BASEIMGURL + avatar).placeholder(R.mipmap.img_head_portrait).error(R.mipmap.img_head_portrait).dontAnimate().into(imagePersonal);
            texLocation.setText(city);
            if ("请选择地区".equals(city)) {
                texLocation.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                texLocation.setTextColor(getResources().getColor(R.color.black));
            }
            tvWish.setText(wish);
            if ("祝福语".equals(wish)) {
                tvWish.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                tvWish.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
        }

    }

    //取性别代码
    private int getGenderCode() {
        // Maps the visible text back to the numeric code: 男 gives 1, 女 gives 2, and the
        // placeholder or any other text gives 3.
        String gender = tvGender.getText().toString();
        if (gender.equals("男")) {
            genderCode = 1;
        } else if (gender.equals("女")) {
            genderCode = 2;
        } else if (gender.equals("")) {
            genderCode = 3;
        } else {
            genderCode = 3;
        }
        return genderCode;
    }

    //得到返回的结果码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NicknameActivity and BlessingActivity are both started with request code 3, so the
        // result code tells them apart: 5 carries a nickname and 4 a blessing. Other result codes,
        // such as a cancel, change nothing.
        if (requestCode == 3) {
            switch (resultCode) {
                case 5:
                    name = data.getStringExtra("nickname");
                    tvHeader.setText(name);
                    tvHeader.setTextColor(getResources().getColor(R.color.black));
                    requestBean.addParams("nickName", name);
                    break;
                case 4:
                    String bless = data.getStringExtra("blessing");
                    tvWish.setText(bless);
                    tvWish.setTextColor(getResources().getColor(R.color.black));
                    requestBean.addParams("blessing", bless);
                    requestBean.addParams("star", bless);
                    break;
            }
        }
    }


    //设置布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_me_personal;
    }

    //选择日期点击事件
    @OnClick(R.id.layout_date)
    public void goDate() {
        showDate();
    }


    //筛选出生年月
    public void showDate() {
        // The range runs from January 1900 to the current month, so future birth months can't be
        // picked. The current month is preselected.
        datePicker = new DatePicker(this, 1);
        datePicker.setTopPadding(2);
        Calendar c = Calendar.getInstance();
        //参数1代表起始的年份，参数2代表起始的月份
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so March comes back as 2 and becomes 3 here.
        int month = (c.get(Calendar.MONTH) + 1);
        datePicker.setDateRangeStart(1900, 1);
        datePicker.setDateRangeEnd(year, month);
        //默认的年月
        datePicker.setSelectedItem(year, month);
        //滚轮上变换时的响应事件
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Only the view text changes here. The save handler reads it back and appends the
                // day.
                tvChooseDate.setText(year + "-" + month);
                tvChooseDate.setTextColor(getResources().getColor(R.color.black));
            }
        });
        datePicker.show();
    }

    //EventBus接收选择地区
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage<CityListBean> myEventMessage) {
        // Only type 2 messages are applied. Other types on the same event class are ignored.
        if (myEventMessage.getMsgType() == 2) {
            texLocation.setText(myEventMessage.getData().getName() + "");
            texLocation.setTextColor(getResources().getColor(R.color.black));
            provinceId = myEventMessage.getData().getParentId();
            cityId = myEventMessage.getData().getId();
            // Read later by the save handler to pick which ids to send.
            cityCode = myEventMessage.getData().getIsDirect();
        }
    }

    //选择地区点击跳转事件
    @OnClick(R.id.layout_personal_location)
    public void chooseLocation() {
        // The chosen region comes back as an EventBus message to handlerEvent, not as an activity
        // result.
        ActivityUtils.startActivity(SelectLocActivity.class);    //跳转地区列表页面
    }

    //选择祝福语点击跳转事件
    @OnClick(R.id.layout_wish)
    public void goBlessing() {
        String wish = tvWish.getText().toString();
        Intent intent = new Intent(PersonalActicity.this, BlessingActivity.class);
        intent.putExtra("wish", wish);
        // The current blessing text is passed in, so the editor can start from it.
        startActivityForResult(intent, 3);
    }

    /**
     * 选择性别点击事件（弹出窗口）
     */
    @OnClick(R.id.chooseGender)
    public void goNickName() {
        this.showCommonPopWindow();
    }

    private void showCommonPopWindow() {
        // The pop window is built and wired only on the first click and reused afterwards. Each
        // choice sets the gender text and closes the window.
        if (cPopWindow == null) {
            cPopWindow = new CommonPopWindow(getContext(), getActivity());
            cPopWindow.showAtLocation(topBarPersonal, Gravity.BOTTOM, 0, 0);
            cPopWindow.SetMaleOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvGender.setText("男");
                    tvGender.setTextColor(getResources().getColor(R.color.black));
                    cPopWindow.dismiss();
                }
            });
            cPopWindow.SetFeMaleOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvGender.setText("女");
                    tvGender.setTextColor(getResources().getColor(R.color.black));
                    cPopWindow.dismiss();
                }
            });
        } else {
            if (!cPopWindow.isShowing()) {
                cPopWindow.dismiss();
                cPopWindow.showAtLocation(topBarPersonal, Gravity.BOTTOM, 0, 0);
            }

        }
    }

    //选择昵称跳转事件
    @OnClick(R.id.layout_nickname)
    public void goNickname() {
        String nickname = tvHeader.getText().toString();
        Intent intent = new Intent(PersonalActicity.this, NicknameActivity.class);
        intent.putExtra("nickname", nickname);
        // Returns through onActivityResult with result code 5 and a nickname extra.
        startActivityForResult(intent, 3);
    }

    // 选择头像
    @OnClick(R.id.layout_header)
    public void headImg() {
        initImagesSingle(imagePersonal, topBarPersonal, 1, 1);//裁剪
        initImagesPicker();
    }

    @Override
    public void setPresenter(PersonalInformationContract.PersonalPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        // Closes any progress dialog left open by the save or upload path.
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
    public void handInformationData(ResponseData<LoginBean> responseData) {
        // A null result leaves the stored user unchanged. The message is shown and the screen
        // closes either way.
        if (responseData.getResult() != null) {
            setAppUser(responseData.getResult());
        }
        ToastUtil.showToast(activity, "" + responseData.getMessage());
        finish();
    }

    /**
     * 得到需要的头像的URI
     *
     * @param data
     */
    @Override
    public void getAvatarSuccess(ResponseData<String> data) {
        // A null argument does nothing. Otherwise the uploaded URL replaces any earlier avatar
        // parameter, and the form is submitted.
        if (data != null) {
            url = data.getResult();
            requestBean.addParams("avatar", url);
            personalInformationPrestener.information(requestBean, true);
            closeProgressDialog();
        }
    }
}
