// Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission, 1.0.2-1.0.5 not served by Maven Central): only the members this app calls.
package com.yanzhenjie.permission;

import java.util.List;

/**
 * Gets the outcome of a permission request: all granted, or the ones denied.
 */
public interface PermissionListener {

    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
