// Stand-in for ImagePicker (com.lzy.imagepicker, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One image: its name and its path (a local file, or a URL when isNetImg). getPath()/setNetImg() are this
 * app's additions (the upstream class had neither).
 */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    /** True when path is an image already on the server. */
    public boolean isNetImg;

    public String getPath() {
        return path;
    }

    public void setNetImg(boolean netImg) {
        isNetImg = netImg;
    }
}
