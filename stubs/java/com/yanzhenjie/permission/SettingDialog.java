// Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission, 1.0.2-1.0.5 not served by Maven Central): only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that permissions were refused for good; "好，去设置" opens the app's system settings page
 * for result with the request code given.
 */
public class SettingDialog {

    private final AlertDialog.Builder mBuilder;

    SettingDialog(final Activity activity, final int requestCode) {
        mBuilder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage("我们需要的一些权限被您拒绝，请您到设置页面手动授权，否则功能无法正常使用！")
                .setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null);
    }

    public void show() {
        mBuilder.show();
    }
}
