/*
 * Stand-in for the picture selector's picking screen (com.luck.picture.lib): a headless support
 * Fragment that starts the system image picker (ACTION_GET_CONTENT) or the camera
 * (MediaStore.ACTION_IMAGE_CAPTURE), copies what comes back into files in the cache folder, and
 * hands the activity's onActivityResult the original request code with an Intent that carries the
 * list under PictureSelector.EXTRA_RESULT (null data when nothing was picked).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the picture selector library, which opens its own picture grid screen and returns the
 * paths of the chosen pictures where they are stored, this stub starts the system picker or camera
 * and returns paths to copies it writes into the cache folder. It cuts the list to the maximum
 * count after picking, and hands the result to the host activity's onActivityResult by reflection.
 * This Fragment is added to the activity by start and removes itself once it has handed back the
 * result.
 */
public class PictureResultFragment extends Fragment {
    private static final String ARG_INTENT = "intent";
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_MAX = "max";
    private static final String ARG_OUTPUT = "output";

    static void start(FragmentActivity activity, int requestCode, boolean camera, int max) {
        Bundle args = new Bundle();
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = null;
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // Without storage access the camera only hands back a thumbnail in "data".
            }
            if (output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                args.putParcelable(ARG_OUTPUT, output);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        }
        args.putParcelable(ARG_INTENT, intent);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_MAX, max);
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "PictureResultFragment" + requestCode).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            startActivityForResult((Intent) args.getParcelable(ARG_INTENT), args.getInt(ARG_REQUEST_CODE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle args = getArguments();
        Uri output = args.getParcelable(ARG_OUTPUT);
        ContentResolver resolver = getActivity().getContentResolver();
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = data != null ? data.getClipData() : null;
            if (output != null) {
                uris.add(output);
            } else if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (data != null && data.getExtras() != null) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else if (output != null) {
            resolver.delete(output, null, null);
        }

        ArrayList<LocalMedia> medias = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size() && medias.size() < args.getInt(ARG_MAX); i++) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
                File file = newFile(i, extension != null ? extension : "jpg");
                InputStream in = resolver.openInputStream(uris.get(i));
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                medias.add(new LocalMedia(file.getAbsolutePath()));
            }
            if (thumbnail != null) {
                File file = newFile(0, "jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                medias.add(new LocalMedia(file.getAbsolutePath()));
            }
        } catch (IOException e) {
            medias.clear();
        }
        Intent result = medias.isEmpty() ? null : new Intent().putExtra(PictureSelector.EXTRA_RESULT, medias);
        deliver(args.getInt(ARG_REQUEST_CODE), medias.isEmpty() ? Activity.RESULT_CANCELED : resultCode, result);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private File newFile(int index, String extension) {
        return new File(getActivity().getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + "." + extension);
    }

    /** Calls the host activity's (protected) onActivityResult with the caller's own request code. */
    private void deliver(int requestCode, int resultCode, Intent data) {
        Activity host = getActivity();
        for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(host, requestCode, resultCode, data);
                return;
            } catch (NoSuchMethodException e) {
                // declared higher up
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
