/*
 * Settings screen. It shows the current cache size, opens the reminder and password screens,
 * clears the cache on a worker thread and logs the user out. onResume recomputes the size each
 * time the screen comes back to the front. cleanMemory starts a clearCache runnable, whose result
 * returns through handler as message 0 (cleared) or 1 (not cleared or failed), and only message 0
 * updates the label and shows a toast. Logout goes through a MessagePopWindow confirmation before
 * it touches any stored login data.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.CleanMessageUtil;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.MessagePopWindow;
import com.ellafen.healthygourd.widget.TopBar;

public class InstallActivity extends BaseActivity {

    @BindView(R.id.install_topBar)
    TopBar topBarInstall;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private MessagePopWindow messagePopWindow;
    /**
     * Last size text read in onResume. If the lookup throws, it keeps its previous value, which is
     * null on the first resume and then shows as "(0kb)".
     */
    private String memory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_install;
    }

    @Override
    public void initView() {
        topBarInstall.setTitle("设置");
        topBarInstall.setRightTextGone();
        topBarInstall.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recomputed on every resume, so the label also refreshes after the user returns from
            // another screen.
            memory = CleanMessageUtil.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (memory == null)
            tvClear.setText("(0kb)");
        else
            tvClear.setText("(" + memory + ")");
    }

    @OnClick(R.id.layout_reminder)
    public void goReminder() {
        ActivityUtils.startActivity(ReminderActivity.class);
    }

    @OnClick(R.id.layout_change_password)
    public void goChangePassWordActivity() {
        ActivityUtils.startActivity(ChangePassWordActivity.class);
    }


    @OnClick(R.id.layout_clean_memory)
    public void cleanMemory() {
        // The clearing runs off the UI thread. The progress dialog shown next is closed by handler
        // whichever of the two messages comes back.
        new Thread(new clearCache()).start();
        showProgressDialog(Constants.clear);
    }

    /**
     * Deletes the cache, then reads its size again. A size text starting with "0" counts as fully
     * cleared and sends 0; any other text, or any exception, sends 1, so this path never leaves
     * the progress dialog open.
     */
    class clearCache implements Runnable {
        public void run() {
            try {
                CleanMessageUtil.clearAllCache(getApplicationContext());
                if (CleanMessageUtil.getTotalCacheSize(getApplicationContext()).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }


    /*清理缓存完成后在主线程更新界面*/
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvClear.setText("(0K)");
                    closeProgressDialog();
                    ToastUtil.showToast(activity, Constants.clearOver);
                    break;
                case 1:
                    closeProgressDialog();
                    break;
            }
        }

        ;
    };


    @OnClick(R.id.exit_login)
    public void goExitLogin() {
        messagePopWindow = new MessagePopWindow(getContext(), this);
        messagePopWindow.SetContent("是否确认退出登录？");
        messagePopWindow.setBtn_leftColor(R.color.blue_color);
        messagePopWindow.setBtn_leftOnclick("取消", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messagePopWindow.dismiss();
            }
        });
        messagePopWindow.setBtn_rightColor(R.color.red);
        messagePopWindow.setBtn_rightOnclick("退出", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                SPUtils.remove(getContext(), Constants.IsLOGIN);
                // Blanking the stored user along with removing the login flag leaves no signed-in
                // state behind.
                SPUtils.put(activity, "appUserBean", "");
                JPushInterface.stopPush(getApplicationContext());
                Intent intent = new Intent(InstallActivity.this, MainActivityNew.class);
                // CLEAR_TOP finishes the activities stacked above an existing MainActivityNew,
                // this one included, instead of adding a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The confirmation popup is anchored just below the top bar.
        messagePopWindow.showAsDropDown(topBarInstall);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a popup that is still showing from outliving the activity's
        // window.
        if (messagePopWindow != null) {
            messagePopWindow.dismiss();
        }
    }
}
