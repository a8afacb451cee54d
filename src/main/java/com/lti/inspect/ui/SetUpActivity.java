/*
 * Runs the settings screen's actions. onCreate fills in the current language, the version name and
 * the combined size of the internal and external cache folders. Changing the language stores it in
 * two places and reopens MainActivity in a new task. Clearing the cache drops Glide's memory cache
 * on the main thread, then empties the cache folders and JDBUtils on an io thread and refreshes
 * the size on the main thread. Signing out asks for confirmation through RadioDialog, wipes stored
 * data, disconnects RongIM and opens LoginActivity in a new task.
 */
package com.lti.inspect.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.im.model.RongUserInfoBean;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.ApkUpdateUtils;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.switchs.Utils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置：切换语言、清除缓存、查看版本、退出登录。由 MyNewsFragment 打开。
 */
public class SetUpActivity extends JBaseHeaderActivity {

    @BindView(R.id.lay_language)
    LinearLayout lay_language;
    @BindView(R.id.txt_language)
    TextView txt_language;
    @BindView(R.id.lay_clear_cache)
    LinearLayout lay_clear_cache;
    @BindView(R.id.txt_cache_size)
    TextView txt_cache_size;
    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.btn_sign_out)
    Button btn_sign_out;

    @Override
    protected int requestLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.setting_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txt_language.setText(isEnglish() ? getString(R.string.language_english) : getString(R.string.language_chinese));
        txt_version.setText(ApkUpdateUtils.getVersionName());
        // Computed on the calling thread by walking both cache trees.
        showCacheSize();
    }

    private boolean isEnglish() {
        // The constant comes first in the equals call, so a null or other language value counts as
        // Chinese.
        return "en".equals(Utils.getAppLanguage(this));
    }

    /**
     * 切换语言
     */
    @OnClick(R.id.lay_language)
    void onLanguageClick() {
        // Index 0 is Chinese and index 1 is English. Both the pre-checked index and the which test
        // below rely on this order.
        final String[] items = {getString(R.string.language_chinese), getString(R.string.language_english)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setting_language))
                .setSingleChoiceItems(items, isEnglish() ? 1 : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        boolean toEnglish = which == 1;
                        // Choosing the language already in use only closes the dialog, so the
                        // screens are not rebuilt for nothing.
                        if (toEnglish != isEnglish()) {
                            changeLanguage(toEnglish);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * Saves the language as the login screen does (setLocale stores it through
     * Utils.saveLanguageSetting), keeps the languageType the request headers read in step, and
     * opens MainActivity in a fresh task so every screen is built again in the new language.
     */
    private void changeLanguage(boolean toEnglish) {
        if (toEnglish) {
            setLocale(Locale.ENGLISH);
            // Stored as "EN" or "CN", not as the lower-case code that isEnglish() compares
            // against.
            JDBUtils.save(JDBUtils.getlanguageType(), "EN");
        } else {
            setLocale(Locale.SIMPLIFIED_CHINESE);
            JDBUtils.save(JDBUtils.getlanguageType(), "CN");
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.lay_change_password)
    void onChangePasswordClick() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.lay_clear_cache)
    void onClearCacheClick() {
        // Glide's clearMemory has to run on the main thread, so it is called here before the work
        // moves to the io thread.
        Glide.get(this).clearMemory();
        // fromCallable runs clearLocalCache when subscribed, and subscribeOn(io) keeps the file
        // deletion off the main thread.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                clearLocalCache();
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        showCacheSize();
                        JToastUtils.show(getString(R.string.setting_cache_cleared));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the size is still refreshed, showing whatever was deleted
                        // before the error, but no toast appears.
                        showCacheSize();
                    }
                });
    }

    /**
     * Empties the cache folders (Glide's disk cache lives there too) and the JDBUtils store,
     * keeping the records the signed-in session still needs: the role, the IM user and the
     * language type.
     */
    private void clearLocalCache() {
        deleteChildren(getCacheDir());
        // getExternalCacheDir() returns null when external storage is unavailable; deleteChildren
        // then does nothing.
        deleteChildren(getExternalCacheDir());

        // The three records are read before clear() and written back after it. Any that were
        // missing (null) stay absent.
        RoleBean role = JDBUtils.get(JDBUtils.getRole(), RoleBean.class);
        RongUserInfoBean rongUser = JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class);
        String languageType = JDBUtils.get(JDBUtils.getlanguageType(), String.class);
        JDBUtils.clear();
        if (role != null) {
            JDBUtils.save(JDBUtils.getRole(), role);
        }
        if (rongUser != null) {
            JDBUtils.save(JDBUtils.getRongyunUser(), rongUser);
        }
        if (languageType != null) {
            JDBUtils.save(JDBUtils.getlanguageType(), languageType);
        }
    }

    private void showCacheSize() {
        // These are the same two folders that clearLocalCache empties, so after a clear the size
        // shows only what remained.
        long size = folderSize(getCacheDir()) + folderSize(getExternalCacheDir());
        txt_cache_size.setText(Formatter.formatFileSize(this, size));
    }

    private static long folderSize(File dir) {
        // A missing folder, whether null or not on disk, counts as 0 bytes.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // Files add their length and directories are summed recursively. For example, a folder
        // with 1,000 and 2,500 byte files plus a subfolder holding one 500 byte file totals 4,000.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error or for an unreadable directory, and that folder
        // then counts as 0.
        if (files != null) {
            for (File file : files) {
                size += folderSize(file);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir and leaves dir itself in place.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are emptied first, because File.delete() removes a directory only when it
            // is empty. A failed delete is ignored.
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_sign_out)
    void onSignOutClick() {
        RadioDialog.getInstance().showMessageDialog(this, getString(R.string.out_not));
        // signOut() is hooked to the dialog's confirm callback. The listener is set on the shared
        // RadioDialog instance after the dialog is shown.
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                signOut();
            }
        });
    }

    /**
     * Wipes the session as MyNewsFragment's logout does, then opens the login screen in a fresh
     * task so MainActivity underneath is closed as well.
     */
    private void signOut() {
        // Unlike clearLocalCache, nothing is kept back, so the role, the IM user and the language
        // type are all removed from JDBUtils.
        JDBUtils.clear();
        JSharedPreferenceUtils.clearSharedPreferences(this);
        RongIM.getInstance().disconnect();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
