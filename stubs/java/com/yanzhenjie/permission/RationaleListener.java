// Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission, 1.0.2-1.0.5 not served by Maven Central): only the members this app calls.
package com.yanzhenjie.permission;

/**
 * Called instead of requesting when the user denied a permission before, to explain why it is needed.
 */
public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
