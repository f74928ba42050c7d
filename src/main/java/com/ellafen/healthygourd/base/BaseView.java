package com.ellafen.healthygourd.base;

/**
 * MVP 中 View 的公共接口
 */
public interface BaseView<P> {

    /**
     * Each view receives its presenter of type P through this.
     */
    void setPresenter(P presenter);

    //请求失败，msg 为提示信息
    void fail(String msg);

    //没有数据
    void noData();

    void showProgress();

    void hideProgress();
}
