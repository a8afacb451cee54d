/*
 * Helpers for signature images: decoding a bitmap from bytes, naming a JPEG file, and locating a
 * directory in app-private storage.
 */
package com.lti.inspect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lti.inspect.App;

import java.io.File;

/**
 * 签名管理类
 */

public class SignatureUtils {
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        // Null bytes give null and the options are optional; BitmapFactory also returns null for
        // data it cannot decode.
        if (bytes != null) {
            if (opts != null) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bitmap;
    }

    public static File addJpgSignatureToGallery(Bitmap signature, Long name) {
        // Only builds a relative File such as Signature_1700.jpg for name 1700; the bitmap is not
        // written and no file is created.
        File photo = new File("Signature_" + String.format("%d.jpg", name));
        return photo;
    }

    public static File getAlbumStorageDir(String albumName) {
        // A path under getFilesDir; the directory is not created here.
        return new File(App.getApp().getFilesDir(), albumName);
    }
}
