/*
 * Pairs a doctor data presenter, which takes a RequestBean, with a view callback. The callback
 * receives the reply as ResponseData holding a list of DoctorData, so the status and the list
 * arrive together.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.DoctorData;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;

import java.util.List;

public interface GetDoctorDataContract {
    interface GetDoctorDataView extends BaseView<GetDoctorDataPresenter> {

        void GetDoctorDataContractSucess(ResponseData<List<DoctorData>> doctorData);


    }
    interface GetDoctorDataPresenter extends BasePresenter{

        void GetDoctorData(RequestBean requestBean);
    }
}
