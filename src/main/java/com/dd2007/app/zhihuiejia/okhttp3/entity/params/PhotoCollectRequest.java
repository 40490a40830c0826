/*
 * Serializable parameter object for a photo collection request, holding photo and file paths and
 * three id strings. filePath can only be read here, since it has no setter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.params;

import java.io.Serializable;

public class PhotoCollectRequest implements Serializable {
    /**
     * Fixed at 1L so that stored or passed instances still deserialize after compatible field
     * edits. Changing it breaks reading the older ones.
     */
    private static final long serialVersionUID = 1L;

    private String photoPath;
    private String filePath;
    private String ids;
    private String photoId;
    private String id;

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
