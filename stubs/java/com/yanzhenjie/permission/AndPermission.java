// Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission, 1.0.2-1.0.5 not served by Maven Central): only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions through the platform's calls (ContextCompat.checkSelfPermission,
 * ActivityCompat.requestPermissions), with the outcome delivered to a PermissionListener.
 */
public class AndPermission {

    private AndPermission() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** True if one of the denied permissions was refused with "don't ask again" (no rationale would be shown). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static RationaleDialog rationaleDialog(Context context, Rationale rationale) {
        return new RationaleDialog(context, rationale);
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    /** Calls onSucceed with all permissions when every one was granted, otherwise onFailed with the denied ones. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }
}
