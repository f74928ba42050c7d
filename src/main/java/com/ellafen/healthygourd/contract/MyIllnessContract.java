/*
 * Pairs a presenter that requests illness data from a RequestBean with a view callback that
 * receives one bare MyIllnessBean, with no ResponseData wrapper.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.MyIllnessBean;
import com.ellafen.healthygourd.bean.RequestBean;

public interface MyIllnessContract {

    interface MyIllnessView extends BaseView<MyIllnessPresenter>{
        void getMyIllnessSuccess(MyIllnessBean articleDetailBean);
    }

    interface MyIllnessPresenter extends BasePresenter{
        void getMyIllness(RequestBean requestBean);
    }
}
