/*
 * Collects a new health record: tapping the date row opens a year-month picker that fills the date
 * label, and tapping the avatar row opens a popup offering album or camera. The popup stores the
 * choice in camerFlag, then RequestPermission either launches goAlbums or CamerPic at once or asks
 * AndPermission for camera and storage access, with onSucceed or the return from the settings
 * screen resuming the same choice. Both picks come back through onActivityResult, which fills
 * photoPath and calls setImageBitmap to show a scaled-down image and save a JPEG copy. photoPath
 * and photoUri carry the chosen image between launch and result handling.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.PhotoPopWindow;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 健康档案新建
 */

public class AddMemberActivity extends BaseActivity implements PermissionListener {
    /**
     * Filled in by AddMemberActivity_ViewBinding's constructor and set back to null by its unbind,
     * as are the other bound views below.
     */
    @BindView(R.id.newmember_topBar)
    TopBar topBarNewMember;

    @BindView(R.id.tv_chooseData)
    TextView tvChooseDate;

    @BindView(R.id.image_photo_newMember)
    CircleImageView imagenewMember;

    @BindView(R.id.tv_add_name)
    TextView tvAddName;

    @BindView(R.id.tv_add_male)
    TextView tvAddMale;

    @BindView(R.id.tv_add_wish)
    TextView tvAddWish;

    @BindView(R.id.tv_add_area)
    TextView tvAddArea;

    /**
     * Replaced by a fresh picker on every showDate call, so no earlier selection carries over.
     */
    private DatePicker datePicker;

    /**
     * Built on the first showPopWindow call and reused afterwards; onDestroy dismisses it if it is
     * still showing.
     */
    private PhotoPopWindow popWindow;
    /**
     * SELECT_PIC and TAKE_PHOTO tag the two startActivityForResult calls so onActivityResult can
     * tell an album pick from a camera capture.
     */
    private static final int SELECT_PIC = 1;// 选择图片
    private static final int TAKE_PHOTO = 2;// 拍照获取照片
    /**
     * Request code handed to AndPermission; onFailed shows its failure toast only for this code.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMER = 3;//获取到权限
    /**
     * Request code of the settings dialog opened from onFailed; onActivityResult re-checks
     * permissions when it sees this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SETTING = 300;//设置权限

    /**
     * Filesystem path that setImageBitmap decodes: set by createImgFile before a capture, or from
     * the MediaStore query after an album pick.
     */
    private String photoPath;  //图片路径
    /**
     * File URI handed to the camera as its output target and later broadcast by galleryAddPic; an
     * album pick overwrites it with the returned content URI.
     */
    private Uri photoUri;
    /**
     * -1 until a popup button is tapped, then 0 for album or 1 for camera; each permission path
     * reads it to decide what to launch, and with -1 none of them launches anything.
     */
    private int camerFlag = -1;
    /**
     * Location of the JPEG copy written by setImageBitmap; it and zipPath stay unset or empty
     * until a decode succeeds.
     */
    private File zipFile;
    private String zipPath = "";

    @Override
    public void initView() {
        topBarNewMember.setTitle("创建健康档案");
        topBarNewMember.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBarNewMember.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the starting intent unchanged with RESULT_OK; the caller sees it only
                // once this activity finishes.
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_member;
    }

    /**
     * Runs through the debounced click listener that the binding class attaches to
     * layout_date_member.
     */
    @OnClick(R.id.layout_date_member)
    public void goDate() {
        showDate();
    }

    public void showDate() {
        datePicker = new DatePicker(getActivity(), 1);
        datePicker.setTopPadding(2);
        // Range end and preselection both come from today; Calendar.MONTH counts from zero, so in
        // March get returns 2 and 3 is passed to the picker.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        datePicker.setDateRangeStart(1900, 1, 1);
        datePicker.setDateRangeEnd(year, (month + 1), day);

        datePicker.setSelectedItem(year, (month + 1), day);
        // The listener only reports a year and a month, so the label shows those two joined by a
        // dash with no day, and its text turns black.
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                tvChooseDate.setText(year + "-" + month);
                tvChooseDate.setTextColor(getResources().getColor(R.color.black));
            }
        });

        datePicker.show();
    }

    @OnClick(R.id.layout_header_member)
    public void headImg() {
        showPopWindow();
    }

    /**
     * The first call builds the popup and attaches its two listeners once; later calls only show
     * it again if it is hidden, so tapping while it is open does nothing. Each button records the
     * choice in camerFlag before dismissing and checking permissions, since every later step reads
     * camerFlag rather than a parameter.
     */
    private void showPopWindow() {
        if (popWindow == null) {
            popWindow = new PhotoPopWindow(getContext(), getActivity());
            popWindow.SetAlbumOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    camerFlag = 0;
                    popWindow.dismiss();
                    RequestPermission();
                }
            });
            popWindow.SetCameraOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    camerFlag = 1;
                    popWindow.dismiss();
                    RequestPermission();
                }
            });
            // Anchored to the top bar's window and placed at the bottom with no offset.
            popWindow.showAtLocation(topBarNewMember, Gravity.BOTTOM, 0, 0);
        } else {
            if (!popWindow.isShowing()) {
                popWindow.showAtLocation(topBarNewMember, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当popwindow正在展示时关闭popwindow，防止WindowLeaked 内存泄漏
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Asks for any openable image content; the answer returns under SELECT_PIC and is turned into
     * a file path in onActivityResult.
     */
    private void goAlbums() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  //"android.intent.action.GET_CONTENT"
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PIC);
    }

    /**
     * createImgFile must run first: it makes the empty target file and sets photoPath, and
     * EXTRA_OUTPUT tells the camera to write the full image there, so the TAKE_PHOTO branch
     * decodes photoPath instead of reading the result intent.
     */
    private void CamerPic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImgFile();
        photoUri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Ignores anything but RESULT_OK, then checks the three request codes independently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PIC) {
                try {
                    // BitmapFactory needs a filesystem path, so the content URI is looked up in
                    // MediaStore's DATA column; any exception in the lookup or decode is printed
                    // and the avatar is left as it was.
                    photoUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(photoUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    // 设置获取图片
                    setImageBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The camera has already written into the file at photoPath, so only decoding and the
            // media scan broadcast remain.
            if (requestCode == TAKE_PHOTO) {
                setImageBitmap();
                galleryAddPic();
            }
            if (requestCode == REQUEST_CODE_SETTING) {
                // Back from the settings screen all three permissions are checked again; if any is
                // still missing nothing is launched and the choice waits for the next tap.
                if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (camerFlag == 0) {
                        goAlbums();
                    } else if (camerFlag == 1) {
                        CamerPic();
                    }
                }
            }
        }
    }

    // 创建一个以当前系统时间为名称的文件，防止重复
    private File createImgFile() {
        File sdCardDir;

        // 将时间转换为字符串
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = format.format(new Date());
        String imageFileName = "img_" + timeStamp + ".jpg";
        // Uses the external storage root when it is mounted, otherwise the app's own pictures
        // directory; names follow img_yyyyMMdd_HHmmss.jpg, so two captures in the same second
        // share a name and the delete below clears the older file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdCardDir = Environment.getExternalStorageDirectory();
        } else {
            sdCardDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File tempFile = new File(sdCardDir, imageFileName);
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // An IOException is only printed, so the path is still recorded and returned even if
            // the file could not be created.
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Set here as a side effect so the TAKE_PHOTO result can decode the same file.
        photoPath = tempFile.getAbsolutePath();
        return tempFile;
    }

    // 将图片显示到界面上
    private void setImageBitmap() {
        // The view's current size is the target for downsampling.
        int targetW = imagenewMember.getWidth();
        int targetH = imagenewMember.getHeight();
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmOptions);
        // Determine how much to scale down the image

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        int scaleFactor = 1;
        // Only shrinks when the photo exceeds the view on either side, using the smaller of the
        // two rounded ratios: a 3000x2000 photo in a 200x200 view gives 15 and 10, so inSampleSize
        // is 10; a photo that fits keeps 1.
        if ((photoW > targetW) || (photoH > targetH)) {
            int scaleW = Math.round((float) photoW / targetW);
            int sacleH = Math.round((float) photoH / targetH);
            scaleFactor = Math.min(scaleW, sacleH);
        }

        // 设置属性
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inJustDecodeBounds = false;
        // 获取缩略图
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        // A null result, such as from an unreadable file, shows the default portrait and skips the
        // copy below.
        if (bitmap == null) {
            imagenewMember.setImageResource(R.mipmap.img_head_portrait);
        } else {
            imagenewMember.setImageBitmap(bitmap);
        }
        if (bitmap != null) {
            // Each successful decode writes the scaled bitmap as JPEG at quality 80 to the same
            // head321.jpg in the public Pictures directory, replacing the previous copy; write
            // errors are printed and ignored.
            zipPath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            zipFile = new File(zipPath, "head321.jpg");
            try {
                if (!zipFile.exists()) {
                    zipFile.createNewFile();
                }
                OutputStream out = new FileOutputStream(zipFile);
                // quality 是图像品质
                Bitmap bmp = bitmap;
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();

                zipFile.length();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Broadcasts the capture's file URI so the media scanner indexes the new photo.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photoUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * Request permissions.
     */
    private void RequestPermission() {
        // Goes straight to the chosen action only when all three permissions are already held;
        // otherwise AndPermission asks for them, shows its rationale dialog when the system calls
        // for one, and reports back through onRequestPermissionsResult to onSucceed or onFailed.
        if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (camerFlag == 0) {
                goAlbums();
            } else if (camerFlag == 1) {
                CamerPic();
            }
        } else {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSION_CAMER)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(getActivity(), rationale).show();
                        }
                    })
                    .send();
        }
    }

    /**
     * Ignores the request code and granted list and resumes whatever camerFlag holds.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        if (camerFlag == 0) {
            goAlbums();
        } else if (camerFlag == 1) {
            CamerPic();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMER:
                ToastUtil.showToast(getActivity(), "请求权限失败");
                break;
        }

        // When a permission was denied with don't-ask-again, offers the system settings screen;
        // its return arrives in onActivityResult under REQUEST_CODE_SETTING.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission turns the raw system result into calls on this listener; without this
        // forward neither onSucceed nor onFailed would run.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
