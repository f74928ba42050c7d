/*
 * Shows a four-column grid of images with a comment fragment in a container below it. initView
 * fills the image list with three entries that share the same path and hands the list to the
 * adapter. A tap opens a preview activity with the whole list and the tapped position. initView
 * then attaches the fragment in one transaction, and the back control finishes the activity.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.base.MyImagePreviewActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.CommmentFragmentTwo;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PatientSilkBagDetailActivity extends BaseActivity {
    @BindView(R.id.patient_silkbag_detail_image_rv)
    RecyclerView silkBagDetail_ry;
    private ImagePickerAdapter mAdapter;
    /**
     * Backing list for the adapter, also passed whole to the preview screen, so positions match in
     * both.
     */
    private List<ImageItem> data;
    private CommmentFragmentTwo fragment;
    @Override
    public void initView() {
        initImagesPicker();
        // Four columns: the fourth image ends the first row and a fifth would start a new one.
        silkBagDetail_ry.setLayoutManager(new FullyGridLayoutManager(this, 4));
        silkBagDetail_ry.setHasFixedSize(true);
        data = new ArrayList<>();
        ImageItem p1 = new ImageItem();
        p1.path ="https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2946550071,381041431&fm=11&gp=0.jpg";
        ImageItem p2 = new ImageItem();
        p2.path ="https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2946550071,381041431&fm=11&gp=0.jpg";
        ImageItem p3 = new ImageItem();
        p3.path ="https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2946550071,381041431&fm=11&gp=0.jpg";
        data.add(p1);
        data.add(p2);
        data.add(p3);
        mAdapter = new ImagePickerAdapter(this, data);
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intentPreview = new Intent(activity, MyImagePreviewActivity.class);
                    // The cast holds because data was created as an ArrayList above; with the
                    // index below, e.g. position 2 previews the third image.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) data);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    // Started with request code 10, so a result from the preview comes back tagged
                    // with 10.
                    activity.startActivityForResult(intentPreview, 10);
                } catch (Exception e) {
                    // Any failure to start the preview is logged and the tap otherwise has no
                    // effect.
                    LogUtils.e("zns",""+e.getLocalizedMessage());
                }
            }
        });
        silkBagDetail_ry.setAdapter(mAdapter);
        // The fragment is added only when the container does not already hold a restored one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = (CommmentFragmentTwo) getSupportFragmentManager().findFragmentById(R.id.patient_silkbag_detail_content);
        if (fragment == null) {
            fragment = new CommmentFragmentTwo();
            fragmentTransaction.add(R.id.patient_silkbag_detail_content, fragment);
        }
        // show is applied in both cases, so a restored fragment that was hidden becomes visible
        // again.
        fragmentTransaction.show(fragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
        // change may be lost if the activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss();
    }
    @OnClick(R.id.patient_silkbag_detail_left_button)
    public void BackOnclick(){
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_patientsilkbagdetail;
    }
}
