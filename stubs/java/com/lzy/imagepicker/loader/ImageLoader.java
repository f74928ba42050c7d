// Stand-in for ImagePicker (com.lzy.imagepicker, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads an image (a local path or a URL) into an ImageView; the app supplies it with ImagePicker.setImageLoader.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
