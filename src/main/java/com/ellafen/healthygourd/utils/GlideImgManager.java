package com.ellafen.healthygourd.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 图片加载
 */
public class GlideImgManager {

    /**
     * Loads url into iv, showing emptyImg while loading and erroImg when the load fails.
     */
    public static void glideLoader(Context context, String url, int emptyImg, int erroImg, ImageView iv) {
        // Glide ties the request to the context's lifecycle and fills iv asynchronously.
        Glide.with(context).load(url).placeholder(emptyImg).error(erroImg).into(iv);
    }
}
