/*
 * Callback for a login result: onSucc gets the LoginBean, onFail the whole ResponseData.
 */
package com.ellafen.healthygourd.api;

import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface DeviceLoginCallback {
    void onSucc(LoginBean bean);
    void onFail(ResponseData responseData);
}
