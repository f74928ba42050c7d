/*
 * Shows and edits a patient's profile (avatar, nickname, birth month, gender, region, blessing),
 * then saves it through HealthyPersonalPrestenerImpl. initData fills the views from the
 * ShowHealthyBean passed in the launching Intent; each picker, child screen or EventBus region
 * event then updates a view and, for some fields, requestBean at once. The Save button reads the
 * views back into requestBean and takes one of two paths. With selected images it compresses them,
 * uploads them, and sends the profile from getAvatarSuccess. Without them it sends the stored
 * avatar path right away. A successful save posts an EventBus message and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.contract.HealthyPersonalContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.HealthyPersonalPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.me.BlessingActivity;
import com.ellafen.healthygourd.ui.activity.me.NicknameActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.GlideImgManager;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.PhotoPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.CommonPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of HealthyPersonalContract, so the presenter reports progress, failures
 * and results back through the override methods at the end of the class.
 */
public class HealthyPersonalActivity extends BaseActivity implements HealthyPersonalContract.HealthyPersonalView {
    @BindView(R.id.personal_topBar)
    TopBar topBarPersonal;
    @BindView(R.id.image_photo)
    ImageView imagePersonal;
    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_wish)
    TextView tvWish;
    @BindView(R.id.text_location)
    TextView texLocation;
    @BindView(R.id.tv_gender)
    TextView tvGender;

    /**
     * Read from the launching Intent and sent as the "id" parameter on save.
     */
    private String patientId;
    private CommonPopWindow cPopWindow;
    /**
     * Set only by handlerEvent from the chosen region; cityCode holds the region's isDirect flag
     * and decides which ids are sent.
     */
    private int provinceId, cityId, cityCode;
    /**
     * Collects all save parameters across the screen's lifetime; nickname and blessing are added
     * as soon as their child screens return, and the rest are added when Save is tapped.
     */
    private RequestBean requestBean;
    private ShowHealthyBean bean;
    /**
     * name mirrors the nickname shown in tvHeader and is what the Save check tests; url holds the
     * uploaded avatar path.
     */
    private String url, name, bless;
    /**
     * Starts at 3 and only changes to 1 or 2, so it keeps 3 until a gender is shown.
     */
    private int genderCode = 3;
    private DatePicker datePicker;
    private static final int SELECT_PIC = 1;                  // 相册选图标记
    private static final int TAKE_PHOTO = 2;                  // 相机拍照标记
    private static final int REQUEST_CODE_PERMISSION_CAMER = 0x03;
    private static final int REQUEST_CODE_SETTING = 300;

    private String photoPath;
    private Uri photoUri;
    private int camerFlag = -1;

    private PhotoPopWindow popWindow;

    private HealthyPersonalPrestenerImpl healthyPersonalPrestener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_health_records;
    }

    @Override
    public void initView() {
        //标题栏
        topBarPersonal.setTitle("个人信息");
        topBarPersonal.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the Save listener and before any child screen can return, because both
        // write into it.
        requestBean = new RequestBean();
        topBarPersonal.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast shows per
                // tap.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(activity, "请输入昵称");
                } else if (TextUtils.isEmpty(tvChooseDate.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入出生年月");
                } else if ("请选择性别".equals(tvGender.getText().toString())) {
                    ToastUtil.showToast(activity, "请选择性别");
                } else {
                    //添加参数
                    requestBean.addParams("gender", getGenderCode());
                    // initData writes this placeholder when no birth date is stored, so the
                    // empty-text check above does not catch it.
                    if (tvChooseDate.getText().toString().equals("请输入出生年月")) {
                        ToastUtil.showToast(activity, "请输入出生年月");
                    } else {
                        // The view holds only year and month, so a first day is appended;
                        // "1990-05" is sent as "1990-05-01".
                        requestBean.addParams("birth", tvChooseDate.getText().toString() + "-01");
                        if (!TextUtils.isEmpty(texLocation.getText().toString()) && !"请选择地区".equals(texLocation.getText().toString()) ){
                            // An unchanged region reuses the stored ids, because provinceId and
                            // cityId are only filled once a region event arrives.
                            if (texLocation.getText().toString().equals(bean.getPatient().getCity())){
                                requestBean.addParams("city", bean.getPatient().getCity());
                                requestBean.addParams("provinceId", bean.getPatient().getProvinceId());
                                requestBean.addParams("cityId", bean.getPatient().getCityId());
                            } else {
                                requestBean.addParams("city", texLocation.getText().toString());
                                // For isDirect 1 the region id is sent as both province and city;
                                // for 2 the parent id is the province. Any other code sends the
                                // city name without ids.
                                if (cityCode == 1) {
                                    requestBean.addParams("provinceId", "" + cityId);
                                    requestBean.addParams("cityId", "" + cityId);
                                } else if (cityCode == 2) {
                                    requestBean.addParams("provinceId", "" + provinceId);
                                    requestBean.addParams("cityId", "" + cityId);
                                }
                            }
                        }
                        requestBean.addParams("id", patientId);

                        // Selected images go through compression and upload, and the save request
                        // is sent later from getAvatarSuccess.
                        if (images != null && images.size() > 0) {
                            compressMultiListener();
                        } else {
                            // Passing null hits the guard in getAvatarSuccess and does nothing.
                            getAvatarSuccess(null);
                            // Keeps the stored avatar path, or an empty string, so the saved
                            // record still has an avatar parameter.
                            if (bean.getPatient().getAvatar() != null) {
                                requestBean.addParams("avatar", bean.getPatient().getAvatar().toString());
                            } else {
                                requestBean.addParams("avatar", "");
                            }
                            healthyPersonalPrestener.healthyPersonal(requestBean, true);
                        }
                    }
                }
            }
        });
        // Registers before the user can open region selection, so the region event posted back is
        // received.
        EventBus.getDefault().register(this);
        // The presenter is created only after the Save listener is attached, but it is first used
        // when Save is tapped.
        healthyPersonalPrestener = new HealthyPersonalPrestenerImpl(this, this);
        initData();
    }

    //将bean的数据赋值给我们前面的TextView
    private void initData() {
        // Missing extras throw here and fall back to an empty bean. In that case patientId stays
        // null.
        try {
            Bundle bundle = getIntent().getExtras();
            bean = (ShowHealthyBean) bundle.getParcelable("bean");
            patientId = bundle.getString("patientId");
        } catch (Exception e) {
            bean = new ShowHealthyBean();
        }
        // With no patient data every view keeps its layout text and name stays null, so Save asks
        // for a nickname.
        if (bean != null && bean.getPatient() != null) {
            String birth = bean.getPatient().getBirth();
            // These locals shadow the fields, so only name is copied back, at the end of the
            // block.
            String name;
            if (bean.getPatient().getNickName() == null) {
                name = "请输入昵称";
            } else {
                name = bean.getPatient().getNickName().toString();
            }
            String avatar;
            if (bean.getPatient().getAvatar() == null) {
                avatar = "";
            } else {
                avatar = bean.getPatient().getAvatar().toString();
            }
            String gender;
            if (bean.getPatient().getGender() == null) {
                gender = "";
            } else {
                gender = bean.getPatient().getGender().toString();
            }
            String local;
            if (bean.getPatient().getCity() == null) {
                local = "请选择地区";
            } else {
                local = bean.getPatient().getCity().toString();
            }
            String bless;
            if (bean.getPatient().getBlessing() == null) {
                bless = "祝福语";
            } else {
                bless = bean.getPatient().getBlessing().toString();
            }

            // The avatar path is relative and is joined to the image base URL. An empty path still
            // loads, with the default portrait as placeholder and error image.
            GlideImgManager.glideLoader(getActivity(), BaseUrl.BASEIMGURL + avatar, R.mipmap.img_head_portrait, R.mipmap.img_head_portrait, imagePersonal);

            if (TextUtils.isEmpty(birth)) {
                tvChooseDate.setText("请输入出生年月");
                tvChooseDate.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                // The stored birth value is a timestamp, shown only as year and month, matching
                // what Save later extends with "-01".
                String dateStr = DateUtils.timeStamp2Str(birth, "yyyy-MM");
                tvChooseDate.setText(dateStr);
                tvChooseDate.setTextColor(getResources().getColor(R.color.black));
            }

            tvHeader.setText(name);
            // Placeholders are drawn in the hint colour and real values in black; the same rule is
            // used for every field below.
            if ("请输入昵称".equals(name)) {
                tvHeader.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                tvHeader.setTextColor(getResources().getColor(R.color.black));
            }
            // Copies the loaded nickname, or its placeholder, into the field that the Save check
            // reads.
            this.name = name;

            // Stored gender codes map 1 to male and 2 to female. Any other value, including the
            // empty string used for null, shows the placeholder.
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
                    break;
            }
            texLocation.setText(local);
            if ("请选择地区".equals(local)) {
                texLocation.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                texLocation.setTextColor(getResources().getColor(R.color.black));
            }

            tvWish.setText(bless);
            if ("祝福语".equals(bless)) {
                tvWish.setTextColor(getResources().getColor(R.color.typeface_color));
            } else {
                tvWish.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    //调用第 三 方 压 缩 工 具 Luban
    private void compressMultiListener() {
        // Only starts when createPortrait returns files; otherwise nothing is saved and no dialog
        // is shown.
        if (!createPortrait().isEmpty()) {  /* 判断一下是否为空 */

            showProgressDialog("正在保存...");
            // Compresses to JPEG within 1080 by 1920, with the gear and size limits given here, on
            // the library's callback.
            Luban.compress(this, createPortrait()).putGear(4).setMaxSize(500).setMaxHeight(1920).setMaxWidth(1080).setCompressFormat(Bitmap.CompressFormat.JPEG).launch(new OnMultiCompressListener() {
                @Override
                public void onStart() {
                    Log.i("wei", "start");
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    for (int i = 0; i < fileList.size(); i++) {
                        Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                    }

                    // Hands the compressed files to the presenter for upload; the progress dialog
                    // stays open until the upload result arrives.
                    healthyPersonalPrestener.getAvatar(fileList, true);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Closes the dialog opened above so the user can retry.
                    closeProgressDialog();
                    ToastUtil.showToast(activity, "图片压缩失败");
                }
            });
        }
    }

    //获取genderCode, 如果性别为男，code=1, 如果为女，code=2，都没选择则为code=3
    private int getGenderCode() {
        // Maps the shown text back to a code: "男" gives 1 and "女" gives 2. Any other text leaves
        // the last value, 3 at first.
        String gender = tvGender.getText().toString();
        if (gender.equals("男")) {
            genderCode = 1;
        } else if (gender.equals("女")) {
            genderCode = 2;
        } else if (gender == null) {
            genderCode = 3;
        }
        return genderCode;
    }

    //出生年月弹出框
    @OnClick(R.id.layout_date)
    public void goDate() {
        showDate();
    }

    public void showDate() {
        // A new picker is built on every tap, so the selection always starts at the current month,
        // not the shown value.
        datePicker = new DatePicker(this, 1);
        datePicker.setTopPadding(2);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); // 年
        int month = c.get(Calendar.MONTH) + 1;// 月
        // Allows January 1900 up to the current year and month; months from Calendar are
        // zero-based, hence the +1.
        datePicker.setDateRangeStart(1900, 1, 1);// 开始时间
        datePicker.setDateRangeEnd(year, month);// 现在时间
        datePicker.setSelectedItem(year, month);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Shows the picked values joined with "-", the same format Save extends with
                // "-01".
                tvChooseDate.setText(year + "-" + month);
                tvChooseDate.setTextColor(getResources().getColor(R.color.black));
            }
        });
        datePicker.show();
    }

    /**
     * Runs on the main thread because it updates views. Only messages of type 2 carry a region
     * choice; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage<CityListBean> myEventMessage) {
        if (myEventMessage.getMsgType() == 2) {
            texLocation.setText("" + myEventMessage.getData().getName());
            texLocation.setTextColor(getResources().getColor(R.color.black));
            // The parent id becomes the province id for non-direct regions.
            provinceId = myEventMessage.getData().getParentId();
            cityId = myEventMessage.getData().getId();
            cityCode = myEventMessage.getData().getIsDirect();
        }
    }

    //选地区
    @OnClick(R.id.layout_personal_location)
    public void chooseLocation() {
        // The result returns through handlerEvent rather than onActivityResult.
        ActivityUtils.startActivity(SelectLocActivity.class);
    }

    //从BlessingActivity返回时resultCode为4，返回的blessing赋值给bless，再加入requestBean
    @OnClick(R.id.layout_wish)
    public void goBlessing() {
        String wish = tvWish.getText().toString();
        Intent intent = new Intent(this, BlessingActivity.class);
        intent.putExtra("wish", wish);
        // Both child screens use request code 3 and are told apart by their result code in
        // onActivityResult.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.chooseGender)
    public void goNickName() {
        showCommonPopWindow();
    }

    private void showCommonPopWindow() {
        // The first call builds the window, shows it and attaches both listeners. Later calls
        // re-show it only when it is hidden, so a tap while it is open does nothing.
        if (cPopWindow == null) {
            cPopWindow = new CommonPopWindow(getContext(), getActivity());
            cPopWindow.showAtLocation(topBarPersonal, Gravity.BOTTOM, 0, 0);
            cPopWindow.SetMaleOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvGender.setText("男");
                    tvGender.setTextColor(getResources().getColor(R.color.black));
                    // Only the view text changes here; the code is read from that text on save.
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
        } else if (!cPopWindow.isShowing()) {
            cPopWindow.dismiss();
            cPopWindow.showAtLocation(topBarPersonal, Gravity.BOTTOM, 0, 0);
        }
    }

    //从NicknameActivity返回时resultCode为5，返回的nickname赋值给name，再作为nickName加入requestBean
    @OnClick(R.id.layout_nickname)
    public void goNickname() {
        String nickname = tvHeader.getText().toString();
        Intent intent = new Intent(this, NicknameActivity.class);
        intent.putExtra("nickname", nickname);
        // Shares request code 3 with the blessing screen; result code 5 marks a nickname.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.layout_header)
    public void headImg() {
        // The last two arguments are passed as 1, 1, and the selection later fills the images list
        // that Save checks.
        initImagesSingle(imagePersonal, topBarPersonal, 1, 1);
        initImagesPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4 carries the blessing and 5 the nickname. Other results, such as a cancelled
        // screen, change nothing.
        if (requestCode == 3) {
            switch (resultCode) {
                case 4:
                    bless = data.getStringExtra("blessing");
                    tvWish.setText(bless);
                    tvWish.setTextColor(getResources().getColor(R.color.black));
                    // Added at once, so the value is sent on the next save even though Save itself
                    // never reads tvWish.
                    requestBean.addParams("blessing", bless);
                    break;
                case 5:
                    name = data.getStringExtra("nickname");
                    tvHeader.setText(name);
                    tvHeader.setTextColor(getResources().getColor(R.color.black));
                    requestBean.addParams("nickName", name);  //view赋给RequestBean
                    break;
            }
        }
    }

    @Override
    public void setPresenter(HealthyPersonalContract.HealthyPersonalPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        // Also closes the compression dialog if a failure arrives while it is still open.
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

    //退出该activity
    @Override
    public void healthyPersonalSuccess(ResponseData<LoginBean> data) {
        ToastUtil.showToast(activity, "保存成功");
        // Notifies other subscribers with message type 73 before closing this screen.
        EventBus.getDefault().post(new MyEventMessage<>(73));
        finish();
    }

    @Override
    public void getAvatarSuccess(ResponseData<String> data) {
        if (data != null) {                                       //修改大小后请求成功，将返回的url赋给requestBean的avatar，最后调用pesenter的healthyPersonal
            // The server's result is the stored avatar path, sent as the "avatar" parameter in
            // place of any earlier value.
            url = data.getResult();
            requestBean.addParams("avatar", url);
            healthyPersonalPrestener.healthyPersonal(requestBean, true);
            closeProgressDialog();
        }
    }
}
