/*
 * Declares a view that accepts ResponseData<ReferenceDiseaseBean> through setDataSucc, and a
 * presenter that requests the reference list from a RequestBean with a showloading flag. Here the
 * view is declared before its presenter.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.ReferenceDiseaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface DiseaseReferenceListContract {




    interface DiseaseReferenceListView extends BaseView<DiseaseReferenceListPrestener> {
        void  setDataSucc(ResponseData<ReferenceDiseaseBean> data);
    }


    interface DiseaseReferenceListPrestener extends BasePresenter {
        void getDiseaseReferenceList(RequestBean requestBean, boolean showloading);
    }
}
