/*
 * Loads one inspection item's result from the server and lets the user edit it, then submits it.
 * Conclusion rows and device rows live in two containers each: rows rebuilt from the server
 * response go in lay_resultitem and lay_devicelist, and rows the user adds go in lay_result and
 * lay_device. save() reads all four containers plus the picture grid and sends them as JSON
 * strings. The grid is backed by mSelectImages, which ends with an "addlti" placeholder entry.
 * Picked images are uploaded first, and the returned URLs join the grid as unnamed pictures.
 * Saving and uploading both need initItemData, which only a successful queryInspectReportItems
 * fills.
 */
package com.lti.inspect.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectReportResultItemBean;
import com.lti.inspect.module.bean.ReportPicturesBean;
import com.lti.inspect.module.bean.UlrBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.PreviewImageActivity;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.sortImage.ui.adapter.SelectedImageAdapter;
import com.lti.inspect.sortImage.utils.TDevice;
import com.lti.inspect.sortImage.widget.recyclerview.SpaceGridItemDecoration;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Implements OnDateSetListener, but each date field builds its own TimePickerDialog with an
 * anonymous callback. That callback writes the picked date into that row's own TextView, so the
 * class-level onDateSet is not the path date picks take.
 */
public class InsectionResultActivity extends JBaseHeaderActivity implements OnDateSetListener {

    /**
     * Holds device rows the user adds on this screen. device() toggles its visibility. adddevice
     * counts its children together with lay_devicelist's to enforce a limit of two rows.
     */
    @BindView(R.id.lay_device)
    LinearLayout lay_device;
    /**
     * Holds device rows that DevicelistView rebuilds from the server response. It is also bound as
     * a click target, and a tap adds a new row to lay_device through adddevice.
     */
    @BindView(R.id.lay_devicelist)
    LinearLayout lay_devicelist;
    /**
     * Holds conclusion rows the user adds. initview seeds it with one empty row, so the screen
     * always has at least one editable conclusion before any data arrives.
     */
    @BindView(R.id.lay_result)
    LinearLayout lay_result;
    /**
     * Holds conclusion rows that ResultView rebuilds from the server data. Tapping the container
     * adds an empty row to lay_result through itemadd, not to this container.
     */
    @BindView(R.id.lay_resultitem)
    LinearLayout lay_resultitem;
    /**
     * Acts as the save button. onCreate relabels it with the save string and hides it when
     * operateStatus is 1, 2 or 3.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    /**
     * Grid of pictures. Its adapter is built over mSelectImages and receives mHandler, so the
     * adapter's messages come back through handleMessage.
     */
    @BindView(R.id.rv_selected_image)
    RecyclerView mSelectedImageRv;                  //选择图片
    @BindView(R.id.drag_tip)
    TextView mDragTip;
    /**
     * Backing list for the picture grid. The last entry is normally a placeholder with folder name
     * "addlti" and flag 0. Entries loaded from the server get flag 2, and freshly uploaded ones
     * get flag 1 with the unnamed string as their name. Each adapter is built over the list object
     * itself, so whenever the field is reassigned, a new adapter must be built too.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;              //刷新
    /**
     * Activity-level requirement text, filled from inspectRequirement in initData. The row layouts
     * have their own txt_require views, which the row loops look up as locals that shadow this
     * field.
     */
    @BindView(R.id.txt_require)
    TextView txt_require;
    private ClassicsHeader mClassicsHeader;
    /**
     * Starts empty and is replaced by the server response. save() and updatePathList() read
     * getData() from it; until a query has succeeded they only show a toast.
     */
    private InspectReportResultItemBean initItemData = new InspectReportResultItemBean();
    /**
     * Item id taken from the intent and used for every query, including pull-to-refresh. save()
     * and updatePathList instead send the inspectItemId returned in initItemData.
     */
    private String inspectItemId = "";
    /**
     * Product id from the intent, passed unchanged to modifyInspectReportResult as a request
     * field.
     */
    private String productId;
    /**
     * Shows the yes or no answer to whether devices are used. initData sets it from isDevice, and
     * device() reads it to decide which option to preselect.
     */
    @BindView(R.id.txt_device)
    TextView txt_device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_revise.setText(getString(R.string.save));
        // The extras are read before initview, because initview starts the first query with
        // inspectItemId.
        inspectItemId = getIntent().getStringExtra("inspectItemId");
        productId = getIntent().getStringExtra("productId");
        // The caller must supply operateStatus, since equals is called on it directly in the next
        // line.
        operateStatus = getIntent().getStringExtra("operateStatus");
        // Statuses 3, 1 and 2 hide the save button. Any other value, including an empty string,
        // shows it. The rows themselves stay editable in every case.
        if (operateStatus.equals("3")||operateStatus.equals("1")||operateStatus.equals("2")){
            txt_revise.setVisibility(View.GONE);
        }else {
            txt_revise.setVisibility(View.VISIBLE);
        }
        // Builds the rows and the grid, then starts the first load of the item.
        initview();
    }

    private void initview() {

        // Adds the first empty user conclusion row to lay_result before the server response
        // arrives, so the user can start typing immediately.
        addViewItem();
        // Three columns, scrolling vertically. The item decoration spaces the tiles 1 dp apart,
        // converted to pixels for the current screen.
        mSelectedImageRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mSelectedImageRv.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
        // The placeholder is the only entry at first, so the grid opens with just the add tile.
        // mItemTouchHelper is not attached yet. Drag and swipe start working only after initData,
        // updatePathList or onActivityResult rebuilds the adapter and attaches it.
        Image image = new Image();
        image.setFlag(0);
        image.setFolderName("addlti");
        mSelectImages.add(image);
        mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.selected_image_item, mHandler);
        mSelectedImageRv.setAdapter(mAdapter);


        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        // Pull-to-refresh runs the same query as the first load. The header closes after a fixed
        // 2000 ms delay whether or not the response has arrived, and the last-update time is
        // stamped at that moment.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryInspectReportItems(inspectItemId);
                //智能刷新控件
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Initial load. On success, initItemData is filled and initData renders it.
        queryInspectReportItems(inspectItemId);
    }

    @OnClick(R.id.txt_revise)
    void save() {

        if (initItemData.getData() == null) {
            JToastUtils.show(getString(R.string.network_failed));
            return;
        }

        // Server-loaded device rows come first, then the rows the user added are appended. The
        // JSON array therefore follows the on-screen order: lay_devicelist, then lay_device. For
        // example, one loaded row plus one added row gives an array of two, with the loaded row at
        // index 0.
        List<InspectReportResultItemBean.DataBean.DeviceArrayBean> deviceJsonList = getdeviceJsonList();
        List<InspectReportResultItemBean.DataBean.DeviceArrayBean> deviceDataList = deviceDataList();
        if (deviceDataList.size() > 0) {

            for (int i = 0; i < deviceDataList.size(); i++) {
                deviceJsonList.add(deviceDataList.get(i));
            }
        }
        // Conclusions are built the same way: rows from lay_resultitem first, then rows from
        // lay_result. Both builders drop rows that have neither a conclusion code nor requirement
        // text.
        List<InspectReportResultItemBean.DataBean.ResultArrayBean> jsonList = getJsonList();
        if (getDataList().size() > 0) {

            for (int i = 0; i < getDataList().size(); i++) {
                jsonList.add(getDataList().get(i));
            }
        }

        Gson gson = new Gson();
        String deviceArray = gson.toJson(deviceJsonList);
        String resultArray = gson.toJson(jsonList);
        //添加一个有照片名称集合

        final ArrayList<UlrBean> name = new ArrayList<UlrBean>();
        for (int i = 0; i < mSelectImages.size(); i++) {
            if (!mSelectImages.get(i).getFolderName().equals("addlti")) {
                UlrBean sta = new UlrBean();
                sta.setUrl(mSelectImages.get(i).getPath());
                sta.setName(mSelectImages.get(i).getFolderName());
                name.add(sta);
            }
        }
        // Any picture still named with the unnamed string stops the save with a toast, and nothing
        // is sent. The request goes out only when the loop reaches the last entry with every
        // earlier one checked. Example: with three pictures where the second is unnamed, the toast
        // shows at i = 1 and no request is made. With no pictures, the else branch submits the
        // empty JSON array "[]".
        if (name.size() > 0) {
            for (int i = 0; i < name.size(); i++) {
                if (name.get(i).getName().equals(getString(R.string.unnamed))) {
                    JToastUtils.show(getString(R.string.picture_name));
                    return;
                } else {
                    if (i == name.size() - 1) {
                        if (!name.get(i).getName().equals(getString(R.string.unnamed))) {
                            String pictureArray = gson.toJson(name);
                            // The order id and item id come from the loaded server data, while
                            // productId comes from the intent.
                            modifyInspectReportResult(initItemData.getData().getOrderId(), initItemData.getData().getInspectItemId(), productId, resultArray, deviceArray, pictureArray);
                        }
                    }
                }
            }
        } else {
            String pictureArray = gson.toJson(name);
            modifyInspectReportResult(initItemData.getData().getOrderId(), initItemData.getData().getInspectItemId(), productId, resultArray, deviceArray, pictureArray);
        }


    }

    @OnClick(R.id.add)
    void add() {

    }

    @OnClick(R.id.lay_device)
    void device() {

        // Builds the yes and no options. The one matching txt_device's text is preselected, or
        // "yes" when that text is empty. If the text is non-empty but matches neither label,
        // neither option gets setFlag called.
        ArrayList<LabelBean> list = new ArrayList<>();
        final ArrayList<String> liststring1 = new ArrayList<>();
        liststring1.add(getString(R.string.yes));
        liststring1.add(getString(R.string.no));
        for (int i = 0; i < liststring1.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(liststring1.get(i).toString());
            if (txt_device.getText().toString().equals(liststring1.get(i))) {
                bean.setFlag(true);
            } else if (txt_device.getText().toString().equals("")) {
                if (i == 0) {
                    bean.setFlag(true);
                } else {
                    bean.setFlag(false);
                }
            }
            list.add(bean);
        }
        RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, list, txt_device);


        // Choosing "yes" shows lay_device and adds one empty device row. This path does not check
        // the two-row limit that adddevice applies. Any other choice only hides lay_device: its
        // rows stay as children, and deviceDataList still collects them on save.
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String cause) {
                if (cause.equals(getString(R.string.yes))) {
                    lay_device.setVisibility(View.VISIBLE);
                    addDeviceView();
                } else {
                    lay_device.setVisibility(View.GONE);
                }
            }
        });
    }

    //添加图片
    @OnClick(R.id.addimage)
    void addimage() {

        selectImage();
    }

    private void selectImage() {
        // Both read and write storage permissions must already be granted to open the picker.
        // Otherwise both are requested together with request code 0, the same value as
        // PERMISSION_REQUEST_CODE.
        int readPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePhoneState = ContextCompat.checkSelfPermission(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPhoneState == PackageManager.PERMISSION_GRANTED && writePhoneState == PackageManager.PERMISSION_GRANTED ) {
            startActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Request code matched in onActivityResult to route picker results to updatePathList. The
     * preview screen uses the literal 999 instead.
     */
    private static final int SELECT_IMAGE_REQUEST = 17;
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * A private no-argument overload, distinct from Activity.startActivity(Intent). The login
     * redirects elsewhere in this class call the platform method with an Intent. It always passes
     * an empty list under "selected_images", whatever the grid already holds.
     */
    private void startActivity() {
        final Intent intent = new Intent(this, SelectImageActivity.class);
        intent.putParcelableArrayListExtra("selected_images", (ArrayList<? extends Parcelable>) new ArrayList<Parcelable>());
        startActivityForResult(intent, SELECT_IMAGE_REQUEST);
    }

    //设备信息新增
    @OnClick(R.id.lay_devicelist)
    void adddevice() {

        // The limit covers loaded and added device rows together. Example: one row from the server
        // plus one added row gives 2, so the next tap shows the device_information toast instead
        // of adding a third row.
        if (lay_device.getChildCount() + lay_devicelist.getChildCount() >= 2) {
            JToastUtils.show(getString(R.string.device_information));
        } else {
            addDeviceView();
        }
    }

    //结论新增
    @OnClick(R.id.lay_resultitem)
    void itemadd() {

        addViewItem();
    }

    private void addViewItem() {

        // The row is inflated with attachToRoot false so it gets lay_result's layout params, then
        // added explicitly. sortViewItem then rebinds the listeners on every row, including the
        // new one.
        View inflate = LayoutInflater.from(InsectionResultActivity.this).inflate(R.layout.list_result_view, lay_result, false);
        lay_result.addView(inflate);
        sortViewItem();

    }

    /**
     * Walks every child of lay_result and sets the remove and conclusion listeners again.
     * setOnClickListener replaces the previous listener, so calling this after each add or remove
     * does not stack handlers.
     */
    private void sortViewItem() {

        for (int i = 0; i < lay_result.getChildCount(); i++) {

            final View viewItem = lay_result.getChildAt(i);
            TextView txt_require = viewItem.findViewById(R.id.txt_require);
            final EditText editresult = viewItem.findViewById(R.id.edit_result);
            final TextView txt_conclusion = viewItem.findViewById(R.id.txt_conclusion);
            final ImageView image_subtract = viewItem.findViewById(R.id.image_subtract);

            image_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removing a row and then rebinding keeps each remaining row's captured
                    // viewItem pointing at its own view.
                    lay_result.removeView(viewItem);
                    sortViewItem();
                }
            });
            txt_conclusion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shared RadioDialog with the three conclusion options, preselected
                    // from this row's current text. The finish listener writes the chosen label
                    // back into the same row's txt_conclusion. getDataList later maps that label
                    // to a code.
                    RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, (ArrayList<LabelBean>) getList(txt_conclusion), txt_conclusion);
                    RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                        @Override
                        public void onFinish(String cause) {
                            txt_conclusion.setText(cause);
                        }
                    });
                }
            });


        }
    }

    //设备信息View新增
    private void addDeviceView() {
        // Inflated against lay_device for its layout params and added there. sortDeviceView then
        // rebinds the listeners on all of lay_device's rows.
        View inflate = LayoutInflater.from(InsectionResultActivity.this).inflate(R.layout.layout_device, lay_device, false);
        lay_device.addView(inflate);
        sortDeviceView();
    }

    private void sortDeviceView() {

        // Rebinds every lay_device row: remove, source choice and the two date pickers. Each
        // listener captures its own row's views, so a date picked in row 2 is written only into
        // row 2.
        for (int i = 0; i < lay_device.getChildCount(); i++) {
            final View viewItem = lay_device.getChildAt(i);
            final TextView edit_equipment_source = viewItem.findViewById(R.id.edit_equipment_source);
            final EditText edit_equipment_name = viewItem.findViewById(R.id.edit_equipment_name);
            final EditText edit_equipment_model = viewItem.findViewById(R.id.edit_equipment_model);
            final EditText edit_equipment_num = viewItem.findViewById(R.id.edit_equipment_num);
            final TextView txt_calibration_date = viewItem.findViewById(R.id.txt_calibration_date);
            final TextView txt_period_validity = viewItem.findViewById(R.id.txt_period_validity);
            ImageView image_subtract = viewItem.findViewById(R.id.image_subtract);
            image_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    lay_device.removeView(viewItem);
                    sortViewItem();
                }
            });

            edit_equipment_source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The source dialog offers the self and outside labels. deviceDataList turns
                    // them into codes "1" and "2" on save.
                    RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, (ArrayList<LabelBean>) getSourceList(edit_equipment_source), edit_equipment_source);
                    RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                        @Override
                        public void onFinish(String cause) {
                            edit_equipment_source.setText(cause);

                        }
                    });


                }
            });
            //校准日期
            txt_calibration_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The earliest selectable date is 1 February 1970, because the month argument
                    // is the FEBRUARY constant. The latest is now plus 315360000000 ms, which is
                    // 3650 days of 86400000 ms. The picked time is formatted by getDateToString as
                    // "yyyy-MM-dd HH:mm:ss", and that displayed text is exactly what gets saved.
                    Date centuryBegin = new GregorianCalendar(1970, Calendar.FEBRUARY, 1).getTime();
                    TimePickerDialog.Builder builder = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = getDateToString(millseconds);
                            txt_calibration_date.setText(text);

                        }
                    })
                            .setCancelStringId(getString(R.string.cancel))
                            .setSureStringId(getString(R.string.confirm))
                            .setTitleStringId(getString(R.string.timing))
                            .setYearText(getString(R.string.year))
                            .setMonthText(getString(R.string.month))
                            .setDayText(getString(R.string.day))
                            .setHourText(getString(R.string.hour))
                            .setMinuteText(getString(R.string.minute))
                            .setCyclic(false)
                            .setMinMillseconds(centuryBegin.getTime())
                            .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.bg_blue))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12);
                    builder.build().show(getSupportFragmentManager(), "all");
                    flag = 0;
                }
            });
            //有效期
            txt_period_validity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same picker setup as the calibration date, but the result goes into this
                    // row's validity field.
                    Date centuryBegin = new GregorianCalendar(1970, Calendar.FEBRUARY, 1).getTime();
                    TimePickerDialog.Builder builder = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = getDateToString(millseconds);
                            txt_period_validity.setText(text);

                        }
                    })
                            .setCancelStringId(getString(R.string.cancel))
                            .setSureStringId(getString(R.string.confirm))
                            .setTitleStringId(getString(R.string.timing))
                            .setYearText(getString(R.string.year))
                            .setMonthText(getString(R.string.month))
                            .setDayText(getString(R.string.day))
                            .setHourText(getString(R.string.hour))
                            .setMinuteText(getString(R.string.minute))
                            .setCyclic(false)
                            .setMinMillseconds(centuryBegin.getTime())
                            .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.bg_blue))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12);
                    builder.build().show(getSupportFragmentManager(), "all");
                    flag = 1;

                }
            });
        }
    }

    //检验结论获取提交JSONList
    private List<InspectReportResultItemBean.DataBean.ResultArrayBean> getDataList() {

        // Turns each lay_result row into a ResultArrayBean. The conclusion label maps to a code:
        // accord_with gives "1", inconformity gives "2" and slash gives "3". Any other text,
        // including empty, leaves the code null. Requirement text is set only when non-empty.
        // Example: a row with accord_with and no text yields {resultValue "1"}, while a row with
        // both fields empty is skipped.
        List<InspectReportResultItemBean.DataBean.ResultArrayBean> list = new ArrayList<>();
        for (int i = 0; i < lay_result.getChildCount(); i++) {
            InspectReportResultItemBean.DataBean.ResultArrayBean resultArrayBean = new InspectReportResultItemBean.DataBean.ResultArrayBean();
            final View viewItem = lay_result.getChildAt(i);
            TextView txt_require = viewItem.findViewById(R.id.txt_require);
            final EditText editresult = viewItem.findViewById(R.id.edit_result);
            final TextView txt_conclusion = viewItem.findViewById(R.id.txt_conclusion);
            txt_conclusion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, (ArrayList<LabelBean>) getList(txt_conclusion), txt_conclusion);
                }
            });
            if (txt_conclusion.getText().toString().equals(getString(R.string.accord_with))) {
                resultArrayBean.setResultValue("1");
            } else if (txt_conclusion.getText().toString().equals(getString(R.string.inconformity))) {
                resultArrayBean.setResultValue("2");
            } else if (txt_conclusion.getText().toString().equals(getString(R.string.slash))){
                resultArrayBean.setResultValue("3");
            }

            if (!editresult.getText().toString().equals("")) {
                resultArrayBean.setRequirement(editresult.getText().toString());
            }
            if ((resultArrayBean.getResultValue() == null || resultArrayBean.getResultValue().equals("") )&&(resultArrayBean.getRequirement() == null || resultArrayBean.getRequirement().equals("")) ){


            }else {
                list.add(resultArrayBean);
            }
        }
        return list;
    }

    //设备信息保存提交JSONList
    private List<InspectReportResultItemBean.DataBean.DeviceArrayBean> deviceDataList() {

        // Builds one DeviceArrayBean per lay_device row, with no emptiness filter, so even an
        // untouched row is submitted. The source label maps to "1" for self or "2" for outside,
        // and any other text leaves the source null. Name, model, number and the two date strings
        // are copied as typed or displayed.
        List<InspectReportResultItemBean.DataBean.DeviceArrayBean> list = new ArrayList<>();
        for (int i = 0; i < lay_device.getChildCount(); i++) {
            InspectReportResultItemBean.DataBean.DeviceArrayBean resultArrayBean = new InspectReportResultItemBean.DataBean.DeviceArrayBean();
            final View viewItem = lay_device.getChildAt(i);

            final TextView edit_equipment_source = viewItem.findViewById(R.id.edit_equipment_source);
            final EditText edit_equipment_name = viewItem.findViewById(R.id.edit_equipment_name);
            final EditText edit_equipment_model = viewItem.findViewById(R.id.edit_equipment_model);
            final EditText edit_equipment_num = viewItem.findViewById(R.id.edit_equipment_num);
            final TextView txt_calibration_date = viewItem.findViewById(R.id.txt_calibration_date);
            final TextView txt_period_validity = viewItem.findViewById(R.id.txt_period_validity);
            if (edit_equipment_source.getText().toString().equals(getString(R.string.self))){
                resultArrayBean.setDeviceSource("1");
            }else if (edit_equipment_source.getText().toString().equals(getString(R.string.outside))){
                resultArrayBean.setDeviceSource("2");
            }
            resultArrayBean.setDeviceName(edit_equipment_name.getText().toString());
            resultArrayBean.setDeviceModel(edit_equipment_model.getText().toString());
            resultArrayBean.setDeviceNumber(edit_equipment_num.getText().toString());

            resultArrayBean.setCalibrationDate(txt_calibration_date.getText().toString());
            resultArrayBean.setValidityDate(txt_period_validity.getText().toString());

                list.add(resultArrayBean);
        }
        return list;
    }

    private void initData(InspectReportResultItemBean bean) {
        // The screen title comes from the item's name in the response.
        setTitle(bean.getData().getItemName());

        // An isDevice value of "0" shows "no". Every other value shows "yes".
        if (bean.getData().getIsDevice().equals("0")){
            txt_device.setText(getString(R.string.no));
        }else {
            txt_device.setText(getString(R.string.yes));
        }
        List<InspectReportResultItemBean.DataBean.ResultArrayBean> resultArray = new ArrayList<>();
        if (bean.getData().getResultArray() != null && !bean.getData().getResultArray().equals("")) {

            // Only results with a non-empty inspectResultId are rendered. If none qualify,
            // ResultView is not called and lay_resultitem keeps whatever rows it already had.
            for (int i = 0; i < bean.getData().getResultArray().size(); i++) {
                if (bean.getData().getResultArray().get(i).getInspectResultId() != null && !bean.getData().getResultArray().get(i).getInspectResultId().equals("")) {
                    resultArray.add(bean.getData().getResultArray().get(i));
                }
            }
            if (resultArray.size()>0){
                ResultView(resultArray);
            }
        }

        // Replaces all server device rows in lay_devicelist with the response's device list.
        if (bean.getData().getDeviceArray() != null && !bean.getData().getDeviceArray().equals("")) {
            DevicelistView(bean.getData().getDeviceArray());
        }

        // When the response carries a picture list, the grid is rebuilt from it: each entry gets
        // flag 2, is named by pictureName and uses picturePath as its path, followed by a new
        // placeholder. A refresh that returns a picture list therefore discards uploaded pictures
        // not yet saved. A null list leaves the grid unchanged.
        if (bean.getData().getPictureArray() != null && !bean.getData().getPictureArray().equals("")) {
            mSelectImages.clear();
            for (int i = 0; i < bean.getData().getPictureArray().size(); i++) {
                Image image = new Image();
                image.setFolderName(bean.getData().getPictureArray().get(i).getPictureName());
                image.setPath(bean.getData().getPictureArray().get(i).getPicturePath());
                image.setFlag(2);
                mSelectImages.add(image);
            }
            Image image = new Image();
            image.setFolderName("addlti");
            image.setFlag(0);
            mSelectImages.add(image);
            // The adapter is rebuilt because the list contents were replaced wholesale. The touch
            // helper is attached here so loaded pictures can be dragged or swiped.
            mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.selected_image_item, mHandler);
            mSelectedImageRv.setAdapter(mAdapter);
            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);

        }
        // Reads from initItemData rather than from the bean parameter. This works because the
        // query callback assigns initItemData just before calling initData.
        txt_require.setText(initItemData.getData().getInspectRequirement());
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_item_info;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    //检验项目 获取检验结论
    private void queryInspectReportItems(String itemId) {

        // On an error of "success" with non-null data, the response becomes initItemData and is
        // rendered. Result code 101004 shows the server message in a login dialog; confirming it
        // opens LoginActivity, clears the local database and shared preferences, disconnects
        // RongIM and finishes. Code 101003 does the same at once, without asking. Any other code
        // shows the message as a toast. A thrown error is only logged.
        JRetrofitHelper.queryInspectReportResultByItemId(itemId)
                .compose(JRxUtils.rxRetrofitHelper(InsectionResultActivity.this, null, "请求失败"))
                .subscribe(new Action1<InspectReportResultItemBean>() {
                    @Override
                    public void call(InspectReportResultItemBean inspectReportResultItemBean) {

                        if (inspectReportResultItemBean.getError().equals("success")) {
                            //请求成功
                            if (inspectReportResultItemBean.getData() != null && !inspectReportResultItemBean.getData().equals("")) {
                                initItemData = inspectReportResultItemBean;
                                initData(inspectReportResultItemBean);

                            }
                        } else {
                            if (inspectReportResultItemBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(InsectionResultActivity.this, inspectReportResultItemBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InsectionResultActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InsectionResultActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (inspectReportResultItemBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(InsectionResultActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InsectionResultActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(inspectReportResultItemBean.getMessage());
                            }

                            JLogUtils.i("错误提示", "错误：" + inspectReportResultItemBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //检验项目 保存检验结论
    private void modifyInspectReportResult(String orderId, String inspectItemId, String productId, String resultArray,
                                           String deviceArray, String pictureArray) {

        // A progress dialog is shown before the request and closed in both the success and the
        // error callbacks, so it never outlives the call.
        ProgressManager.showProgress(this,getString(R.string.loading));
        JRetrofitHelper.modifyInspectReportResult(orderId, inspectItemId, productId, resultArray,
                deviceArray, pictureArray)
                .compose(JRxUtils.rxRetrofitHelper(InsectionResultActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();

                        if (jRetrofitBaseBean.getError().equals("success")) {

                            // On success, broadcasts the "com.lti.inspect.refreshBallList" action
                            // to any registered receiver and closes this screen. The session-error
                            // handling below matches queryInspectReportItems. Unlike the query, a
                            // thrown error here also shows the network_failed toast.
                            Intent broadcast_intent = new Intent("com.lti.inspect.refreshBallList");
                            sendBroadcast(broadcast_intent);
                            InsectionResultActivity.this.finish();
                        } else {

                            if (jRetrofitBaseBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(InsectionResultActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InsectionResultActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InsectionResultActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (jRetrofitBaseBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(InsectionResultActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InsectionResultActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }

                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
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

    //检验结论
    private void ResultView(List<InspectReportResultItemBean.DataBean.ResultArrayBean> resultArray) {
        // Clears lay_resultitem and inflates one row per result. The requirement text goes into
        // edit_result. The code maps back to a label ("1", "2" or "3" to accord_with, inconformity
        // or slash), and an unknown or empty code leaves the label blank. Each row's listeners
        // capture its own views, so removing one row needs no rebinding.
        lay_resultitem.removeAllViews();
        for (int i = 0; i < resultArray.size(); i++) {
            final View viewItem = LayoutInflater.from(InsectionResultActivity.this).inflate(R.layout.list_result_view, lay_resultitem, false);
            TextView txt_require = viewItem.findViewById(R.id.txt_require);
            final EditText editresult = viewItem.findViewById(R.id.edit_result);
            final TextView txt_conclusion = viewItem.findViewById(R.id.txt_conclusion);
            final ImageView image_subtract = viewItem.findViewById(R.id.image_subtract);
            image_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    lay_resultitem.removeView(viewItem);
                }
            });
            // Rebuilt rows hide their own requirement label and show the stored requirement text
            // in the editable field instead.
            txt_require.setVisibility(View.GONE);
            editresult.setText(resultArray.get(i).getRequirement());
            if (resultArray.get(i).getResultValue() != null && !resultArray.get(i).getResultValue().equals("") ) {

                if (resultArray.get(i).getResultValue().equals("1")){
                    txt_conclusion.setText(getString(R.string.accord_with));
                }else if (resultArray.get(i).getResultValue().equals("2")){
                    txt_conclusion.setText(getString(R.string.inconformity));
                }else if (resultArray.get(i).getResultValue().equals("3")){
                    txt_conclusion.setText(getString(R.string.slash));
                }

            }
            txt_conclusion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, (ArrayList<LabelBean>) getList(txt_conclusion), txt_conclusion);
                    RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                        @Override
                        public void onFinish(String cause) {
                            txt_conclusion.setText(cause);
                        }
                    });
                }
            });
            lay_resultitem.addView(viewItem);
        }
    }

    //设备信息
    private void DevicelistView(List<InspectReportResultItemBean.DataBean.DeviceArrayBean> deviceArray) {

        // Clears lay_devicelist and inflates one row per device. It reverses the source codes ("1"
        // to self, "2" to outside), fills the text fields as stored, and binds each row's own
        // remove, source and date listeners before adding it.
        lay_devicelist.removeAllViews();
        for (int i = 0; i < deviceArray.size(); i++) {
            final View viewItem = LayoutInflater.from(InsectionResultActivity.this).inflate(R.layout.layout_device, lay_resultitem, false);
            final TextView edit_equipment_source = viewItem.findViewById(R.id.edit_equipment_source);
            final EditText edit_equipment_name = viewItem.findViewById(R.id.edit_equipment_name);
            final EditText edit_equipment_model = viewItem.findViewById(R.id.edit_equipment_model);
            final EditText edit_equipment_num = viewItem.findViewById(R.id.edit_equipment_num);
            final TextView txt_calibration_date = viewItem.findViewById(R.id.txt_calibration_date);
            final TextView txt_period_validity = viewItem.findViewById(R.id.txt_period_validity);

            final ImageView image_subtract = viewItem.findViewById(R.id.image_subtract);
            image_subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    lay_devicelist.removeView(viewItem);
                }
            });

            edit_equipment_source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, (ArrayList<LabelBean>) getSourceList(edit_equipment_source), edit_equipment_source);
                    RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                        @Override
                        public void onFinish(String cause) {
                            edit_equipment_source.setText(cause);

                        }
                    });
                }
            });
            if (deviceArray.get(i).getDeviceSource() != null &&  !deviceArray.get(i).getDeviceSource().equals("") ){
                if (deviceArray.get(i).getDeviceSource().equals("1")){
                    edit_equipment_source.setText(getString(R.string.self));
                }else if (deviceArray.get(i).getDeviceSource().equals("2")){
                    edit_equipment_source.setText(getString(R.string.outside));
                }
            }

            edit_equipment_name.setText(deviceArray.get(i).getDeviceName());
            edit_equipment_model.setText(deviceArray.get(i).getDeviceModel());
            edit_equipment_num.setText(deviceArray.get(i).getDeviceNumber());
            // The stored date strings are shown as they are. If a user picks a new date, it
            // replaces the shown string with the "yyyy-MM-dd HH:mm:ss" form.
            txt_calibration_date.setText(deviceArray.get(i).getCalibrationDate());
            txt_period_validity.setText(deviceArray.get(i).getValidityDate());

            txt_calibration_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Date centuryBegin = new GregorianCalendar(1970, Calendar.FEBRUARY, 1).getTime();
                    TimePickerDialog.Builder builder = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = getDateToString(millseconds);
                            txt_calibration_date.setText(text);

                        }
                    })
                            .setCancelStringId(getString(R.string.cancel))
                            .setSureStringId(getString(R.string.confirm))
                            .setTitleStringId(getString(R.string.timing))
                            .setYearText(getString(R.string.year))
                            .setMonthText(getString(R.string.month))
                            .setDayText(getString(R.string.day))
                            .setHourText(getString(R.string.hour))
                            .setMinuteText(getString(R.string.minute))
                            .setCyclic(false)
                            .setMinMillseconds(centuryBegin.getTime())
                            .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.bg_blue))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12);
                    builder.build().show(getSupportFragmentManager(), "all");
                    flag = 0;
                }
            });

            txt_period_validity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Date centuryBegin = new GregorianCalendar(1970, Calendar.FEBRUARY, 1).getTime();
                    TimePickerDialog.Builder builder = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = getDateToString(millseconds);
                            txt_period_validity.setText(text);

                        }
                    })
                            .setCancelStringId(getString(R.string.cancel))
                            .setSureStringId(getString(R.string.confirm))
                            .setTitleStringId(getString(R.string.timing))
                            .setYearText(getString(R.string.year))
                            .setMonthText(getString(R.string.month))
                            .setDayText(getString(R.string.day))
                            .setHourText(getString(R.string.hour))
                            .setMinuteText(getString(R.string.minute))
                            .setCyclic(false)
                            .setMinMillseconds(centuryBegin.getTime())
                            .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.bg_blue))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12);
                    builder.build().show(getSupportFragmentManager(), "all");
                    flag = 1;
                }
            });


            lay_devicelist.addView(viewItem);
        }
    }

    //检验结论保存提交JSONList
    private List<InspectReportResultItemBean.DataBean.ResultArrayBean> getJsonList() {

        // Same mapping and filtering as getDataList, but it reads the server-built rows in
        // lay_resultitem. Rows where both the conclusion and the requirement are empty are
        // dropped.
        List<InspectReportResultItemBean.DataBean.ResultArrayBean> list = new ArrayList<>();
        for (int i = 0; i < lay_resultitem.getChildCount(); i++) {
            InspectReportResultItemBean.DataBean.ResultArrayBean resultArrayBean = new InspectReportResultItemBean.DataBean.ResultArrayBean();
            final View viewItem = lay_resultitem.getChildAt(i);

            final EditText editresult = viewItem.findViewById(R.id.edit_result);
            final TextView txt_conclusion = viewItem.findViewById(R.id.txt_conclusion);
            txt_conclusion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RadioDialog.getInstance().showtDialog(InsectionResultActivity.this, (ArrayList<LabelBean>) getList(txt_conclusion), txt_conclusion);
                }
            });
            if (txt_conclusion.getText().toString().equals(getString(R.string.accord_with))) {
                resultArrayBean.setResultValue("1");
            } else if (txt_conclusion.getText().toString().equals(getString(R.string.inconformity))) {
                resultArrayBean.setResultValue("2");
            } else if (txt_conclusion.getText().toString().equals(getString(R.string.slash))) {
                resultArrayBean.setResultValue("3");
            }

            if (!editresult.getText().toString().equals("")) {
                resultArrayBean.setRequirement(editresult.getText().toString());
            }
            if ((resultArrayBean.getResultValue() == null || resultArrayBean.getResultValue().equals("") )&&(resultArrayBean.getRequirement() == null || resultArrayBean.getRequirement().equals("")) ){


            }else {
                list.add(resultArrayBean);
            }
        }
        return list;
    }

    //设备信息保存提交JSONList
    private List<InspectReportResultItemBean.DataBean.DeviceArrayBean> getdeviceJsonList() {

        // Same mapping as deviceDataList, but over lay_devicelist, again keeping every row. The
        // date listeners are bound again with the same behavior as in DevicelistView. Since
        // setOnClickListener replaces the earlier listener, saving does not stack handlers.
        List<InspectReportResultItemBean.DataBean.DeviceArrayBean> list = new ArrayList<>();
        for (int i = 0; i < lay_devicelist.getChildCount(); i++) {
            InspectReportResultItemBean.DataBean.DeviceArrayBean resultArrayBean = new InspectReportResultItemBean.DataBean.DeviceArrayBean();
            final View viewItem = lay_devicelist.getChildAt(i);

            final TextView edit_equipment_source = viewItem.findViewById(R.id.edit_equipment_source);
            final EditText edit_equipment_name = viewItem.findViewById(R.id.edit_equipment_name);
            final EditText edit_equipment_model = viewItem.findViewById(R.id.edit_equipment_model);
            final EditText edit_equipment_num = viewItem.findViewById(R.id.edit_equipment_num);
            final TextView txt_calibration_date = viewItem.findViewById(R.id.txt_calibration_date);
            final TextView txt_period_validity = viewItem.findViewById(R.id.txt_period_validity);

            txt_calibration_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Date centuryBegin = new GregorianCalendar(1970, Calendar.FEBRUARY, 1).getTime();
                    TimePickerDialog.Builder builder = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = getDateToString(millseconds);
                            txt_calibration_date.setText(text);

                        }
                    })
                            .setCancelStringId(getString(R.string.cancel))
                            .setSureStringId(getString(R.string.confirm))
                            .setTitleStringId(getString(R.string.timing))
                            .setYearText(getString(R.string.year))
                            .setMonthText(getString(R.string.month))
                            .setDayText(getString(R.string.day))
                            .setHourText(getString(R.string.hour))
                            .setMinuteText(getString(R.string.minute))
                            .setCyclic(false)
                            .setMinMillseconds(centuryBegin.getTime())
                            .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.bg_blue))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12);
                    builder.build().show(getSupportFragmentManager(), "all");
                    flag = 0;
                }
            });

            txt_period_validity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Date centuryBegin = new GregorianCalendar(1970, Calendar.FEBRUARY, 1).getTime();
                    TimePickerDialog.Builder builder = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            String text = getDateToString(millseconds);
                            txt_period_validity.setText(text);

                        }
                    })
                            .setCancelStringId(getString(R.string.cancel))
                            .setSureStringId(getString(R.string.confirm))
                            .setTitleStringId(getString(R.string.timing))
                            .setYearText(getString(R.string.year))
                            .setMonthText(getString(R.string.month))
                            .setDayText(getString(R.string.day))
                            .setHourText(getString(R.string.hour))
                            .setMinuteText(getString(R.string.minute))
                            .setCyclic(false)
                            .setMinMillseconds(centuryBegin.getTime())
                            .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.bg_blue))
                            .setType(Type.ALL)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12);
                    builder.build().show(getSupportFragmentManager(), "all");
                    flag = 1;
                }
            });

            if (edit_equipment_source.getText().toString().equals(getString(R.string.self))){
                resultArrayBean.setDeviceSource("1");
            }else if (edit_equipment_source.getText().toString().equals(getString(R.string.outside))){
                resultArrayBean.setDeviceSource("2");
            }
            resultArrayBean.setDeviceName(edit_equipment_name.getText().toString());
            resultArrayBean.setDeviceModel(edit_equipment_model.getText().toString());
            resultArrayBean.setDeviceNumber(edit_equipment_num.getText().toString());
            resultArrayBean.setCalibrationDate(txt_calibration_date.getText().toString());
            resultArrayBean.setValidityDate(txt_period_validity.getText().toString());

            list.add(resultArrayBean);
        }
        return list;
    }

    private SelectedImageAdapter mAdapter;
    /**
     * Receives messages from SelectedImageAdapter, which is given this handler. It is created with
     * the activity on the main thread, so handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A message with what 1 repeats selectImage's permission check and then opens
                    // the picker.
                    int readPhoneState = ContextCompat.checkSelfPermission(InsectionResultActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writePhoneState = ContextCompat.checkSelfPermission(InsectionResultActivity.this,  Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (readPhoneState == PackageManager.PERMISSION_GRANTED && writePhoneState == PackageManager.PERMISSION_GRANTED ) {
                        startActivity();
                    } else {
                        ActivityCompat.requestPermissions(InsectionResultActivity.this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                    }
                    break;
                default:
                    // Any other message opens the preview for the real pictures. msg.arg1 is
                    // passed as "num", and the result returns under request code 999.
                    Intent intent = new Intent(InsectionResultActivity.this, PreviewImageActivity.class);
                    ArrayList<Image> images = new ArrayList<>();
                    for (int i = 0; i < mSelectImages.size(); i++) {
                        // Copies every entry except the placeholder for the preview. The grid
                        // keeps its placeholder; onActivityResult(999) rebuilds the list.
                        if (!(mSelectImages.get(i).getFolderName() != null && mSelectImages.get(i).getFolderName().equals("addlti"))) {
                            images.add(mSelectImages.get(i));
                        }
                    }
                    intent.putParcelableArrayListExtra("preview_images", images);
                    intent.putExtra("num", msg.arg1);
                    startActivityForResult(intent, 999);
                    break;
            }
        }
    };

    //拖拽操作
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            // Returning 0 for the placeholder means it can be neither dragged nor swiped. Real
            // pictures can be swiped left or right, and dragged in all four directions under the
            // grid layout.
            if (mSelectImages.get(position).getFolderName() != null && mSelectImages.get(position).getFolderName().equals("addlti")) {
                return 0;
            }
            int dragFlags = 0;
            int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();

            if (mSelectImages.get(fromPosition).getFolderName() != null && mSelectImages.get(fromPosition).getFolderName().equals("addlti")) {

            } else {
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps shift the moved item one slot at a time. Example: moving index 0
                // to 2 in [A,B,C,+] does swap(0,1) to get [B,A,C,+], then swap(1,2) to get
                // [B,C,A,+]. A lands at 2 and B and C shift left. notifyItemMoved then animates
                // only that single move.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mSelectImages, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mSelectImages, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
            }

            // Returns true even when the source is the placeholder, in which case the list is left
            // unchanged.
            return true;
        }

        //滑动删除图片
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            // The swiped picture is removed only from the local list. The next save sends the
            // remaining pictures.
            int position = viewHolder.getAdapterPosition();
            mSelectImages.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    });

    //将选择的图片上传到服务器
    private void updatePathList(List<Image> IMAGES) {

        if (initItemData.getData() == null) {
            JToastUtils.show(getString(R.string.network_failed));
            return;
        }
        // Each text field is sent as its own multipart form part: the user id, token and login
        // name from RoleUtils, the item id and order id from the loaded data, and the fixed type
        // "inspect".
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("userId", MultipartBody.create(MediaType.parse("multipart/form-data"), RoleUtils.getUserId()));
        map.put("token", MultipartBody.create(MediaType.parse("multipart/form-data"), RoleUtils.getToken()));
        map.put("loginName", MultipartBody.create(MediaType.parse("multipart/form-data"),RoleUtils.getInspectorInfoBean().getLoginName()));
        map.put("inspectItemId", MultipartBody.create(MediaType.parse("multipart/form-data"), initItemData.getData().getInspectItemId()));
        map.put("orderId", MultipartBody.create(MediaType.parse("multipart/form-data"), initItemData.getData().getOrderId()));
        map.put("type", MultipartBody.create(MediaType.parse("multipart/form-data"), "inspect"));

        final List<String> name = new ArrayList<>();
        for (int i = 0; i < IMAGES.size(); i++) {
            name.add(IMAGES.get(i).getFolderName());
        }
        Gson gson = new Gson();
        String names = gson.toJson(name);
        // The names are sent as plain comma-separated text. Gson serializes the list, then the
        // brackets and quotes are stripped. Example: folder names a and b give ["a","b"], which
        // becomes a,b.
        map.put("names", MultipartBody.create(MediaType.parse("multipart/form-data"), names.replace("[", "").replace("]", "").replace("\"", "")));
        // Adds one file part per selected image, all under the "files" key, in the same order as
        // the names.
        List<MultipartBody.Part> files = files2Parts("files", IMAGES, MediaType.parse("multipart/form-data"));
        JRetrofitHelper.uploadReportPictures(map, files)
                .compose(JRxUtils.rxRetrofitHelper(InsectionResultActivity.this, null, "请求失败"))
                .subscribe(new Action1<ReportPicturesBean>() {
                    @Override
                    public void call(ReportPicturesBean reportPicturesBean) {

                        if (reportPicturesBean.getError().equals("success")) {
                            //请求成功

                            JToastUtils.show(getString(R.string.successfully_upload));
                            // Placeholder entries are removed so that the uploaded URLs are
                            // appended after the existing pictures, and a single new placeholder
                            // then goes back at the end.
                            for (int i = 0; i < mSelectImages.size(); i++) {
                                if (mSelectImages.get(i).getFolderName() != null && mSelectImages.get(i).getFolderName().equals("addlti")) {
                                    mSelectImages.remove(i);
                                }
                            }
                            for (int i = 0; i < reportPicturesBean.getData().getFileArray().size(); i++) {
                                Image image = new Image();
                                image.setPath(reportPicturesBean.getData().getFileArray().get(i).getUrl());
                                // Every uploaded picture starts with the unnamed string. save()
                                // refuses to submit while any picture still carries that name.
                                image.setFolderName(getString(R.string.unnamed));
                                image.setFlag(1);
                                mSelectImages.add(image);
                            }
                            Image image = new Image();
                            image.setFolderName("addlti");
                            image.setFlag(0);
                            mSelectImages.add(image);
                            // A new adapter and touch-helper attachment are needed so the grid
                            // reflects the rebuilt list and the new pictures can be dragged or
                            // swiped.
                            mAdapter = new SelectedImageAdapter(InsectionResultActivity.this, mSelectImages, R.layout.selected_image_item, mHandler);
                            mSelectedImageRv.setAdapter(mAdapter);
                            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);


                        } else {
                            if (reportPicturesBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(InsectionResultActivity.this, reportPicturesBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InsectionResultActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InsectionResultActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (reportPicturesBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(InsectionResultActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InsectionResultActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(reportPicturesBean.getMessage());
                            }

                            JLogUtils.i("错误提示", "错误：" + reportPicturesBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Upload errors are only logged, so the grid stays as it was before the
                        // upload.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 将图片地址转换成RequestBody
     */
    public static List<MultipartBody.Part> files2Parts(String key, List<Image> images,
                                                       MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            // Each image path is wrapped as a File, and the file's own name becomes the part's
            // filename. OkHttp reads the file when the request body is written, not here, so a
            // missing file fails during the upload rather than in this loop.
            File file = new File(image.getPath());
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with a data Intent are handled. A cancelled picker or preview
        // leaves the grid untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_IMAGE_REQUEST && data != null) {
                // Pictures picked under request code 17 are uploaded right away. The grid changes
                // only after the upload succeeds.
                ArrayList<Image> images = data.getParcelableArrayListExtra("EXTRA_RESULT");
                updatePathList(images);
            } else if (requestCode == 999 && data != null) {
                // The preview returns the full edited list under "mSelectedImages", without a
                // placeholder. The old list is cleared, the field is replaced, and a placeholder
                // is appended. A new adapter is then built, because the old one still holds the
                // old list object.
                mSelectImages.clear();
                mSelectImages = data.getParcelableArrayListExtra("mSelectedImages");
                Image image = new Image();
                image.setFlag(0);
                image.setFolderName("addlti");
                mSelectImages.add(image);
                mAdapter = new SelectedImageAdapter(InsectionResultActivity.this, mSelectImages, R.layout.selected_image_item, mHandler);
                mSelectedImageRv.setAdapter(mAdapter);
                mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
            }
        }
    }

    /**
     * Options for the conclusion dialog. Preselection compares each label with labelTarget's text,
     * and the first option is preselected when that text is empty.
     */
    private List<LabelBean> getList(TextView labelTarget) {
        ArrayList<LabelBean> list = new ArrayList<>();
        final ArrayList<String> liststring1 = new ArrayList<>();
        liststring1.add(getString(R.string.accord_with));
        liststring1.add(getString(R.string.inconformity));
        liststring1.add(getString(R.string.slash));

        for (int i = 0; i < liststring1.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(liststring1.get(i).toString());
            // Preselection is an exact text match against the target's current label. If the text
            // is non-empty and matches none of the labels, no option gets setFlag called.
            if (labelTarget.getText().toString().equals(liststring1.get(i))) {
                bean.setFlag(true);
            } else if (labelTarget.getText().toString().equals("")) {
                if (i == 0) {
                    bean.setFlag(true);
                } else {
                    bean.setFlag(false);
                }
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * Options for the device source dialog, using the same preselection rule based on labelTarget.
     */
    private List<LabelBean> getSourceList(TextView labelTarget) {
        ArrayList<LabelBean> list = new ArrayList<>();
        final ArrayList<String> liststring1 = new ArrayList<>();
        liststring1.add(getString(R.string.self));
        liststring1.add(getString(R.string.outside));
        for (int i = 0; i < liststring1.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(liststring1.get(i).toString());
            if (labelTarget.getText().toString().equals(liststring1.get(i))) {
                bean.setFlag(true);
            } else if (labelTarget.getText().toString().equals("")) {
                if (i == 0) {
                    bean.setFlag(true);
                } else {
                    bean.setFlag(false);
                }
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * Formats with the device's default time zone and locale. The picked wall-clock time therefore
     * reads the same as it appeared in the picker.
     */
    public String getDateToString(long milSeconds) {
        Date date = new Date(milSeconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private int flag = 0;//0校验日期 1有效期
    private List<ReportPicturesBean.DataBean.FileArrayBean> fileArrayBeanList = new ArrayList<>();
    /**
     * Starts empty, but onCreate overwrites it with the intent extra before it is compared.
     */
    private String operateStatus = "";

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }
}
