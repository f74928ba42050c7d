package com.ellafen.healthygourd.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.healthygourd.bean.LoginBean;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment：lazyLoad() runs once the view exists and the fragment is visible to the user
 * (shown, not hidden, and its user-visible hint set), and again on a later showing while isLoad is
 * false; when it becomes invisible after loading, stopLoad() runs. The host is a BaseActivity
 * (mActivity), which gives the login user, the loading dialog and the refresh setup.
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * isInit stays false until onCreateView, so visibility callbacks that arrive before the view
     * exists are ignored.
     */
    protected boolean isInit = false;   //视图是否已初始化
    /**
     * This is reset in onDestroyView, so a recreated view loads again.
     */
    protected boolean isLoad = false;   //数据是否已加载
    protected BaseActivity mActivity;
    /**
     * The user last read by getAppUserBean(); every call reads the stored user again, so it is
     * never stale.
     */
    protected LoginBean appUserBean;

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void lazyLoad();

    //不可见时停止加载
    protected void stopLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        // isInit is set before the check, so lazyLoad can run now and sees the bound views.
        isInit = true;
        initView();
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView. The isInit guard then defers loading until the view
        // is created.
        isCanLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint() && !isHidden()) {
            if (!isLoad) {
                // isLoad is set before lazyLoad so a nested visibility callback cannot start a
                // second load.
                isLoad = true;
                lazyLoad();
            }
        } else if (isLoad) {
            // isLoad stays true here, so showing the fragment again does not reload it.
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the next onCreateView starts from an unloaded state.
        isInit = false;
        isLoad = false;
    }

    public boolean GetIsLogin() {
        return BaseActivity.isLogin(mActivity);
    }

    public LoginBean getAppUserBean() {
        // The stored user is read again on every call and the field is overwritten.
        appUserBean = BaseActivity.readAppUser(mActivity);
        return appUserBean;
    }

    public void setAppUser(LoginBean bean) {
        appUserBean = bean;
        // The host is updated too, so other callers of readAppUser see the same user.
        mActivity.setAppUser(bean);
    }

    //未登录时为 "0"
    public String getUID() {
        return BaseActivity.readUID(mActivity);
    }

    public void initRefresh(TwinklingRefreshLayout refreshLayout) {
        mActivity.initRefresh(refreshLayout);
    }

    public void showProgressDialog(String msg) {
        mActivity.showProgressDialog(msg);
    }

    public void closeProgressDialog() {
        mActivity.closeProgressDialog();
    }
}
