/*
 * Turns failed responses and network exceptions into toast messages, and handleNetException also
 * reports whether it recognized the throwable.
 */
package com.ellafen.healthygourd.net;

import android.app.Activity;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;

public class ExceptionUtils {


    public static void fail(Activity mact, ResponseData responseData) {
        // A null response or a null code shows nothing, so the user gets no feedback in that case.
        if (responseData == null || responseData.getCode() == null) {
            return;
        }
        ToastUtil.showToast(mact, responseData.getMessage());
    }


    /**
     * 判断网络是否有问题
     */
    public static boolean handleNetException(Throwable e) {
        // Only host-lookup and connection failures count; the toast goes to UIUtils.getActivity(),
        // not to an activity passed in by the caller.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            ToastUtil.showToast(UIUtils.getActivity(), UIUtils.getString(R.string.net_error));
            return true;
        }
        return false;
    }
}
