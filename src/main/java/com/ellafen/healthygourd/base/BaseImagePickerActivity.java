package com.ellafen.healthygourd.base;

import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.net.BaseUrl;
import com.lzy.imagepicker.bean.ImageItem;

/**
 * 编辑带图片记录的页面基类：the grid holds the record's saved images (server paths) and the new
 * ones; after the new ones are uploaded, getImgPickerUrls gives the value to save.
 */
public abstract class BaseImagePickerActivity extends BaseActivity {

    /**
     * The kept server images as relative paths (BaseUrl.BASEIMGURL removed), then the paths the
     * upload returned (data may be null when nothing new was uploaded), joined by ";":
     * kept "a.jpg", uploaded "b.jpg;c.jpg" gives "a.jpg;b.jpg;c.jpg".
     */
    public String getImgPickerUrls(ResponseData<String> data) {
        // Each piece is written with a leading ";", so only the first separator has to be dropped
        // at the end.
        StringBuilder builder = new StringBuilder();
        for (ImageItem item : imageadapter.getImages()) {
            // Only images already on the server are listed here. Local picks reach the result
            // through the upload reply in data.
            if (item.isNetImg) {
                String path = item.getPath();
                // The host prefix is removed so the saved value holds only relative paths. A path
                // without the prefix is kept as it is.
                builder.append(";").append(path.startsWith(BaseUrl.BASEIMGURL) ? path.substring(BaseUrl.BASEIMGURL.length()) : path);
            }
        }
        // The upload result is already ";"-joined, so it is appended whole. A null reply or null
        // result adds nothing.
        if (data != null && data.getResult() != null) {
            builder.append(";").append(data.getResult());
        }
        // With no kept and no uploaded images this gives "", never null. For example
        // ";a.jpg;b.jpg" becomes "a.jpg;b.jpg".
        return builder.length() > 0 ? builder.substring(1) : "";
    }
}
