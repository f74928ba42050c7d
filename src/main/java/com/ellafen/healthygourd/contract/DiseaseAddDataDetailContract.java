/*
 * Groups nine presenter and view pairs for adding, deleting and changing disease data, and each
 * view is typed to its own presenter through BaseView. Seven presenters pair commitData with
 * upload of a list of files, and each of their views declares handLoadData, which takes
 * ResponseData<String>, next to setDataSucc. The type of the commit result differs: the delete and
 * add-test-result views receive an Integer, while the other seven receive a BaseBean.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface DiseaseAddDataDetailContract {
    interface DiseaseAddView extends BaseView<DiseaseAddPresenter> {
        void setDataSucc(BaseBean bean);
    }
    interface DiseaseAddPresenter extends BasePresenter {
        /**
         * Unlike every other commitData here, this one also takes an int position alongside the
         * request.
         */
        void commitData(RequestBean requestBean, int position, boolean showLoading);
    }
    //删除
    interface DiseaseDeleteView extends BaseView<DiseaseDeletePresenter> {
        void setDataSucc(Integer bean);
    }
    interface DiseaseDeletePresenter extends BasePresenter {
        /**
         * Takes an extra int type next to the request, and its view receives the result as a bare
         * Integer.
         */
        void commitDeleteData(RequestBean requestBean, boolean showLoading, int type);
    }

    /**
     * Declares the same three methods as DiseaseAddContinueView. Besides the commit and upload
     * results, it accepts the String result of AddSilkBag.
     */
    interface DiseaseModifyView extends BaseView<DiseaseModifyPresenter> {
        void setDataSucc(BaseBean bean);
        void handLoadData(ResponseData<String> data);
        void AddSilkBagSucess(String bean);
    }
    interface DiseaseModifyPresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
        void AddSilkBag(RequestBean requestBean);
    }

    //继续追踪操作
    interface DiseaseAddContinueView extends BaseView<DiseaseAddContinuePresenter> {
        void setDataSucc(BaseBean bean);
        void handLoadData(ResponseData<String> data);
        void AddSilkBagSucess(String bean);
    }
    /**
     * Has the same method set as DiseaseModifyPresenter. The two are still distinct types, so an
     * implementation of one cannot serve the other's view.
     */
    interface DiseaseAddContinuePresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
        void AddSilkBag(RequestBean requestBean);
    }

    //添加化验结果
    interface DiseaseAddTestResultView extends BaseView<DiseaseAddTestResuPresenter> {
        /**
         * Like the delete view, this view receives the commit result as an Integer rather than a
         * BaseBean.
         */
        void setDataSucc(Integer bean);
        void handLoadData(ResponseData<String> data);
    }
    interface DiseaseAddTestResuPresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
    }

    //修改化验结果
    interface DiseaseModifyMedImageView extends BaseView<DiseaseModifyMedImagePresenter> {
        void setDataSucc(BaseBean bean);
        void handLoadData(ResponseData<String> data);
    }
    /**
     * This presenter and the next three share one shape, commitData plus upload, and each is typed
     * to its own view.
     */
    interface DiseaseModifyMedImagePresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
    }

    //添加药品信息
    interface DiseaseAddMedImageView extends BaseView<DiseaseAddMedImagePresenter> {
        void setDataSucc(BaseBean bean);
        void handLoadData(ResponseData<String> data);
    }
    interface DiseaseAddMedImagePresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
    }

    //修改药品信息
    interface DiseaseModifyDrugView extends BaseView<DiseaseModifyDrugPresenter> {
        void setDataSucc(BaseBean bean);
        void handLoadData(ResponseData<String> data);
    }
    interface DiseaseModifyDrugPresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
    }





    //添加其他药品
    interface DiseaseAddMediView extends BaseView<DiseaseAddMediPresenter> {
        void setDataSucc(BaseBean bean);
        void handLoadData(ResponseData<String> data);
    }
    interface DiseaseAddMediPresenter extends BasePresenter {
        void commitData(RequestBean requestBean, boolean showLoading);
        void upload(List<File> files, boolean showLoading);
    }
}
