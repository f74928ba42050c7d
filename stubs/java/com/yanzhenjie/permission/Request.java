// Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission, 1.0.2-1.0.5 not served by Maven Central): only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission request built by AndPermission.with(activity). send() asks the platform for the permissions not
 * yet granted (ActivityCompat.requestPermissions); the activity passes the answer to
 * AndPermission.onRequestPermissionsResult. When all are granted already, or the rationale is cancelled, the
 * activity itself (if it is a PermissionListener) gets the outcome at once.
 */
public class Request {

    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private int mRequestCode;
    private RationaleListener mRationaleListener;

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public Request requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        mRationaleListener = listener;
        return this;
    }

    public void send() {
        List<String> denied = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
            }
        }
        if (denied.isEmpty()) {
            deliverCurrentState();
            return;
        }
        final String[] request = denied.toArray(new String[denied.size()]);
        if (showRationale && mRationaleListener != null) {
            mRationaleListener.showRequestPermissionRationale(mRequestCode, new Rationale() {
                @Override
                public void cancel() {
                    deliverCurrentState();
                }

                @Override
                public void resume() {
                    ActivityCompat.requestPermissions(mActivity, request, mRequestCode);
                }
            });
        } else {
            ActivityCompat.requestPermissions(mActivity, request, mRequestCode);
        }
    }

    private void deliverCurrentState() {
        if (!(mActivity instanceof PermissionListener)) {
            return;
        }
        int[] results = new int[mPermissions.length];
        for (int i = 0; i < mPermissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(mActivity, mPermissions[i]);
        }
        AndPermission.onRequestPermissionsResult(mRequestCode, mPermissions, results, (PermissionListener) mActivity);
    }
}
