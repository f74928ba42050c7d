/*
 * Holds compression settings, defaulting to JPEG output and gear 3, with size limits starting at
 * zero.
 */
package com.ellafen.healthygourd.luban;

import android.graphics.Bitmap;

import java.io.File;

class LubanBuilder {
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    int maxWidth;
    int maxHeight;
    int maxSize;
    int gear = 3;
    File cacheDir;


    LubanBuilder(File cacheDir) {
        this.cacheDir = cacheDir;
    }

}
