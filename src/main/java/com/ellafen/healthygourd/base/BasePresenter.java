package com.ellafen.healthygourd.base;

/**
 * MVP 中 Presenter 的公共接口
 */
public interface BasePresenter {

    /**
     * Paired with unsubscribe, which cancels every request started from here.
     */
    void subscribe();

    //取消所有请求
    void unsubscribe();
}
