/*
 * Declares the home fragment view and presenter. The presenter issues two independent RequestBean
 * requests, one for banners and one for news, and the view has a separate result method for each,
 * taking plain lists of BannerBean and NewsBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.BannerBean;
import com.ellafen.healthygourd.bean.NewsBean;
import com.ellafen.healthygourd.bean.RequestBean;

import java.util.List;

public interface HomeFragmentContract {
    interface HomeFragmentView extends BaseView<HomeFragmentPresenter> {
        void GetBannerResult(List<BannerBean> bannerBeans);
        void GetNewsResult(List<NewsBean> newsBeans);
    }
    interface HomeFragmentPresenter extends BasePresenter{
        void GetBanner(RequestBean requestBean, boolean isUpDialog);
        void GetNewsList(RequestBean requestBean, boolean isUpDialog);
    }
}
