/*
 * Stores and reads single values in one private SharedPreferences file. The typed setter or getter
 * is picked from the runtime type of the value passed in. put writes with commit, and get uses its
 * third argument both as the type selector and as the default value.
 */
package com.lti.inspect.utils.switchs;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    //文件存储
    private static final String FILE_NAME = "FILE_NAME";

    /***
     * 存储
     */
    public static void put(Context context, String key, Object obj) {
        // Types not matched below are stored as their toString text. A null value falls through
        // every instanceof check and reaches obj.toString().
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        if (obj instanceof String) {
            edit.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(key, (int) obj);
        } else if (obj instanceof Boolean) {
            edit.putBoolean(key, (boolean) obj);
        } else if (obj instanceof Float) {
            edit.putFloat(key, (float) obj);
        } else if (obj instanceof Long) {
            edit.putLong(key, (long) obj);
        } else {
            edit.putString(key, obj.toString());
        }

        // commit writes the change before returning, on the calling thread.
        edit.commit();
    }



    /***
     * 取出
     */
    public static Object get(Context context, String key, Object obj) {
        // A default of an unmatched type returns null even when the key exists. Reading a key
        // stored as another type, for example an Integer read with a String default, makes
        // SharedPreferences throw ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if (obj instanceof String) {
            return sp.getString(key, (String) obj);
        } else if (obj instanceof Integer) {
            return sp.getInt(key, (int) obj);
        } else if (obj instanceof Boolean) {
            return sp.getBoolean(key, (boolean) obj);
        } else if (obj instanceof Float) {
            return sp.getFloat(key, (float) obj);
        } else if (obj instanceof Long) {
            return sp.getLong(key, (long) obj);
        } else {
            return null;
        }
    }
}
