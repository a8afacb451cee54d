/*
 * Stand-in for the picture selector's PictureConfig (com.luck.picture.lib.config): the request
 * code and selection mode constants the screens pass.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the screens use for picking and compare in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
