/*
 * Shows and edits the photos of one classify within an inspection order, with the server as the
 * store. onCreate reads operateStatus, classifyId, orderId and classifyName from the intent, sets
 * up a two-column grid and loads the pictures through getReportPhotoModel; pull-to-refresh repeats
 * that load. The field mSelectImages backs every SelectedImageAdapter built here: drag reorders it
 * in place, swipe and the delete dialog remove from it, and uploads append server URLs to it.
 * Images picked in SelectImageActivity are uploaded by updatePathList, and the save action posts
 * the whole list as JSON, broadcasts a refresh and closes the screen.
 */
package com.lti.inspect.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.ClassifyPicturesBean;
import com.lti.inspect.module.bean.ReportPicturesBean;
import com.lti.inspect.module.bean.UlrBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.PreviewImageActivity;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.sortImage.ui.adapter.SelectedImageAdapter;
import com.lti.inspect.sortImage.utils.TDevice;
import com.lti.inspect.sortImage.widget.recyclerview.SpaceGridItemDecoration;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 相册界面
 */
public class PhotoViewActivity extends JBaseHeaderActivity {
    /**
     * Used as the page title when non-empty, and as the name given to every newly uploaded image
     * in updatePathList; onCreate overwrites it with the intent extra, which can be null.
     */
    private String classifyName = "";

    /**
     * 权限请求码
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Matched in onActivityResult to send picker results to updatePathList; the preview screen
     * uses the literal request code 999 instead.
     */
    private static final int SELECT_IMAGE_REQUEST = 17;
    @BindView(R.id.rv_selected_image)
    RecyclerView mSelectedImageRv;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    @BindView(R.id.lay_add)
    LinearLayout lay_add;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private SelectedImageAdapter mAdapter;
    /**
     * Shared list behind the grid: each adapter rebuild receives this same reference, so swaps,
     * removals and additions made here are what the grid shows once it is notified or given a new
     * adapter.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    private String classifyId = "";
    private String orderId = "";
    /**
     * Statuses "1", "2" and "3" make the page read-only (save hidden, add disabled) and the value
     * is also handed to each adapter; equals is called on it directly, so the caller must supply
     * the extra.
     */
    private String operateStatus = "";
    /**
     * Drag and swipe support for the grid; every callback indexes mSelectImages by adapter
     * position, so the list and the adapter must stay in step.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // An item whose folder name is "addlti" gets no movement flags, so it can be neither
            // dragged nor swiped; the null check comes first so a missing name falls through to
            // the movable case.
            int position = viewHolder.getAdapterPosition();
            if (mSelectImages.get(position).getFolderName()!=null && mSelectImages.get(position).getFolderName().equals("addlti")) {
                return makeMovementFlags(0, 0);
            }else {
                int dragFlags, swipeFlags;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // The grid set up in initview is a GridLayoutManager, so items there may be
                // dragged in all four directions; any other layout would allow only vertical drag.
                if (manager instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // Swiping left or right removes the item in onSwiped, with no confirmation dialog.
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            // Only a movable source is reordered; for an "addlti" source the method still returns
            // true but leaves the list unchanged.
            int fromPosition = srcViewHolder.getAdapterPosition();
            if (mSelectImages.get(fromPosition).getFolderName()==null || !mSelectImages.get(fromPosition).getFolderName().equals("addlti")) {
                int toPosition = targetViewHolder.getAdapterPosition();
                // Moving by adjacent swaps keeps the items between the two positions in order.
                // Example: from 1 to 4 swaps (1,2), (2,3), (3,4), so the dragged item lands at 4
                // and the old items 2 to 4 each shift down by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mSelectImages, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mSelectImages, i, i - 1);
                    }
                }
                // The list is already reordered at this point, so the adapter only needs to
                // animate the move rather than rebind all items.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The item is removed from the shared list before the adapter is told, so positions
            // after it shift down by one.
            int position = viewHolder.getAdapterPosition();
            mSelectImages.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    });

    /**
     * 点击图片
     */
    Handler mHandler = new Handler() {
        // Receives messages from SelectedImageAdapter, which gets this handler at every
        // construction: what == 1 asks to delete the item at arg1, and any other value opens the
        // preview starting at index arg1.
        @Override
        public void handleMessage(Message msg) {
            // Held as a final local so the dialog listener below can still use the index after
            // handleMessage returns.
            final int postion = msg.arg1;
            if (msg.what == 1) {
                RadioDialog.getInstance().showErrorDialog(PhotoViewActivity.this, getString(R.string.delete_image));
                // The listener is registered after the dialog is shown; on confirm the item is
                // removed and a new adapter built, or the grid is hidden when no images are left.
                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                    @Override
                    public void onConfim() {
                        mSelectImages.remove(postion);
                        if (mSelectImages.size() > 0) {
                            mAdapter = new SelectedImageAdapter(PhotoViewActivity.this, mSelectImages, R.layout.list_photo_view, mHandler);
                            mAdapter.setOperateStatus(operateStatus);
                            mSelectedImageRv.setAdapter(mAdapter);
                            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
                        } else {
                            mSelectedImageRv.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                Intent intent = new Intent(PhotoViewActivity.this, PreviewImageActivity.class);
                ArrayList<Image> mSelectedImages = new ArrayList<>();
                // Entries named "addlti" are removed from mSelectImages itself, not from a copy,
                // before the list is sent to the preview.
                for (int i=0;i<mSelectImages.size();i++){
                    if (mSelectImages.get(i).getFolderName()!=null && mSelectImages.get(i).getFolderName().equals("addlti")){
                        mSelectImages.remove(i);
                    }
                }
                intent.putParcelableArrayListExtra("preview_images", mSelectImages);
                intent.putExtra("num", msg.arg1);
                // The preview returns an edited list, which onActivityResult handles under code
                // 999 by replacing mSelectImages.
                startActivityForResult(intent, 999);
            }
        }
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    /**
     * Read-only rules depend on operateStatus, so the intent extras must be read before initview
     * builds the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup: title shown without its arrow or click action, opaque status bar over a
        // transparent action bar, and a back icon that only finishes this screen.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_revise.setText(getString(R.string.save));
        operateStatus = getIntent().getStringExtra("operateStatus");
        // Statuses "1", "2" and "3" hide the save button; initview checks the same set again and
        // also disables the add button.
        if (operateStatus.equals("3")|| operateStatus.equals("1")|| operateStatus.equals("2")) {
            txt_revise.setVisibility(View.GONE);
        }else{
            txt_revise.setVisibility(View.VISIBLE);
        }
        classifyId = getIntent().getStringExtra("classifyId");
        orderId = getIntent().getStringExtra("orderId");
        classifyName = getIntent().getStringExtra("classifyName");
        // With no classify name given, the generic album title is shown.
        if (classifyName != null && !classifyName.equals("")) {
            setTitle(classifyName);
        } else {
            setTitle(getString(R.string.album));
        }
        initview();
    }

    /**
     * Builds the grid, its spacing and drag support, applies read-only rules, then starts the
     * first load; refresh also reloads through getReportPhotoModel and load-more does nothing.
     */
    private void initview() {
        //设置下拉刷新 Header
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //报告详情列表信息
                getReportPhotoModel();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }
        });
        // Two columns, vertical scrolling, not reversed; items are spaced by 1dp converted to
        // pixels.
        mSelectedImageRv.setLayoutManager(new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false));
        mSelectedImageRv.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
        mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.list_photo_view, mHandler);
        mAdapter.setOperateStatus(operateStatus);
        mSelectedImageRv.setAdapter(mAdapter);
        mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
        // Disabling lay_add keeps its click handler from opening the picker on read-only pages.
        if (operateStatus.equals("1")|| operateStatus.equals("2")|| operateStatus.equals("3")){
            txt_revise.setVisibility(View.GONE);
            lay_add.setEnabled(false);
        }
        //报告详情列表信息
        getReportPhotoModel();
    }

    /**
     * 开始选择
     */
    @OnClick(R.id.lay_add)
    void startActivity() {
        //检查是否具有文件访问权限
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both read and write storage access must be granted before the picker opens; otherwise
        // both are requested together under PERMISSION_REQUEST_CODE and this tap does nothing
        // more.
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readExternalStoragePermission == PackageManager.PERMISSION_GRANTED && writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            //具有，则启动相册
            Intent intent = new Intent(this, SelectImageActivity.class);
            // An empty preselection is passed, so the picker starts with nothing selected; its
            // result arrives under SELECT_IMAGE_REQUEST.
            ArrayList<Image> selectedImages = new ArrayList<>();
            intent.putParcelableArrayListExtra("selected_images", selectedImages);
            startActivityForResult(intent, SELECT_IMAGE_REQUEST);
        } else {
            //不具有，则请求
            ActivityCompat.requestPermissions(this, new String[]{(Manifest.permission.READ_EXTERNAL_STORAGE),
                    (Manifest.permission.WRITE_EXTERNAL_STORAGE)}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Each image becomes a UlrBean whose URL is the image path and whose name is the folder name;
     * that name is what the unnamed check below looks at.
     */
    @OnClick(R.id.txt_revise)
    void save() {
        Gson gson = new Gson();
        List<UlrBean> list=new ArrayList<>();
        for (int i=0;i<mSelectImages.size();i++){
            UlrBean ulrBean=new UlrBean();
            ulrBean.setUrl(mSelectImages.get(i).getPath());
            ulrBean.setName(mSelectImages.get(i).getFolderName());
            list.add(ulrBean);
        }
        // The first entry named with the unnamed string shows a toast and breaks out, so nothing
        // is sent; the request goes out only when the loop reaches the last index with that name
        // set, so it fires at most once. Example: names [A, unnamed, B] stop at index 1; names [A,
        // B] send the JSON of both at index 1.
        if (list.size()>0){
            for (int i=0;i<list.size();i++){
                if (getString(R.string.unnamed).equals(list.get(i).getName())){
                    JToastUtils.show(getString(R.string.picture_name));
                    break;
                }
                if(i == (list.size()-1) && !getString(R.string.unnamed).equals(list.get(i).getName())){
                    String urlJson = gson.toJson(list);
                    modifyInspectReportClassifyPicture(orderId,
                            classifyId,
                            urlJson);
                }
            }
        }else{
            // With no images at all the user is asked to upload pictures first.
            JToastUtils.show(getString(R.string.upload_pictures));
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or preview leaves the list untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_IMAGE_REQUEST) {
                if (data != null) {
                    // Picked images are not added directly: they are uploaded first, and the
                    // server URLs returned are what get appended to the list.
                    ArrayList<Image> images = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    updatePathList(images);
                }
            } else if (requestCode == 999) {
                if (data != null) {
                    // The preview's edited list, under "mSelectedImages", replaces the field, and
                    // a new adapter is built around it so the grid and drag callbacks use the new
                    // list.
                    mSelectImages.clear();
                    mSelectImages = data.getParcelableArrayListExtra("mSelectedImages");
                    mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.list_photo_view, mHandler);
                    mAdapter.setOperateStatus(operateStatus);
                    mSelectedImageRv.setAdapter(mAdapter);
                    mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
                }
            }
        }
    }

    /**
     * 获取检测报告画册信息
     */
    private void getReportPhotoModel() {
        // Fetches this classify's pictures for the order; finishRefresh runs in both the result
        // and the error callback so the pull-to-refresh header always stops.
        JRetrofitHelper.queryInspectReportClassifyPictures(orderId, classifyId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ClassifyPicturesBean>() {
                    @Override
                    public void call(ClassifyPicturesBean model) {
                        mRefreshLayout.finishRefresh();
                        // A result code is checked only when error is not "success": 101004 asks
                        // before logging out, 101003 logs out at once, and any other code shows
                        // the server message.
                        if (model.getError().equals("success")) {
                            if (model.getData()!=null && !model.getData().equals("")&& model.getData().size()>0)
                            {
                                mSelectedImageRv.setVisibility(View.VISIBLE);
                                // On success the list contents are replaced by the server
                                // pictures, each with its picture name as folder name and flag 2,
                                // while uploads use flag 1; with no data the current list and grid
                                // stay as they are.
                                mSelectImages.clear();
                                for (int i = 0; i < model.getData().size(); i++) {
                                    Image mImage=new Image();
                                    mImage.setFolderName(model.getData().get(i).getPictureName());
                                    mImage.setPath(model.getData().get(i).getPicturePath());
                                    mImage.setFlag(2);
                                    mSelectImages.add(mImage);
                                }
                                mAdapter = new SelectedImageAdapter(PhotoViewActivity.this, mSelectImages, R.layout.list_photo_view, mHandler);
                                mAdapter.setOperateStatus(operateStatus);
                                mSelectedImageRv.setAdapter(mAdapter);
                                mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
                            }
                        } else if (model.getResultCode().equals("101004")) {
                            // Confirming opens the login screen, clears the local database and
                            // shared preferences, disconnects the RongIM session and closes this
                            // screen.
                            RadioDialog.getInstance().showLoginDialog(PhotoViewActivity.this, model.getMessage());
                            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                @Override
                                public void onConfim() {
                                    Intent newIntent = new Intent(PhotoViewActivity.this, LoginActivity.class);
                                    startActivity(newIntent);
                                    //清空数据表
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(PhotoViewActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }
                            });
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        } else if (model.getResultCode().equals("101003")) {
                            // Same logout sequence as the 101004 branch, done at once without
                            // asking the user.
                            Intent newIntent = new Intent(PhotoViewActivity.this, LoginActivity.class);
                            startActivity(newIntent);
                            //清空数据表
                            JDBUtils.clear();
                            JSharedPreferenceUtils.clearSharedPreferences(PhotoViewActivity.this);
                            RongIM.getInstance().disconnect();
                            finish();
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        } else {
                            JToastUtils.show(model.getMessage());
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch is only logged; the user sees no toast, unlike a failed
                        // save.
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 将选取的照片路径传后台，获取path拼接成新的地址
     * @param mImages
     */
    private void updatePathList(List<Image> mImages) {
        //进度条
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        // Shows a progress dialog that both callbacks close. All folder names go in one "names"
        // field: the Gson array with brackets and double quotes stripped, so ["a","b"] becomes
        // a,b; any bracket or quote inside a name is stripped too.
        HashMap<String, RequestBody> bodyMap = new HashMap<String, RequestBody>();
        List list=new ArrayList();
        for (int i=0;i<mImages.size();i++){
            list.add(mImages.get(i).getFolderName());
        }
        String nameList = new Gson().toJson(list);
        nameList=nameList.replace("[","");
        nameList=nameList.replace("]","");
        nameList=nameList.replace("\"","");
        // The names field and each file part use the multipart/form-data media type.
        bodyMap.put("names",RequestBody.create(MediaType.parse("multipart/form-data"), nameList));

        List<MultipartBody.Part> files = files2Parts("files",mImages, MediaType.parse("multipart/form-data"));
        // File parts come from files2Parts, which reads each image from its local path under the
        // key "files".
        JRetrofitHelper.uploadReportPictures(bodyMap, files2Parts("files",mImages, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ReportPicturesBean>() {
                    @Override
                    public void call(ReportPicturesBean model) {
                        ProgressManager.closeProgress();
                        if (model.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_upload));
                            // Each returned URL is appended to the end of the list with
                            // classifyName as its name and flag 1; these stay local until save
                            // posts the whole list.
                            for (int i=0;i<model.getData().getFileArray().size();i++){
                                Image image=new Image();
                                image.setPath(model.getData().getFileArray().get(i).getUrl());
                                image.setFolderName(classifyName);
                                image.setFlag(1);
                                mSelectImages.add(image);
                            }
                            // The grid is made visible again here, since a delete may have hidden
                            // it when the list became empty.
                            mSelectedImageRv.setVisibility(View.VISIBLE);
                            mAdapter = new SelectedImageAdapter(PhotoViewActivity.this, mSelectImages, R.layout.list_photo_view, mHandler);
                            mAdapter.setOperateStatus(operateStatus);
                            mSelectedImageRv.setAdapter(mAdapter);
                            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
                        } else if (model.getResultCode().equals("101004")) {
                            RadioDialog.getInstance().showLoginDialog(PhotoViewActivity.this, model.getMessage());
                            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                @Override
                                public void onConfim() {
                                    Intent newIntent = new Intent(PhotoViewActivity.this, LoginActivity.class);
                                    startActivity(newIntent);
                                    //清空数据表
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(PhotoViewActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }
                            });
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        } else if (model.getResultCode().equals("101003")) {
                            Intent newIntent = new Intent(PhotoViewActivity.this, LoginActivity.class);
                            startActivity(newIntent);
                            //清空数据表
                            JDBUtils.clear();
                            JSharedPreferenceUtils.clearSharedPreferences(PhotoViewActivity.this);
                            RongIM.getInstance().disconnect();
                            finish();
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        } else {
                            JToastUtils.show(model.getMessage());
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * 保存图片接口
     * @param orderId
     * @param classifyId
     * @param pictures
     */
    private void modifyInspectReportClassifyPicture(String orderId, String classifyId, String pictures) {
        //进度条
        ProgressManager.showProgress(this, getString(R.string.loading));
        // The pictures argument is the JSON array of UlrBean built in save. On success a broadcast
        // with action "com.lti.inspect.refresh" goes out so listening screens can reload, then
        // this screen finishes; a failed call shows the network-failure toast.
        JRetrofitHelper.modifyInspectReportClassifyPicture(orderId,classifyId,pictures)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean model) {
                        ProgressManager.closeProgress();
                        if (model.getError().equals("success")) {
                            Intent intentUpdate =new Intent("com.lti.inspect.refresh");
                            sendBroadcast(intentUpdate);
                            PhotoViewActivity.this.finish();
                        } else if (model.getResultCode().equals("101004")) {
                            RadioDialog.getInstance().showLoginDialog(PhotoViewActivity.this, model.getMessage());
                            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                @Override
                                public void onConfim() {
                                    Intent newIntent = new Intent(PhotoViewActivity.this, LoginActivity.class);
                                    startActivity(newIntent);
                                    //清空数据表
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(PhotoViewActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }
                            });
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        } else if (model.getResultCode().equals("101003")) {
                            Intent newIntent = new Intent(PhotoViewActivity.this, LoginActivity.class);
                            startActivity(newIntent);
                            //清空数据表
                            JDBUtils.clear();
                            JSharedPreferenceUtils.clearSharedPreferences(PhotoViewActivity.this);
                            RongIM.getInstance().disconnect();
                            finish();
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
                        } else {
                            JToastUtils.show(model.getMessage());
                            JLogUtils.i("错误提示", "错误：" + model.getResultCode());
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
     * Builds one part per image, all under the same key, each using the file name of the image
     * path as filename and the file itself as body; an empty image list gives an empty part list.
     */
    private static List<MultipartBody.Part> files2Parts(String key, List<Image> images, MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i=0;i<images.size();i++) {
            File image = new File(images.get(i).getPath());
            RequestBody requestFile = RequestBody.create(mediaType, image);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, image.getName(), requestFile);
            parts.add(part);
        }
        return parts;
    }

}
