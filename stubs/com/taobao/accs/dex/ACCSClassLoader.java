// Stand-in for the Taobao ACCS SDK's class loader (com.taobao.accs.dex), as the app's
// com.taobao.accs.dex.DexOptThread uses it: the loader keeps its Context, DexOptLoader loads (and so
// optimizes) a dex file, and access$6200 tells the loader that optimization has finished.
package com.taobao.accs.dex;

import android.content.Context;

import dalvik.system.DexClassLoader;

public class ACCSClassLoader extends ClassLoader {

    final Context context;
    private volatile boolean mDexOptDone;

    public ACCSClassLoader(Context context, ClassLoader parent) {
        super(parent);
        this.context = context;
    }

    /**
     * Called by DexOptThread once the dex file has been optimized.
     */
    static void access$6200(ACCSClassLoader loader) {
        loader.mDexOptDone = true;
    }

    static class DexOptLoader extends DexClassLoader {

        DexOptLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
            super(dexPath, optimizedDirectory, librarySearchPath, parent);
        }
    }
}
