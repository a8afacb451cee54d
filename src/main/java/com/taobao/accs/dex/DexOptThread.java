/*
 * Background thread that builds an ACCSClassLoader.DexOptLoader for a dex path and optimized
 * directory, logs completion, calls back into the owning loader, then sets update_done in the
 * ACCS_SDK shared preferences.
 */
package com.taobao.accs.dex;

import android.content.SharedPreferences;

import com.taobao.accs.utl.ALog;

final class DexOptThread extends Thread
{
    final String dexPath;
    final String optimizedDir;
    final ACCSClassLoader owner;

    DexOptThread(ACCSClassLoader loader, String dexPath, String optimizedDir)
    {
        owner = loader;
        this.dexPath = dexPath;
        this.optimizedDir = optimizedDir;
    }

    // Runs dexopt on the dex file, then records that the update has finished.
    public final void run()
    {
        new ACCSClassLoader.DexOptLoader(dexPath, optimizedDir, null, ACCSClassLoader.class.getClassLoader());
        ALog.d("ACCSClassLoader", "dexOpt done", new Object[0]);
        ACCSClassLoader.access$6200(owner);
        SharedPreferences.Editor editor = owner.context.getSharedPreferences("ACCS_SDK", 0).edit();
        editor.putBoolean("update_done", true);
        // apply writes the flag asynchronously, and only after the loader has been built and the
        // owner called.
        editor.apply();
    }
}
