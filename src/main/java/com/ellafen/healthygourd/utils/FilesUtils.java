package com.ellafen.healthygourd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FilesUtils {

    /**
     * 拷贝 assets 下的分享图片 app_icon.png 到 SD 卡 HealthGroud/app_icon.png (the path MeFragment
     * shares); an existing copy is kept. A missing asset throws IOException.
     */
    public static void copyToSD(Context context) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "HealthGroud");
        File target = new File(dir, "app_icon.png");
        // An existing file is never overwritten, even when the asset changes.
        if (target.exists()) {
            return;
        }
        dir.mkdirs();
        // The asset is opened before the target is created, so a missing asset leaves no empty
        // file behind.
        InputStream in = context.getAssets().open("app_icon.png");
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
