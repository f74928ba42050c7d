package com.ellafen.healthygourd.utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 多文件上传：把文件打包成 Retrofit @Body 用的 multipart/form-data 请求体
 */
public class MultFileUploadUtils {

    /**
     * Every file is sent with this type, whatever its real format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    /**
     * m/uploadPictures: one form part named "file" per file, with the file name.
     */
    public static MultipartBody filesToMultipartBody(List<File> files) {
        return build("file", files);
    }

    /**
     * m/avatar: the avatar file(s) as form parts named "avatar".
     */
    public static MultipartBody filesToAvatarpartBody(List<File> files) {
        return build("avatar", files);
    }

    private static MultipartBody build(String name, List<File> files) {
        // An empty list makes build throw IllegalStateException, since a multipart body needs at
        // least one part. Files are read when the request is written, so they must still exist
        // then.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(IMAGE, file));
        }
        return builder.build();
    }
}
