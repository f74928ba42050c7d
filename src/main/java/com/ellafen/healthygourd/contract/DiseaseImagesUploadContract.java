/*
 * Declares a presenter that uploads a list of files, with a shwoLoading flag, and a view whose
 * handData accepts the ResponseData<String> result.
 */
package com.ellafen.healthygourd.contract;

import com.ellafen.healthygourd.base.BasePresenter;
import com.ellafen.healthygourd.base.BaseView;
import com.ellafen.healthygourd.bean.ResponseData;

import java.io.File;
import java.util.List;

public interface DiseaseImagesUploadContract {

    interface UploadPresenter extends BasePresenter {
        void upload(List<File> files, boolean shwoLoading);
    }

    interface UploadView extends BaseView<UploadPresenter> {
        void handData(ResponseData<String> data);
    }
}
