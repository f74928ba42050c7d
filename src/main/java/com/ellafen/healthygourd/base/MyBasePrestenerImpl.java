package com.ellafen.healthygourd.base;

import com.ellafen.healthygourd.bean.ResponseData;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter 基类：持有 View、发起请求的页面 (mact, for the re-login and error toasts; null with
 * the one-argument constructor) and the requests in flight.
 */
public class MyBasePrestenerImpl<V> {

    /**
     * 服务器返回此 code 表示登录已失效 (devToken 无对应会话)，需要自动重新登录
     */
    public static final String CODE_NOT_LOGGED_IN = "30002";

    protected V mView;
    /**
     * This stays null with the one-argument constructor, so code using mact must check for null
     * first.
     */
    protected BaseActivity mact;
    /**
     * Holds the requests in flight so they can all be cancelled together.
     */
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();

    public MyBasePrestenerImpl(V mView) {
        this.mView = mView;
    }

    public MyBasePrestenerImpl(V mView, BaseActivity mact) {
        this.mView = mView;
        this.mact = mact;
    }

    /**
     * True when the reply says the session has expired, so the caller logs in again with the
     * device token (LoginDeviceImp) and resends.
     */
    public boolean isLogined(ResponseData responseData) {
        // The constant is on the left, so a null code gives false instead of throwing. A null
        // reply also gives false.
        return responseData != null && CODE_NOT_LOGGED_IN.equals(responseData.getCode());
    }
}
