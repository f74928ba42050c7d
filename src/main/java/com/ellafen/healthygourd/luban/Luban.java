/*
 * Compresses a batch of image files on a background thread and hands the results to a listener on
 * the main thread. compress builds the instance with a copy of the file list and a cache folder,
 * the setters fill the shared LubanBuilder, and launch runs compressOne for each file in order.
 * compressOne reads the image bounds, decodes with a power-of-two sample size, scales down to the
 * exact target, lowers quality until the encoded size fits, and writes the bytes to a new file in
 * the cache folder. Settings should be made before launch, because compressOne reads them from the
 * builder while it runs.
 */
package com.ellafen.healthygourd.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片压缩: Luban.compress(context, files).putGear(..).setMaxSize(..).setMaxHeight(..).setMaxWidth(..)
 * .setCompressFormat(..).launch(listener)
 * 在io线程把每张图缩到最大宽高以内(长边对应较大的限制), 再降低质量直到不超过 maxSize(KB),
 * 结果写到缓存目录, 在主线程回调
 */
public class Luban {
    /**
     * Name of the subfolder of the app cache directory that receives every output file and that
     * clearCache empties.
     */
    private static final String CACHE_DIR = "luban_disk_cache";

    private final List<File> files;
    private final LubanBuilder builder;

    private Luban(File cacheDir, List<File> files) {
        this.files = files;
        this.builder = new LubanBuilder(cacheDir);
    }

    public static Luban compress(Context context, List<File> files) {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR);
        // mkdirs creates the folder and any missing parents; if it already exists nothing changes.
        cacheDir.mkdirs();
        // The list is copied, so later changes to the caller's list do not change the batch.
        return new Luban(cacheDir, new ArrayList<>(files));
    }

    public Luban putGear(int gear) {
        builder.gear = gear;
        return this;
    }

    /**
     * @param maxSize 单位 KB
     */
    public Luban setMaxSize(int maxSize) {
        // Zero or less turns off the quality loop in compressOne, so output size is then limited
        // only by the pixel limits.
        builder.maxSize = maxSize;
        return this;
    }

    /**
     * Width and height limits work together: compressOne pairs the larger one with the image's
     * long side, and both must be positive for any resizing.
     */
    public Luban setMaxHeight(int maxHeight) {
        builder.maxHeight = maxHeight;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        builder.maxWidth = maxWidth;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat compressFormat) {
        builder.compressFormat = compressFormat;
        return this;
    }

    /** Deletes what earlier compressions left in the cache folder before this one runs. */
    public Luban clearCache() {
        // listFiles returns null when the folder does not exist or cannot be read, hence the
        // check.
        File[] old = builder.cacheDir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        return this;
    }

    /**
     * onStart runs on the calling thread before any work; files are compressed one after another
     * and the result list keeps input order. If any file throws, the whole batch ends in onError
     * and no files reach onSuccess, though files already written stay in the cache folder.
     */
    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> result = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    result.add(compressOne(files.get(i), i));
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> fileList) throws Exception {
                        listener.onSuccess(fileList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(throwable);
                    }
                });
    }

    /**
     * index goes into the output name so that files of one batch written in the same millisecond
     * still get distinct names.
     */
    private File compressOne(File file, int index) throws IOException {
        String path = file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // A file that BitmapFactory cannot read leaves the bounds at zero or -1, and the
        // IOException then fails the whole batch.
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + path);
        }
        // 长边对应较大的限制, 短边对应较小的限制
        float scale = 1f;
        // If either limit is not positive, scale stays 1 and the image keeps its size. Example: a
        // 4000x3000 photo with limits 1080 and 1920 gives 1920/4000 = 0.48 and 1080/3000 = 0.36,
        // so scale is 0.36 and the target is 1440x1080; the min with 1 means images are never
        // enlarged.
        if (builder.maxWidth > 0 && builder.maxHeight > 0) {
            int longSide = Math.max(width, height), shortSide = Math.min(width, height);
            int maxLong = Math.max(builder.maxWidth, builder.maxHeight);
            int maxShort = Math.min(builder.maxWidth, builder.maxHeight);
            scale = Math.min(1f, Math.min((float) maxLong / longSide, (float) maxShort / shortSide));
        }
        // 先按2的幂粗采样, 再精确缩放
        int sample = 1;
        // Doubles the sample while halving once more still leaves both sides at or above the
        // target, so the exact scaling afterwards only shrinks. For 4000x3000 at scale 0.36: 2000
        // >= 1440 and 1500 >= 1080 gives sample 2, then 1000 < 1440 stops; with scale 1 the loop
        // never runs.
        while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) {
            sample *= 2;
        }
        // Must be reset, or the second decode would again return only bounds and bitmap would be
        // null.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        // max(1, ...) keeps very thin images at least one pixel wide or tall, e.g. a height of 2
        // at scale 0.2 would otherwise round to 0.
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        if (bitmap.getWidth() > targetW || bitmap.getHeight() > targetH) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
            // createScaledBitmap can return the same object when no change is needed; recycling it
            // then would destroy the bitmap still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality starts at 90 and drops by 10 per pass while the output exceeds maxSize KB,
        // stopping after the pass at 10 even if still too big, so at most nine encodes run.
        // Android's PNG encoder ignores quality, so for PNG the passes do not shrink the output.
        int quality = 90;
        bitmap.compress(builder.compressFormat, quality, out);
        while (builder.maxSize > 0 && out.size() > builder.maxSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(builder.compressFormat, quality, out);
        }
        // The encoded bytes are already in out, so the pixels can be freed before the file is
        // written.
        bitmap.recycle();

        // Name is the current time, the batch index and the extension for the chosen format.
        File target = new File(builder.cacheDir, System.currentTimeMillis() + "_" + index + suffix());
        FileOutputStream fos = new FileOutputStream(target);
        // finally closes the stream even if writing fails; the IOException still propagates and
        // fails the batch.
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }

    /**
     * Any format other than PNG and WEBP gets the .jpg extension.
     */
    private String suffix() {
        switch (builder.compressFormat) {
            case PNG:
                return ".png";
            case WEBP:
                return ".webp";
            default:
                return ".jpg";
        }
    }
}
