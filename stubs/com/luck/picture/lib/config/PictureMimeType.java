/*
 * Stand-in for the picture selector's PictureMimeType (com.luck.picture.lib.config): the media
 * kind passed to openGallery/openCamera (only images are picked).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
