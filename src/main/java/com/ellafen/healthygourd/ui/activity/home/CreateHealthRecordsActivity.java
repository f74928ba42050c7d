/*
 * Collects the inputs for a new health record (avatar, nickname, gender, year-month of birth,
 * region and blessing) and submits them through CreatehealthPresenterIml. Each input updates its
 * label, and nickname and blessing also write a param into the shared requestBean; the save button
 * checks the fields, adds the remaining params, then compresses the chosen image with Luban.
 * Submission takes two steps: the compressed files go to getAvatar, and getAvatarSuccess puts the
 * returned URL into requestBean before calling createHealth. Region data arrives over EventBus in
 * handlerEvent, which fills provinceId, cityId and cityCode for the save handler, and
 * createSuccess posts an event and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.home;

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
import com.ellafen.healthygourd.contract.CreatehealthContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.CreatehealthPresenterIml;
import com.ellafen.healthygourd.ui.activity.me.BlessingActivity;
import com.ellafen.healthygourd.ui.activity.me.NicknameActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.PhotoPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.CommonPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateHealthRecordsActivity extends BaseActivity implements CreatehealthContract.CreateHealthView {

    @BindView(R.id.image_photo)
    CircleImageView imagePersonal;
    @BindView(R.id.personal_topBar)
    TopBar topBarPersonal;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @BindView(R.id.tv_wish)
    TextView tvWish;
    @BindView(R.id.text_location)
    TextView texLocation;
    private int camerFlag=-1;
    private static final int SELECT_PIC = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMER = 3;
    private static final int REQUEST_CODE_SETTING= 300;
    private PhotoPopWindow popWindow;
    private CommonPopWindow cPopWindow;
    private DatePicker datePicker;
    private CreatehealthPresenterIml createhealthPresenterIml;
    private RequestBean requestBean;
    private String url;
    private Uri photoUri;
    private String photoPath;
    private String name;
    private int genderCode=3;

    @Override
    public void initView() {

        topBarPersonal.setTitle("创建健康档案");
        topBarPersonal.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestBean=new RequestBean();
        topBarPersonal.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order (signed-in user, chosen image, nickname, birth date,
                // gender); the first one that fails shows a toast and stops the save.
                if (getAppUserBean()!=null) {
                    if (images != null && images.size() != 0) {
                        if (TextUtils.isEmpty(name)) {

                            ToastUtil.showToast(activity, "请输入昵称");
                        } else if(TextUtils.isEmpty(tvChooseDate.getText().toString())){
                            ToastUtil.showToast(activity, "请输入出生年月");

                        }else if("请选择性别".equals(tvGender.getText().toString())){
                            ToastUtil.showToast(activity,"请选择性别");
                        }else {

                            requestBean.addParams("gender", getGenderCode());
                            // The label keeps its placeholder text until a date is picked, so this
                            // catches an unpicked date; gender has already been put into
                            // requestBean by this point.
                            if (tvChooseDate.getText().toString().equals("请输入出生年月")) {

                                ToastUtil.showToast(activity, "请输入出生年月");
                            } else {
                                // The picker writes year-month, so a fixed day of 01 completes the
                                // birth date.
                                requestBean.addParams("birth", tvChooseDate.getText() + "-01");
                                if (!TextUtils.isEmpty(texLocation.getText().toString())&&!"请选择地区".equals(texLocation.getText().toString())) {
                                    requestBean.addParams("city", texLocation.getText().toString());
                                    // cityCode is the region's isDirect value: 1 sends the city id
                                    // as both province and city, 2 sends its parent id as the
                                    // province, and any other value adds only the city name.
                                    if(cityCode==1){
                                        requestBean.addParams("provinceId",""+cityId);
                                        requestBean.addParams("cityId",""+cityId);
                                    }else if(cityCode==2){
                                        requestBean.addParams("provinceId",""+provinceId);
                                        requestBean.addParams("cityId",""+cityId);
                                    }

                                }
                                if (!TextUtils.isEmpty(getAppUserBean().getId())) {
                                    requestBean.addParams("customerId", getAppUserBean().getId());
                                }

                                // The record is not created here: compression and the avatar
                                // upload come first, and getAvatarSuccess calls createHealth once
                                // the URL is known.
                                if (images != null && images.size() > 0) {
                                    compressMultiListener();
                                } else {
                                    getAvatarSuccess(null);
                                    requestBean.addParams("avatar","");
                                   createhealthPresenterIml.createHealth(requestBean,true);
                                }


                            }


                        }


                    } else {
                        ToastUtil.showToast(activity, "请选择头像");
                    }

                }else {
                    ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
                }
            }
        });
        EventBus.getDefault().register(this);
        createhealthPresenterIml=new CreatehealthPresenterIml(this,this);

    }

    /**
     * Does nothing, and shows no toast, when createPortrait() returns an empty list; otherwise the
     * progress dialog opened here stays up until getAvatarSuccess, fail or onError closes it.
     */
    private void compressMultiListener() {
        if (!createPortrait().isEmpty()) {
            showProgressDialog("正在"+"保存"+"...");
            Luban.compress(this, createPortrait())
                    .putGear(4)                     //设定压缩档次
                    .setMaxSize(500)                //限制压缩后的图片大小
                    .setMaxHeight(1920)             //限制压缩后的图片高度
                    .setMaxWidth(1080)              //限制压缩后的图片宽度
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置压缩格式
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i("ImageCompress", "start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("ImageCompress", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            // Starts the upload; its response arrives in getAvatarSuccess or fail.
                            createhealthPresenterIml.getAvatar(fileList,true);

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error prints the stack trace, closes the progress
                            // dialog and tells the user the record was not saved.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "保存失败");

                        }
                    });
        }


    }

    /**
     * Maps the label to 1 or 2; any other text keeps the field's current value, which is 3 unless
     * an earlier call set 1 or 2.
     */
    private int getGenderCode() {
        String gender = tvGender.getText().toString();
        if (gender.equals("男")) {
            genderCode = 1;
        } else if (gender.equals("女")) {
            genderCode = 2;
        }else if(gender == null){
           genderCode=3;
        }
        return genderCode;

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_health_records;
    }
    @OnClick(R.id.tv_choose_date)
    public void goDate(){
        showDate();

    }
    public void showDate() {


        datePicker = new DatePicker(this,1);
        datePicker.setTopPadding(2);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: in May it returns 4, so month becomes 5.
        int month = c.get(Calendar.MONTH)+1;

        // The range runs from January 1900 to the current month, with the current month
        // preselected.
        datePicker.setDateRangeStart(1900, 1);
        datePicker.setDateRangeEnd(year, month);
        datePicker.setSelectedItem(year, month);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // This year-month text is what the save handler later extends with -01.
                tvChooseDate.setText(year+"-"+month);
                tvChooseDate.setTextColor(getResources().getColor(R.color.black));
            }
        });
        datePicker.show();



    }
    /**
     * Filled by handlerEvent and read by the save handler; all three stay 0 if no region was
     * picked.
     */
    private int provinceId;
    private int cityId;
    private  int cityCode;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage<CityListBean> bean){
        // Only messages of type 2 carry a picked region, and other types are ignored; the region's
        // parent id becomes provinceId and isDirect decides how the save handler sends the ids.
        if (bean.getMsgType() == 2) {
          texLocation.setText(""+bean.getData().getName());
            texLocation.setTextColor(getResources().getColor(R.color.black));
          provinceId=bean.getData().getParentId();
          cityId=bean.getData().getId();

         cityCode=bean.getData().getIsDirect();

        }

    }
    @OnClick(R.id.ru_location)
    public void chooseLocation(){
        // The picked region comes back through EventBus to handlerEvent, not as an activity
        // result.
        ActivityUtils.startActivity(SelectLocActivity.class);


    }
    @OnClick(R.id.ru_wish)
    public void goBlessing(){
        String wish = tvWish.getText().toString();
        Intent intent=new Intent(this,BlessingActivity.class);
        intent.putExtra("wish",wish);
        // Shares request code 3 with goNickname; onActivityResult tells the two apart by result
        // code.
        startActivityForResult(intent, 3);

    }
    @OnClick(R.id.ru_gender)
    public void goNickName(){

        showCommonPopWindow();
    }
    private void showCommonPopWindow() {

        // The window and its two listeners are built once; later taps only show it again when it
        // is not already showing.
        if (cPopWindow == null) {
            cPopWindow = new CommonPopWindow(getContext(),getActivity());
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
    @OnClick(R.id.ru_header)
    public void goNickname(){
        String nickname = tvHeader.getText().toString();
        Intent intent=new Intent(this,NicknameActivity.class);
        intent.putExtra("nickname",nickname);
        startActivityForResult(intent, 3);

    }

    @OnClick(R.id.ru_photo)
    public void headImg() {

        initImagesSingle(imagePersonal, topBarPersonal, 1, 1);
        initImagesPicker();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 carries the nickname and 4 the blessing, and other codes change nothing;
        // name is set only here, and the save check needs it.
        if (requestCode == 3) {

            switch (resultCode) {
                case 5:
                    name = data.getStringExtra("nickname");
                    tvHeader.setText(name);
                    tvHeader.setTextColor(getResources().getColor(R.color.black));
                    requestBean.addParams("nickName",name);
                    break;
                case 4:
                    String bless = data.getStringExtra("blessing");
                    tvWish.setText(bless);
                    tvWish.setTextColor(getResources().getColor(R.color.black));
                    requestBean.addParams("blessing",bless);
                    break;
            }
        }

    }




    @Override
    public void setPresenter(CreatehealthContract.CreateHealthPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        // Closes the dialog opened for compression and upload, so the user can try saving again.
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
    public void createSuccess(ResponseData<LoginBean> responseData) {
       ToastUtil.showToast(activity,"保存成功");
        // Posts message type 73 before the screen finishes.
        EventBus.getDefault().post(new MyEventMessage<>(73));
       finish();


    }

    @Override
    public void getAvatarSuccess(ResponseData<String> responseData) {
        // Only a non-null response stores the URL and submits the record; the dialog is closed
        // right after createHealth is called.
        if (responseData != null) {
            url = responseData.getResult();
            requestBean.addParams("avatar", url);
            createhealthPresenterIml.createHealth(requestBean,true);
            closeProgressDialog();
        }

    }
}
