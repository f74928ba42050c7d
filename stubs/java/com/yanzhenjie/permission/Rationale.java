// Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission, 1.0.2-1.0.5 not served by Maven Central): only the members this app calls.
package com.yanzhenjie.permission;

/**
 * Handed to a RationaleListener: resume() goes on with the request, cancel() gives it up (the listener gets onFailed).
 */
public interface Rationale {

    void cancel();

    void resume();
}
