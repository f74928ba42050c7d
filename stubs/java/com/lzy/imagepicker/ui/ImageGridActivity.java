// Stand-in for ImagePicker (com.lzy.imagepicker, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen: it opens Android's content picker (ACTION_GET_CONTENT, image/*, several when the
 * selection limit is above 1), copies each chosen image into the app's cache dir and returns them, at most
 * ImagePicker.getSelectLimit(), as ImageItems under EXTRA_RESULT_ITEMS with result code RESULT_CODE_ITEMS.
 * Cancelling returns RESULT_CANCELED. Needs a manifest entry.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_CONTENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
            startActivityForResult(intent, REQUEST_CONTENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONTENT) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        int limit = ImagePicker.getInstance().getSelectLimit();
        // Picks past the limit are dropped silently, whereas the library's grid stops the user
        // from selecting more.
        for (int i = 0; i < uris.size() && images.size() < limit; i++) {
            ImageItem item = copy(uris.get(i), i);
            if (item != null) {
                images.add(item);
            }
        }
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }

    /** Copies the image into cache/imagepicker and describes it, or null if it cannot be read. */
    private ImageItem copy(Uri uri, int index) {
        String type = getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        ImageItem item = new ImageItem();
        item.name = file.getName();
        // The path is the cache copy, not the picked file, unlike the library, which returns the
        // image's own path.
        item.path = file.getAbsolutePath();
        return item;
    }
}
