package com.lti.inspect.utils.switchs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * App language switching between Simplified Chinese and English. The choice is kept through
 * SPUtils under KEY_APP_LANGUAGE as the locale's language code ("zh" or "en"), the same key and
 * values that JBaseHeaderActivity, MainActivity, LoginActivity and RegisterActivity read back.
 */
public class Utils {
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    /**
     * Language of the resources the app is showing now, e.g. "zh" or "en".
     */
    public static String getAppLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Stores the language code of locale, so "en" for Locale.ENGLISH and "zh" for
     * Locale.SIMPLIFIED_CHINESE.
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        SPUtils.put(context, KEY_APP_LANGUAGE, locale.getLanguage());
    }

    /**
     * The locale the stored setting asks for. With nothing stored the system language stands in
     * for it. "en" gives English and any other language Simplified Chinese, as in
     * JBaseHeaderActivity.onRestart.
     */
    public static Locale getAppLocale(Context context) {
        String language = (String) SPUtils.get(context, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        if (language.equals("en")) {
            return Locale.ENGLISH;
        }
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * True when the resources already show the language of the stored setting.
     */
    public static boolean isSameWithSetting(Context context) {
        return getAppLanguage(context).equals(getAppLocale(context).getLanguage());
    }

    /**
     * Switches the app's resources to locale; with persistence the choice is also stored, so
     * later screens start in the same language.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persistence) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
        if (persistence) {
            saveLanguageSetting(context, locale);
        }
    }
}
