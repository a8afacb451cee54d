package com.lti.inspect;

import com.facebook.soloader.SoLoader;

/**
 * The App under Robolectric, which uses this class in place of App for every test (its name is
 * "Test" + the manifest's application class). Robolectric's ApplicationInfo has no
 * nativeLibraryDir, so SoLoader.init, run by Fresco.initialize in App.onCreate, would fail: SoLoader
 * is put in its test mode (no native library sources) before App.onCreate.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
