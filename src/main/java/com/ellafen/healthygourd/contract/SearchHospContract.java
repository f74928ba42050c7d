/*
 * Groups view and presenter interfaces in pairs for several hospital, doctor, diagnosis and search
 * screens. Each view extends BaseView typed with its matching presenter, and each presenter
 * extends BasePresenter. Presenter methods take a RequestBean plus an isRefresh flag. Views
 * declare success callbacks that receive ResponseData payloads and failure callbacks with no
 * arguments, so a failure carries no error detail to the screen. Payloads are a flat list, a list
 * of lists, or a single bean, depending on the pair.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DoctorBean;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.HospKindBean;
import com.ellafen.healthygourd.bean.HospKindSecondBean;
import com.ellafen.healthygourd.bean.IndexSearchDiagnosisBean;
import com.ellafen.healthygourd.bean.IndexSearchDocBean;
import com.ellafen.healthygourd.bean.IndexSearchSymBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.TagBean;

import java.util.List;

public interface SearchHospContract {
    /**
     * Has two separate success/failure pairs, one for the plain hospital list and one for search
     * results. Both carry a flat HospBean list, so the view tells them apart only by which method
     * was called.
     */
    interface HospView extends BaseView<HospPresenter> {

        void setDataHospSucc(ResponseData<List<HospBean>> result);

        void setDataHospFail();

        void setDataSearchSucc(ResponseData<List<HospBean>> result);

        void setDataSearchFail();
    }

    interface HospPresenter extends BasePresenter {
        void getDataHosp(RequestBean request, boolean isRefresh);
        void searchHosp(RequestBean request, boolean isRefresh);
    }

    /**
     * Unlike HospView.setDataSearchSucc, results arrive as a list of HospBean lists, so the view
     * handles nested groups rather than one flat list.
     */
    interface SearchHospView extends BaseView<SearchHospPresenter> {

        void setDataHospSucc(ResponseData<List<List<HospBean>>> result);

        void setDataHospFail();
    }

    interface SearchHospPresenter extends BasePresenter {
        void searchHosp(RequestBean request, boolean isRefresh);
    }

    interface SearchDoctorView extends BaseView<SearchDoctorPresenter> {

        void setDataDoctorSucc(ResponseData<List<List<DoctorBean>>> result);

        void setDataDoctorFail();
    }

    interface SearchDoctorPresenter extends BasePresenter {
        void searchDoctor(RequestBean request, boolean isRefresh);
    }

    interface HospKindView extends BaseView<HospKindPresenter> {

        void setDataHospKindSucc(ResponseData<List<HospKindBean>> result);

        /**
         * The itemPos argument matches the itemPosion parameter of
         * HospKindPresenter.getDataHospSecondKind, so the view can attach a second-level list to
         * the first-level item it was requested for. Failures from either level share
         * setDataHospFail.
         */
        void setDataHospKindSecondSucc(int itemPos,ResponseData<List<HospKindSecondBean>> result);

        void setDataHospFail();
    }

    interface HospKindPresenter extends BasePresenter {
        void getDataHospKind(RequestBean request, boolean isRefresh);
        void getDataHospSecondKind(RequestBean request, int itemPosion,boolean isRefresh);
    }
    interface HospAllDocView extends BaseView<HospAllDocPresenter> {

        /**
         * Receives a HospAllDocBean list under the same method name HospKindView uses, so the two
         * are told apart only by their view type.
         */
        void setDataHospKindSucc(ResponseData<List<HospAllDocBean>> result);

        void setDataHospFail();
    }

    interface HospAllDocPresenter extends BasePresenter {
        void getData(RequestBean request, boolean isRefresh);
    }

    interface HospDiagnosisView extends BaseView<HospDiagnosisPresenter> {

        void setDataSucc(ResponseData<List<List<TagBean>>> result);

        void setDataFail();
    }

    interface HospDiagnosisPresenter extends BasePresenter {
        void getData(RequestBean request, boolean isRefresh);
    }

    /**
     * The SearchDiagnosis, SearchDoc and SearchSym views each receive one Index search bean inside
     * ResponseData, not a list.
     */
    interface SearchDiagnosisView extends BaseView<SearchDiagnosisPresenter> {

        void setDataSucc(ResponseData<IndexSearchDiagnosisBean> result);

        void setDataFail();
    }

    interface SearchDiagnosisPresenter extends BasePresenter {
        void getData(RequestBean request, boolean isRefresh);
    }

    interface SearchDocView extends BaseView<SearchDocPresenter> {

        void setDataSucc(ResponseData<IndexSearchDocBean> result);

        void setDataFail();
    }

    interface SearchDocPresenter extends BasePresenter {
        void getData(RequestBean request, boolean isRefresh);
    }


    interface SearchSymView extends BaseView<SearchSymPresenter> {

        void setDataSucc(ResponseData<IndexSearchSymBean> result);

        void setDataFail();
    }

    interface SearchSymPresenter extends BasePresenter {
        void getData(RequestBean request, boolean isRefresh);
    }

    interface SearchMainView extends BaseView<SearchMainPresenter> {

        void setDataSucc(ResponseData<List<List<TagBean>>> result);

        void setDataFail();
    }
    interface SearchMainPresenter extends BasePresenter {
        void getData(RequestBean request, boolean isRefresh);
    }
}
