/*
 * Lets a user attach pictures to an order's original record, save the list and download two fixed
 * documents. fileArrayBeans is the shared list of attached files. queryOriginalrecord merges
 * server records into it on resume and on pull-to-refresh. updatePathList appends the rows an
 * upload returns after SelectImageActivity closes, and mHandler drops rows the adapter reports as
 * removed while remembering their ossUrl in removedOssUrls. save posts the list as JSON,
 * broadcasts a refresh and closes the screen, and each download checks notification permission and
 * then storage permission before calling SDownloadUtils.
 */
package com.lti.inspect.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lti.inspect.R;
import com.lti.inspect.adapter.RecordImageAdpater;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.OrignalRecordBean;
import com.lti.inspect.module.bean.UlrBean;
import com.lti.inspect.module.bean.UploadFileBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.module.http.RequestError;
import com.lti.inspect.service.DownloadFileService;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.sortImage.utils.TDevice;
import com.lti.inspect.sortImage.widget.recyclerview.SpaceGridItemDecoration;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.ClickUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.MyDownloadListener;
import com.lti.inspect.utils.NotificationPermissionUtils;
import com.lti.inspect.utils.SDownloadUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.widget.ProgressManager;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class OriginalRecordActivity extends JBaseHeaderActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_selected_image)
    RecyclerView mSelectedImageRv;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    @BindView(R.id.lay_add)
    LinearLayout lay_add;
    @BindView(R.id.txt_lin_download)
    TextView txt_linDownload;
    @BindView(R.id.txt_coc_download)
    TextView txt_cocDownload;

    private final static int PERMISSION_REQUEST_CODE = 0;
    private String classifyName = "";
    /**
     * Rows currently attached, in the same order as the adapter's rows; save sends exactly these,
     * and mHandler removes from this list by adapter position.
     */
    private List<UploadFileBean.DataBean.FileArrayBean> fileArrayBeans = new ArrayList<>();
    /**
     * ossUrls of rows the user has removed, so a later reload does not list them again.
     */
    private List<String> removedOssUrls = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int SELECT_IMAGE_REQUEST = 0x11;
    private String classifyId = "";
    private String orderId = "";
    private String operateStatus = "";
    private RecordImageAdpater mAdapter;
    /**
     * Fixed download address passed by linDown; downloadFile names the saved file after its last
     * path segment.
     */
    private String inspectUrl = "https://records.example/inspectpass/commonFile/originalRecord/IN-13QP-R-06-A0%E6%A3%80%E9%AA%8C%E8%AE%B0%E5%BD%95%E5%8D%95.docx";
    /**
     * Fixed download address passed by cocDown, handled the same way as inspectUrl.
     */
    private String cocUrl = "https://records.example/inspectpass/commonFile/originalRecord/IN-13QP-R-07-A0%E6%A3%80%E9%AA%8C%E6%95%B0%E6%8D%AE%E8%AE%B0%E5%BD%95%E8%A1%A8.docx";

    @Override
    protected int requestLayout() {
        return R.layout.activity_original_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.source_record));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));


        // Both extras come from the starting intent; operateStatus is dereferenced in initView, so
        // the caller must supply it.
        orderId = getIntent().getStringExtra("orderId");
        operateStatus = getIntent().getStringExtra("operateStatus");
        initView();
    }

    /**
     * Receives messages from RecordImageAdpater, which is given this handler in initView. For what
     * 1, arg1 is the position of the row to drop. Because that position indexes fileArrayBeans
     * directly, the adapter's rows must stay in the same order as this list. The removed ossUrl is
     * remembered so the next queryOriginalrecord does not bring the row back.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int position = msg.arg1;
            switch (msg.what) {
                case 1:
                    removedOssUrls.add(fileArrayBeans.remove(position).getOssUrl());
                    break;

            }

        }
    };

    private void initView() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh reloads the records from the server; load-more does nothing.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryOriginalrecord();

            }
        });


        // Status 1, 2 or 3 makes the screen read-only: the save action is hidden and the add area
        // stops taking taps. The same status is also handed to the adapter below.
        if (operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("3")) {
            txt_revise.setVisibility(View.GONE);
            lay_add.setEnabled(false);
        }


        // Two-column vertical grid with 1dp spacing between cells.
        mSelectedImageRv.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        mSelectedImageRv.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));

        mAdapter = new RecordImageAdpater(this, operateStatus, mHandler);
        mSelectedImageRv.setAdapter(mAdapter);

    }

    @OnClick(R.id.txt_coc_download)
    void cocDown() {
        // isFastDoubleClick filters out a second tap that comes too soon after the first, so one
        // tap starts one download.
        if (!ClickUtils.isFastDoubleClick()) {
            judgeNotificationDownloadFile("检验数据记录单", cocUrl);

        }
    }

    @OnClick(R.id.txt_lin_download)
    void linDown() {
        if (!ClickUtils.isFastDoubleClick()) {

            judgeNotificationDownloadFile("检验记录单", inspectUrl);

        }
    }

    @OnClick(R.id.lay_add)
    void startActivity() {
        // Picking images needs both storage permissions. If either is missing, the permissions are
        // requested and the picker is not opened on this tap.
        int has_read_external_storage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int has_write_external_storage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (has_read_external_storage_permission == PackageManager.PERMISSION_GRANTED && has_write_external_storage_permission == PackageManager.PERMISSION_GRANTED) {
            Intent intentStartCapture = new Intent(this, SelectImageActivity.class);
            // Starts the picker with an empty preselection, so each pick yields only newly chosen
            // images.
            intentStartCapture.putParcelableArrayListExtra("selected_images", (ArrayList<? extends Parcelable>) new ArrayList<Image>());
            startActivityForResult(intentStartCapture, SELECT_IMAGE_REQUEST);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }


    }

    /**
     * Builds a JSON array of url/name pairs from fileArrayBeans in list order, so two rows become
     * two objects. With no rows it shows a prompt to upload pictures and sends nothing.
     */
    @OnClick(R.id.txt_revise)
    void save() {

        Gson gson = new Gson();
        List<UlrBean> ulrBeans = new ArrayList<>();
        for (int i = 0; i < fileArrayBeans.size(); i++) {
            UlrBean ulrBean = new UlrBean();
            ulrBean.setUrl(fileArrayBeans.get(i).getOssUrl());
            ulrBean.setName(fileArrayBeans.get(i).getName());
            ulrBeans.add(ulrBean);
        }
        if (ulrBeans.size() > 0) {
            savePicture(orderId, gson.toJson(ulrBeans));
        } else {

            JToastUtils.show(getString(R.string.upload_pictures));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the picker closes; the merge in
        // queryOriginalrecord keeps repeated loads from duplicating rows.
        queryOriginalrecord();
    }

    /**
     * Copies each returned record not yet in fileArrayBeans and not removed by the user (same
     * ossUrl) into a new FileArrayBean (ossUrl, url, name), appends it and hands the whole list to
     * the adapter. Null or empty data leaves the list and the adapter unchanged.
     */
    private void queryOriginalrecord() {
        JRetrofitHelper.queryOriginalrecord(orderId).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败")).subscribe(new Action1<OrignalRecordBean>() {
            @Override
            public void call(OrignalRecordBean orignalRecordBean) {
                // Stops the refresh animation whether or not the server reported success, matching
                // the error callback below.
                mRefreshLayout.finishRefresh();
                if (orignalRecordBean.getError().equals("success")) {
                    if (orignalRecordBean.getData() != null && !orignalRecordBean.getData().equals("") && orignalRecordBean.getData().size() > 0) {
                        // The label lets the inner duplicate check skip straight to the next
                        // server record. For example, with A already listed, B removed, and the
                        // server returning A, B and C, only C is appended.
                        records:
                        for (int i = 0; i < orignalRecordBean.getData().size(); i++) {
                            if (removedOssUrls.contains(orignalRecordBean.getData().get(i).getOssUrl())) {
                                continue;
                            }
                            for (UploadFileBean.DataBean.FileArrayBean listed : fileArrayBeans) {
                                if (orignalRecordBean.getData().get(i).getOssUrl().equals(listed.getOssUrl())) {
                                    continue records;
                                }
                            }
                            UploadFileBean.DataBean.FileArrayBean fileArrayBean = new UploadFileBean.DataBean.FileArrayBean();

                            fileArrayBean.setOssUrl(orignalRecordBean.getData().get(i).getOssUrl());
                            fileArrayBean.setUrl(orignalRecordBean.getData().get(i).getUrl());
                            fileArrayBean.setName(orignalRecordBean.getData().get(i).getName());
                            fileArrayBeans.add(fileArrayBean);
                        }
                        // The adapter gets a copy, so its list and fileArrayBeans are separate
                        // objects that must be kept in step by hand.
                        mAdapter.setDatas(new ArrayList<>(fileArrayBeans));
                    }

                } else {
                    RequestError.error(OriginalRecordActivity.this, orignalRecordBean.getResultCode(), orignalRecordBean.getMessage());
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mRefreshLayout.finishRefresh();
                JToastUtils.show(getString(R.string.network_failed));
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker is handled; a cancelled pick or a null intent
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == SELECT_IMAGE_REQUEST) {
            if (data != null) {
                ArrayList<Image> selectImages = data.getParcelableArrayListExtra("EXTRA_RESULT");
                updatePathList(selectImages);
            }

        }

    }


    /**
     * Uploads the picked image files under a progress dialog, as multipart parts named "files"
     * with subFilePath "/originalRecord". The returned file entries are appended to
     * fileArrayBeans. When the list was empty, the adapter is reset to the returned entries;
     * otherwise the entries are appended to it. For example, with two rows listed and three images
     * uploaded, the list grows to five and the adapter receives the three new entries.
     */
    private void updatePathList(List<Image> selectImages) {
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        Map<String, RequestBody> partMap = new HashMap<>();
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < selectImages.size(); i++) {

            imageUrls.add(selectImages.get(i).getFolderName());
        }

        RequestBody subFilePath = RequestBody.create(MediaType.parse("multipart/form-data"), "/originalRecord");
        List<MultipartBody.Part> parts = files2Parts("files", selectImages, MediaType.parse("multipart/form-data"));

        partMap.put("subFilePath", subFilePath);

        JRetrofitHelper.updateList(partMap, files2Parts("files", selectImages, MultipartBody.FORM)).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败")).subscribe(new Action1<UploadFileBean>() {
            @Override
            public void call(UploadFileBean uploadFileBean) {
                // The progress dialog is closed first in both callbacks, so it goes away whichever
                // way the request ends.
                ProgressManager.closeProgress();
                if (uploadFileBean.getError().equals("success")) {
                    JToastUtils.show(getString(R.string.successfully_upload));

                    if (fileArrayBeans.size() <= 0) {
                        if (uploadFileBean.getData().getFileArray() != null && uploadFileBean.getData().getFileArray().size() > 0) {
                            for (int i = 0; i < uploadFileBean.getData().getFileArray().size(); i++) {
                                fileArrayBeans.add(uploadFileBean.getData().getFileArray().get(i));
                            }
                            mAdapter.setDatas(uploadFileBean.getData().getFileArray());

                        }

                    } else {
                        if (uploadFileBean.getData().getFileArray() != null && uploadFileBean.getData().getFileArray().size() > 0) {
                            for (int i = 0; i < uploadFileBean.getData().getFileArray().size(); i++) {
                                fileArrayBeans.add(uploadFileBean.getData().getFileArray().get(i));

                            }
                            mAdapter.addData(uploadFileBean.getData().getFileArray());
                        }
                    }

                } else {
                    RequestError.error(OriginalRecordActivity.this, uploadFileBean.getResultCode(), uploadFileBean.getMessage());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();
                JToastUtils.show(getString(R.string.network_failed));
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }

    /**
     * Builds one form-data part per image, reading each file from its local path and using the
     * file's own name as the part's filename; an empty image list gives an empty part list.
     */
    private static List<MultipartBody.Part> files2Parts(String name, List<Image> images, MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getPath());
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            parts.add(part);
        }

        return parts;
    }

    /**
     * Posts the JSON list for the order. On success it broadcasts the "com.lti.inspect.refresh"
     * action so listening screens can reload, then closes this screen. A server error is handed to
     * RequestError, and the screen stays open.
     */
    private void savePicture(String orginId, String imagePaths) {
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.saveOriginalrecord(orginId, imagePaths).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败")).subscribe(new Action1<JRetrofitBaseBean>() {
            @Override
            public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                ProgressManager.closeProgress();
                if (jRetrofitBaseBean.getError().equals("success")) {
                    Intent intent = new Intent("com.lti.inspect.refresh");
                    sendBroadcast(intent);

                    OriginalRecordActivity.this.finish();
                } else {
                    RequestError.error(OriginalRecordActivity.this, jRetrofitBaseBean.getResultCode(), jRetrofitBaseBean.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();
                JToastUtils.show(getString(R.string.network_failed));
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }

    /**
     * Saves under DownloadFileService.DOWNLOAD_SAVE_PATH, with the file name taken from the last
     * path segment of url; File is used only to split off that segment.
     */
    public void downloadFile(String name, String url) {
        // 文件名
        final File file = new File(url);
        // 文件全路径
        final String FILE_DOWNLOAD_SAVE_PATH = DownloadFileService.DOWNLOAD_SAVE_PATH + "/" + file.getName();
        // 下载地址
        final String FILE_DOWNLOAD_URL = url;

        new SDownloadUtils().download(FILE_DOWNLOAD_SAVE_PATH, FILE_DOWNLOAD_URL, new MyDownloadListener(this) {
            @Override
            public void refresh() {
            }
        });
    }


    /**
     * 判断是否通知栏下载文件
     */
    public void judgeNotificationDownloadFile(final String name, final String url) {
        // If notifications are off, a dialog offers the settings screen. Choosing it opens
        // settings without downloading, while cancelling downloads anyway.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            //已打开通知栏权限
            executeDownloadFile(name, url);
        } else {
            RadioDialog.getInstance().showtNotificateDialog(this);
            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String result) {
                    //点击前往设置
                    NotificationPermissionUtils.goToSet(OriginalRecordActivity.this);
                }
            }).setOnCancleListener(new RadioDialog.OnCancleListener() {
                @Override
                public void oncancle() {
                    //不前往设置，直接下载
                    executeDownloadFile(name, url);
                }
            });

        }

    }

    /**
     * Holds the storage permission result for executeDownloadFile; it is reset to false at the
     * start of each call so an earlier grant is not reused.
     */
    boolean isWrite = false;

    /**
     * 下载文件
     */
    public void executeDownloadFile(final String name, final String url) {
        isWrite = false;
        // Requests write and read storage permission and stores the result in isWrite before the
        // subscription is disposed. When isWrite is false, only a storage-permission toast is
        // shown.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        isWrite = aBoolean;
                    }
                }).dispose();
        if (isWrite) {
            downloadFile(name, url);
        } else {
            JToastUtils.show(getResources().getString(R.string.storage_permission));
        }
    }


}
