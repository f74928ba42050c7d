package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * ImagePicker's image loader: Glide loads each path, a server image URL or a local file path,
 * into the view.
 */
public class GlideNetImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are ignored because Glide sizes the image to the view.
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(activity)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
