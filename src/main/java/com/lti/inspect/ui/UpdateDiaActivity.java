/*
 * Shows an update prompt for a VersionBean.DataBean passed in the "data" extra, then sends the
 * user to a download screen, to an install label for an existing file, or to a web page. launch
 * starts the activity, and onStart reads the extra and sizes the layout. A confirm click checks
 * the storage permission, then the network state, before start2Download hands the URL and version
 * to APKDownloadActivity. Every exit path sets JConstants.IS_UPDATA_FINISH to true, and onDestroy
 * also marks the prompt as shown in ApkUpdateUtils.
 */
package com.lti.inspect.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.app.JConstants;
import com.lti.inspect.module.bean.VersionBean;
import com.lti.inspect.utils.ApkUpdateUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.NetWorkStateUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class UpdateDiaActivity extends RxAppCompatActivity {
    @BindView(R.id.updata_description)
    TextView updateDescription;
    @BindView(R.id.updata_confirm)
    TextView updateConfirm;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Non-null when ApkUpdateUtils.fileHasExists finds a file for the offered version; within this
     * class it is read only in initDate, to relabel the confirm button.
     */
    private File file;
    private String url;
    /**
     * Update details from the "data" extra; while non-null, back presses are refused, and
     * start2Download reads its URL and version number from it.
     */
    private VersionBean.DataBean updateInfoBean;
    /**
     * Set on the first confirm tap and never cleared in this class, so the permission and download
     * flow starts at most once per instance; later taps do nothing, even after a denial or a
     * network error.
     */
    private boolean canDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgarding);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the extra is read again and the layout
        // resized each time the activity comes back to the foreground.
        initDate();
    }

    private void initDate() {
        updateInfoBean = (VersionBean.DataBean) getIntent().getSerializableExtra("data");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource allocates no bitmap and only fills in the
        // size fields, so the image's width can be measured cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.update,options);
        // The container takes the image's decoded width and wraps its content vertically; for
        // example, a 600-pixel-wide decode gives a 600-pixel-wide layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(options.outWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        // Lets a long description scroll inside the TextView instead of being cut off.
        updateDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (updateInfoBean != null) {
            file = ApkUpdateUtils.fileHasExists(updateInfoBean.getVersionNo() );
            // A file found for this version lets the download be skipped, so the button is
            // relabelled to offer installation; the click handling itself stays the same.
            if(file!=null){
                updateConfirm.setText("立即安装");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the prompt as finished whenever the activity leaves the screen, including when
        // APKDownloadActivity or a browser covers it.
        JConstants.IS_UPDATA_FINISH =true;
    }

    @Override
    public void onBackPressed() {
        JConstants.IS_UPDATA_FINISH =true;
        // While update info is present, the back key is swallowed and a toast asks for the update;
        // the flag above is still set even though the activity stays open.
        if(updateInfoBean != null){
            JToastUtils.show("有重大更新，请进行更新！");
        }else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JConstants.IS_UPDATA_FINISH =true;
        // Tells ApkUpdateUtils the prompt has been shown, after the finished flag is set.
        ApkUpdateUtils.setHasShow(true);
    }

    /**
     * Stores versionInfoBean under the "data" key that initDate reads back with
     * getSerializableExtra.
     */
    public static void launch(Context context, VersionBean.DataBean versionInfoBean) {
        Intent intent = new Intent();
        intent.setClass(context, UpdateDiaActivity.class);
        intent.putExtra("data", versionInfoBean);
        context.startActivity(intent);
    }



    @OnClick({R.id.updata_cancle, R.id.updata_confirm,R.id.tv_update_go_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updata_cancle:
                JConstants.IS_UPDATA_FINISH = true;
                finish();
                break;
            case R.id.updata_confirm:
                if(!canDown){
                    canDown=true;
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .doOnNext(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (!granted) {
                                        throw Exceptions.propagate(new Throwable("权限被拒绝，无法下载！"));
                                    }
                                }
                            })
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    // State 1 downloads at once; state 0 first asks in a dialog
                                    // and stores the answer with setMobileNetAvailable; any other
                                    // state only shows an error toast.
                                    if (NetWorkStateUtils.getNetState(UpdateDiaActivity.this) == 1) {
                                        start2Download();
                                    } else if (NetWorkStateUtils.getNetState(UpdateDiaActivity.this) == 0) {
                                        new AlertDialog.Builder(UpdateDiaActivity.this)
                                                .setTitle("确定进行下载操作吗？")
                                                .setMessage("当前处于移动网络状态，进行下载可能消耗较多流量！")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        JSharedPreferenceUtils.setMobileNetAvailable(true);
                                                        start2Download();
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        JSharedPreferenceUtils.setMobileNetAvailable(false);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();

                                    } else {
                                        JToastUtils.show("网络错误，请稍后再试！");
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    JToastUtils.show(JThrowableUtils.toMessage(throwable));
                                }
                            });}
                break;
            case R.id.tv_update_go_web:
                // Opens the download page in whichever app handles ACTION_VIEW, outside the in-app
                // download flow.
                Uri uri =Uri.parse("http://downloads.example/api/AppDown/index.html");//设置要跳转到网页的地址uri
                startActivity(new Intent(Intent.ACTION_VIEW,uri));//跳转到网页
                break;
        }
    }


    /**
     * Passes the version URL and number to APKDownloadActivity under "url" and "newVersion", then
     * finishes so this prompt is not left underneath; it reads updateInfoBean, so it depends on
     * the "data" extra having been supplied.
     */
    public void start2Download() {
        Intent intent = new Intent();
        intent.putExtra("url", updateInfoBean.getVersionUrl());
        intent.putExtra("newVersion", updateInfoBean.getVersionNo());
        intent.setClass(this, APKDownloadActivity.class);
        startActivity(intent);
        finish();
    }
}
