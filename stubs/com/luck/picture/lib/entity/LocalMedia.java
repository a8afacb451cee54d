/*
 * Stand-in for the picture selector's LocalMedia (com.luck.picture.lib.entity): one picked
 * picture, as a path to a local file.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
