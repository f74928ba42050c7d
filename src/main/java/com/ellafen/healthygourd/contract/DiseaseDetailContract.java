/*
 * Declares a presenter with seven requests, each a RequestBean plus a showLoading flag, and the
 * view that accepts their results. The three delete requests report back as ResponseData<Integer>,
 * follow as ResponseData<AttentionBean>, and share and the diagnosis update as
 * ResponseData<BaseBean>. Only the load result carries a DiseaseDetailBean, and setDataFail takes
 * no argument.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

public interface DiseaseDetailContract {

    interface DiseaseDetailPresenter extends BasePresenter {
        void getData(RequestBean requestBean,boolean showLoading);
        void deleteDrug(RequestBean requestBean,boolean showLoading);
        void deleteContin(RequestBean requestBean,boolean showLoading);
        void deleteData(RequestBean requestBean,boolean showLoading);
        void followData(RequestBean requestBean,boolean showLoading);
        void shareData(RequestBean requestBean,boolean showLoading);
        void updateDiagnosis(RequestBean requestBean,boolean showLoading);
    }

    interface DiseaseDetailView extends BaseView<DiseaseDetailPresenter> {
        void setDataSucc(ResponseData<DiseaseDetailBean> bean);
        void deleteDrug(ResponseData<Integer> bean);
        void deleteContin(ResponseData<Integer> bean);
        void setFollow(ResponseData<AttentionBean> bean);
        void setShare(ResponseData<BaseBean> bean);
        void setDataFail();
        void setDelete(ResponseData<Integer> bean);
        void setUpdateDiagnosisSucc(ResponseData<BaseBean> bean);

    }
}
