/*
 * Lets the user pick case-record photos and sends them for recognition in two server steps. The
 * submit button checks that a selection exists and starts compression. The compressed files go to
 * the presenter's upload, and its reply arrives in handData, which builds a second request from
 * the returned paths and the user id and sends it with upLoading. upLoadingSuccess then closes the
 * screen. A compression error closes the progress dialog itself, because no presenter call follows
 * it.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.UpLoadingConditionContract;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.UpLoadingConditionPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.io.File;
import java.util.List;

/**
 * 病历识别: 选择病历照片, 压缩上传 (m/uploadPictures) 后提交识别 (m/caseIdentification)
 */
public class DiscernActivity extends BaseActivity implements UpLoadingConditionContract.UpLoadingView {

    private TopBar topBar;
    /**
     * Created once in initView and used for both the upload and the recognition request; its
     * replies come back through the view methods below.
     */
    private UpLoadingConditionPrestenerImpl upLoadingPrestener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discern;
    }

    @Override
    public void initView() {
        topBar = (TopBar) findViewById(R.id.discern_topBar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.discern_rv);
        topBar.setTitle("病历识别");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTxtListener("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection ends the click with a toast, so compression never starts with
                // no files.
                if (createFiles().isEmpty()) {
                    ToastUtil.showToast(DiscernActivity.this, "请选择病历照片");
                } else {
                    compressMultiListener();
                }
            }
        });
        upLoadingPrestener = new UpLoadingConditionPrestenerImpl(this);
        initImagesPicker();
        initImagesWidget(recyclerView, topBar);
    }

    /**
     * 压缩所选图片后上传; the upload's reply comes back in handData
     */
    private void compressMultiListener() {
        showProgressDialog("正在上传...");
        // createFiles() is read again here, so the files compressed are the selection at the
        // moment of submitting; the output format is JPEG, with the size, width and height limits
        // set below.
        Luban.compress(this, createFiles())
                .putGear(4)
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        upLoadingPrestener.upload(fileList, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No upload follows a failed compression, so the dialog opened before it
                        // has to be closed here.
                        closeProgressDialog();
                        ToastUtil.showToast(DiscernActivity.this, "图片压缩失败");
                    }
                });
    }

    /**
     * 图片已上传: the returned paths ("a.jpg;b.jpg") are submitted for recognition
     */
    @Override
    public void handData(ResponseData<String> result) {
        RequestBean requestBean = new RequestBean();
        // getUID() supplies the customer id; the image string from the upload reply is passed on
        // unchanged.
        requestBean.addParams("customerId", getUID());
        requestBean.addParams("images", result.getResult());
        upLoadingPrestener.upLoading(requestBean, true);
    }

    @Override
    public void upLoadingSuccess(ResponseData<LoginBean> result) {
        ToastUtil.showToast(this, "提交成功");
        // Finishing after the toast ends the flow; a failure instead stays on the screen with the
        // message from fail.
        finish();
    }

    /**
     * The presenter is built directly in initView, so the one offered here is ignored.
     */
    @Override
    public void setPresenter(UpLoadingConditionContract.UpLoadingPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }
}
