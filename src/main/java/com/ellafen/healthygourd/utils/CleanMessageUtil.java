/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * its external cache directory. getTotalCacheSize sums getFolderSize over both folders and formats
 * the total with getFormatSize; clearAllCache runs deleteDir on the same pair, so the size shown
 * and the data removed cover the same folders.
 */
package com.ellafen.healthygourd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理：应用的内部缓存目录和外部缓存目录
 */
public class CleanMessageUtil {

    /**
     * Total size of the cache folders, formatted: an empty cache gives "0Byte".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getFolderSize gives 0 for a null or missing folder, so an absent cache adds nothing.
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache only counts while storage is mounted, since getExternalCacheDir can
        // return null otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    //清除缓存
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the folder holds; the cache folder itself is kept.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error; the folder is then left as it is.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Runs after the recursion because a directory can only be deleted once it is empty; a
            // failed delete is ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file adds its length; directories add only what they contain.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    //格式化单位，如 1536 -> "1.50KB"
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes the count is exact, e.g. 512 gives "512Byte".
            return (long) size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // 1536 bytes gives 1.5 KB, rounded half-up to "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Sizes of 1024 MB and more stay in GB; there is no larger unit.
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
