package com.ellafen.healthygourd.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellafen.healthygourd.MyApplication;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：布局与 ButterKnife 绑定、当前页面 (static activity)、加载框、登录用户、刷新控件、
 * 运行时权限，以及图片选择 (picked with ImagePicker's ImageGridActivity, shown in imageadapter,
 * previewed and deleted in MyImagePreviewActivity).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * SharedPreferences key of the logged-in user (LoginBean as JSON), read the same way by
     * RequestBean; the login flag is Constants.IsLOGIN.
     */
    public static final String APP_USER = "appUserBean";
    public static final int REQUEST_CODE_SELECT = 1001;   //选择图片
    public static final int REQUEST_CODE_PREVIEW = 10;    //预览/删除图片
    public static final int REQUEST_CODE_PERMISSION = 1002;

    /**
     * 当前显示的页面: set in onCreate and onResume.
     */
    public static BaseActivity activity;

    private ProgressDialog progressDialog;

    /**
     * 已选图片：the picked images (with SetSelectImages' earlier ones), in the order shown.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * The picker grid built by initImagesWidget; null on screens without one.
     */
    public ImagePickerAdapter imageadapter;
    protected int maxImgCount = 8;    //最多选择图片张数
    private ImageView singleImageView;    //initImagesSingle: the picked image is shown here

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is set before setContentView and initView, so code in initView already sees
        // this page through getActivity.
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to a page makes it the current one again.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, which avoids a leaked-window
        // error.
        closeProgressDialog();
        super.onDestroy();
    }

    public static BaseActivity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    //显示加载框
    public void showProgressDialog(String msg) {
        // A finishing page gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused for the page's life. Later calls only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 刷新控件：pull-down refresh and load-more both on; screens turn off what they don't use.
     */
    public void initRefresh(TwinklingRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
    }

    /* ---------------- 登录用户 ---------------- */

    public boolean GetIsLogin() {
        return isLogin(this);
    }

    /**
     * The stored user, or null when none is stored (logged out).
     */
    public LoginBean getAppUserBean() {
        return readAppUser(this);
    }

    public void setAppUser(LoginBean bean) {
        SPUtils.put(this, APP_USER, new Gson().toJson(bean));
    }

    /**
     * The logged-in user's id; "0" when logged out.
     */
    public String getUID() {
        return readUID(this);
    }

    static boolean isLogin(Context context) {
        // This reads false when the flag was never stored.
        return (Boolean) SPUtils.get(context, Constants.IsLOGIN, false);
    }

    static LoginBean readAppUser(Context context) {
        try {
            // Unreadable JSON gives null, the same as having no stored user.
            return new Gson().fromJson((String) SPUtils.get(context, APP_USER, ""), LoginBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    static String readUID(Context context) {
        LoginBean bean = readAppUser(context);
        // This returns "0" when the login flag is off, even if the user JSON is still stored, and
        // also when there is no id.
        if (!isLogin(context) || bean == null || bean.getId() == null) {
            return "0";
        }
        return bean.getId();
    }

    /**
     * 申请定位、存储、相机、电话权限 (only those not granted yet).
     */
    public void mRequestPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        List<String> need = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        if (!need.isEmpty()) {
            // Only ungranted permissions are asked for. The answer comes back with
            // REQUEST_CODE_PERMISSION.
            ActivityCompat.requestPermissions(this, need.toArray(new String[need.size()]), REQUEST_CODE_PERMISSION);
        }
        // 定位当前城市 (MyApplication.cityName/cityId); without the permission AMap reports an error and they stay as they were
        MyApplication.initLocation(getApplicationContext());
    }

    /* ---------------- 图片选择 ---------------- */

    /**
     * 图片选择器设置：the grids load their images through ImagePicker's loader (the selection limit
     * is set each time the picker opens).
     */
    public void initImagesPicker() {
        // The loader is set on the shared ImagePicker, so it must be in place before any grid
        // binds or the picker opens.
        ImagePicker.getInstance().setImageLoader(new GlideNetImageLoader());
    }

    /**
     * 图片网格：the picked images and an add cell, four a row; the add cell opens the picker, an
     * image opens the preview. anchor is the view the screen's title bar is.
     */
    public void initImagesWidget(RecyclerView recyclerView, View anchor) {
        // The adapter copies images, so each later change to images has to go through setImages to
        // show.
        imageadapter = new ImagePickerAdapter(this, images, maxImgCount);
        imageadapter.setOnItemClickListener(this);
        // Four cells per row.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageadapter);
    }

    /**
     * 单选一张 (头像): opens the picker at once; the picked image replaces images and is shown in
     * imageView. aspectX/aspectY are the crop ratio the screens ask for (the picker does not crop).
     */
    public void initImagesSingle(ImageView imageView, View anchor, int aspectX, int aspectY) {
        // A non-null singleImageView makes onActivityResult replace images instead of appending to
        // them.
        singleImageView = imageView;
        startPick(false);
    }

    /**
     * 回显已有图片：the selection starts from list (e.g. the record's saved images).
     */
    public void SetSelectImages(List<ImageItem> list) {
        // list must not be null, since copying a null list throws.
        images = new ArrayList<>(list);
        if (imageadapter != null) {
            imageadapter.setImages(images);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == ImagePickerAdapter.IMAGE_ITEM_ADD) {
            startPick(true);
        } else {
            // The add cell is last, so an image's position is also its index in getImages.
            gotoPreviewImageAct(new ArrayList<>(imageadapter.getImages()), position);
        }
    }

    //大图预览，可删除
    public void gotoPreviewImageAct(List<ImageItem> list, int position) {
        Intent intent = new Intent(this, MyImagePreviewActivity.class);
        // A copy is sent. Deletions come back as REQUEST_CODE_PREVIEW's result, not through the
        // list.
        intent.putExtra(MyImagePreviewActivity.EXTRA_IMAGE_ITEMS, new ArrayList<>(list));
        intent.putExtra(MyImagePreviewActivity.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(MyImagePreviewActivity.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * Opens the picker (ImageGridActivity) for one image, or for as many as the grid still has
     * room for.
     */
    private void startPick(boolean multiple) {
        // With maxImgCount 8 and 3 held, the limit is 5. The Math.max keeps the limit at least 1.
        ImagePicker.getInstance().setSelectLimit(multiple ? Math.max(maxImgCount - images.size(), 1) : 1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
    }

    /**
     * 新选的本地图片 in the grid (server images left out) as files to compress and upload.
     */
    public List<File> createFiles() {
        // The grid's list is used when there is one. getImages leaves out the add-cell item.
        return localFiles(imageadapter == null ? images : imageadapter.getImages());
    }

    //新选的头像文件
    public List<File> createPortrait() {
        return localFiles(images);
    }

    private static List<File> localFiles(List<ImageItem> items) {
        List<File> files = new ArrayList<>();
        for (ImageItem item : items) {
            // Server images (http paths) are already uploaded. Null paths are skipped.
            if (item.path != null && !item.path.startsWith("http")) {
                files.add(new File(item.path));
            }
        }
        return files;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview returns no data and changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (picked == null || picked.isEmpty()) {
                return;
            }
            if (singleImageView != null) {
                // Single mode keeps only the first picked image.
                images.clear();
                images.add(picked.get(0));
                Glide.with(this).load(picked.get(0).path).into(singleImageView);
            } else {
                for (ImageItem item : picked) {
                    // Picks beyond maxImgCount are dropped.
                    if (images.size() < maxImgCount) {
                        images.add(item);
                    }
                }
            }
            if (imageadapter != null) {
                imageadapter.setImages(images);
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK && imageadapter != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(MyImagePreviewActivity.EXTRA_IMAGE_ITEMS);
            if (items != null) {
                // The preview's list replaces images wholesale, so images deleted there are gone.
                images = items;
                imageadapter.setImages(images);
            }
        }
    }
}
