/*
 * Shows a settings screen with two on/off switches, one for push messages and one for medication
 * reminders, and saves them to the server. On each resume, the switch icons and the
 * isSelect/isChoose flags are rebuilt from the stored user. Tapping a switch changes only the
 * local bean and its icon. The Save button sends the user id and both flags through the presenter.
 * On success, the returned user becomes the stored user and the JPush state follows it: push is
 * stopped or resumed, and reminders are either cleared or rebuilt from the LitePal LocalPushBean
 * rows that have not yet expired.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LocalPushBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.MessageSettingContract;
import com.ellafen.healthygourd.prestener.MessageSettingPrestenerImpl;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ReminderActivity extends BaseActivity implements MessageSettingContract.MessageSettingView {
    @BindView(R.id.reminder_topBar)
    TopBar topBarReminder;
    @BindView(R.id.image_remind)
    ImageView imageRemind;
    @BindView(R.id.image_push)
    ImageView imagePush;
    /**
     * Mirrors the reminder icon: true while it shows the open image, so the next tap turns it off.
     */
    private boolean isChoose;
    /**
     * Mirrors the push icon in the same way as isChoose mirrors the reminder icon.
     */
    private boolean isSelect;
    private MessageSettingPrestenerImpl messageSettingPrestener;
    private RequestBean requestBean;
    private LoginBean bean;
    private String initState = "0";
    private boolean isChecked;
    @Override
    public void initView() {
        topBarReminder.setTitle("消息提醒设置");
        topBarReminder.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderActivity.this.finish();
            }
        });
       // Save reads the values from bean, the copy the switch handlers edit, and adds only fields
       // the current user has. requestBean and bean are assigned only in onResume.
       topBarReminder.setRightTxtListener("保存", new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                  if (ReminderActivity.this.getAppUserBean() !=null){
                      if (ReminderActivity.this.getAppUserBean().getId() !=null){
                          requestBean.addParams("id",ReminderActivity.this.getAppUserBean().getId());
                      }
                      if (ReminderActivity.this.getAppUserBean().getIsPush() !=null){
                          requestBean.addParams("isPush",bean.getIsPush());
                      }
                      if (ReminderActivity.this.getAppUserBean().getIsRemind() !=null ){
                          requestBean.addParams("isRemind",bean.getIsRemind());
                      }
                  }else {
                      ToastUtil.showToast(activity,Constants.LOGIN_TOAST);
                  }
               messageSettingPrestener.getMessageSetting(requestBean);
           }
       });
        // The presenter reports back to this activity through the MessageSettingView callbacks
        // below.
        messageSettingPrestener =new MessageSettingPrestenerImpl(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh request on each resume, so Save starts from an empty parameter set after
        // returning to the screen.
        requestBean =new RequestBean();
        // bean is re-read on every resume, and instalSetting then redraws both switches from the
        // user returned by getAppUserBean.
        bean =getAppUserBean();
        instalSetting();
    }

    //初始化设置开关
    public void instalSetting(){
        // With no user, or no isPush value, the switch defaults to on and JPush is resumed. A
        // value other than "0" or "1" leaves the icon and flag unchanged.
        if (bean !=null && bean.getIsPush() !=null){
            switch (getAppUserBean().getIsPush()){
                case "0":
                    isSelect = false;
                    imagePush.setImageResource(R.mipmap.btn_close);
                    JPushInterface.stopPush(getApplicationContext());
                    break;
                case "1":
                    isSelect = true;
                    imagePush.setImageResource(R.mipmap.btn_open);
                    JPushInterface.resumePush(getApplicationContext());
                    break;

            }
        }else {
            isSelect = true;
            imagePush.setImageResource(R.mipmap.btn_open);
            JPushInterface.resumePush(getApplicationContext());
        }

        // The reminder switch also defaults to on when the user or its isRemind value is missing.
        // Unlike push, no JPush call is made here.
        if (bean !=null && bean.getIsRemind() !=null){
            switch (getAppUserBean().getIsRemind()){
                case "0":
                    isChoose = false;
                    initState ="0";
                    imageRemind.setImageResource(R.mipmap.btn_close);
                    break;
                case "1":
                    initState ="1";
                    isChoose =true;
                    imageRemind.setImageResource(R.mipmap.btn_open);
                    break;
            }
        }else {
            initState ="1";
            isChoose =true;
            imageRemind.setImageResource(R.mipmap.btn_open);
        }
    }

    /**
     * Flips only the local bean and icon; nothing reaches the server until save. With no user
     * logged in it only shows the login toast.
     */
    @OnClick(R.id.image_remind)
    public void changeReminder(){
        if (bean == null){
            ToastUtil.showToast(activity,Constants.LOGIN_TOAST);
            return;
        }
        // isChoose is read before it is flipped on the last line: true (currently on) writes "0"
        // and shows the closed icon.
        if (isChoose ){
            imageRemind.setImageResource(R.mipmap.btn_close);
            bean.setIsRemind("0");
        }else {
            imageRemind.setImageResource(R.mipmap.btn_open);
            bean.setIsRemind("1");
        }
        isChoose =!isChoose;
    }
    /**
     * Push toggle, built like changeReminder. It edits only bean.isPush and the icon; JPush itself
     * is stopped or resumed only after a successful save.
     */
    @OnClick(R.id.image_push)
    public void changePush(){
        if (bean == null){
            ToastUtil.showToast(activity,Constants.LOGIN_TOAST);
            return;
        }
        if (isSelect){
            imagePush.setImageResource(R.mipmap.btn_close);
            bean.setIsPush("0");
        }else {
            imagePush.setImageResource(R.mipmap.btn_open);
            bean.setIsPush("1");
        }
        isSelect=!isSelect;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_me_install_reminder;
    }

    @Override
    public void setPresenter(MessageSettingContract.MessageSettingPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity,msg);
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
    public void getMessageSettingSucess(ResponseData<LoginBean> Data) {
        // The server's result replaces bean and is stored through setAppUser, so the next onResume
        // draws the saved values.
        if (Data != null && Data.getResult() != null){
            bean = Data.getResult();
            setAppUser(bean);
            if (Data.getResult().getIsPush() !=null){
                switch (Data.getResult().getIsPush()){
                    case "0":
                        JPushInterface.stopPush(getApplicationContext());
                        break;
                    case "1":
                        JPushInterface.resumePush(getApplicationContext());
                        break;
                }
            }
            // The success toast sits inside this block, so a result without isRemind is saved
            // without a toast.
            if (Data.getResult().getIsRemind() !=null){
                switch (Data.getResult().getIsRemind()){
                    case "0":
                        // Reminders off: every JPush local notification this app scheduled is
                        // removed.
                        JPushInterface.clearLocalNotifications(getApplicationContext());
                        break;
                    case "1":
                        //开启推送--清除过期推送，重新加载最新数据
                        //如果过期时间小于当前时间则删除
                        DataSupport.deleteAll(LocalPushBean.class,"time<?",System.currentTimeMillis()+"");
                        List<LocalPushBean> localPushBeenList=DataSupport.findAll(LocalPushBean.class);
                        if (localPushBeenList != null ){
                            for (int i=0;i<localPushBeenList.size();i++){
                                // Each remaining row is scheduled again through setJpush.
                                setJpush(localPushBeenList.get(i));
                            }
                        }
                        break;
                }   ToastUtil.showToast(activity,"保存成功");
            }

        }
    }

    /**
     * Turns one stored reminder into a JPush local notification that fires at its time, with a
     * fixed title and text.
     */
    private void setJpush(LocalPushBean bean){
        long time = bean.getTime();
        //创建并初始化一个本地通知对象
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent("为了早日恢复健康，请记得按时服药!");
        ln.setTitle("提醒");
        // The trigger time doubles as the notification id, so two rows with the same time share
        // one id.
        ln.setNotificationId(time);
        ln.setBroadcastTime(time);
        // the extras (diseaseId, diseaseName) lead the opened reminder to the drug list of its disease
        ln.setExtras(bean.getExtras());
        //调用JPushInterface的addLocalNotification方法向系统添加本地通知
        JPushInterface.addLocalNotification(getApplicationContext(), ln);
    }

}
