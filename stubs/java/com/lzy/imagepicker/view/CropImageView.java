// Stand-in for ImagePicker (com.lzy.imagepicker, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.view;

/**
 * Only the crop frame shapes; the stand-in picker does not crop.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
