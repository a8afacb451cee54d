/*
 * Shows the packing-invoice files for one order. onCreate reads the order id and type from the
 * intent, and when the id is non-empty it calls queryFileById. That method shows a progress dialog
 * and requests the files; on success it stores the returned array in fileArrayBeanList and calls
 * initview to attach a new FileAdapter to the RecyclerView. showErrorView switches between the
 * list and the empty-data layout. Each row shows a file's name, its file id and an icon picked
 * from its URL, and the row's preview button opens the file from its URL and OSS URL.
 */
package com.lti.inspect.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lti.inspect.R;
import com.lti.inspect.module.PackingInvoiceFileBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.module.http.RequestConfig;
import com.lti.inspect.module.http.RequestError;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.FilePreviewUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.MyFileOnlinePreviewUtils;
import com.lti.inspect.widget.ProgressManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PackingInvoiceActivity extends JBaseHeaderActivity {

    /**
     * The three views below are assigned from the layout by PackingInvoiceActivity_ViewBinding and
     * set back to null by its unbind.
     */
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    private FileAdapter mAdapter;

    /**
     * Replaced by the response array on success; the adapter then holds this same list reference,
     * and the preview click reads OSS URLs from it by position.
     */
    private List<PackingInvoiceFileBean.InfoBean> fileArrayBeanList = new ArrayList<>();

    /**
     * Both default to empty, so a missing extra leaves them empty rather than null.
     */
    private String orderId = "";
    private String orderType = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_packing_invoice;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        //设置标题
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.packing_invoice);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back icon just finishes the activity.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getIntent().hasExtra(RequestConfig.ORDER_ID_KEY)) {
            orderId = getIntent().getStringExtra(RequestConfig.ORDER_ID_KEY);
        }

        if (getIntent().hasExtra(RequestConfig.ORDER_TYPE_KEY)) {
            orderType = getIntent().getStringExtra(RequestConfig.ORDER_TYPE_KEY);
        }

        // getStringExtra can return null even when hasExtra is true, so null and empty are both
        // checked; in either case no request is made and the views stay as the layout defines
        // them.
        if (orderId != null && !"".equals(orderId)) {
            queryFileById(orderId, orderType);
        }
    }

    //查询装箱发票文件
    public void queryFileById(String configs, String configType) {
        // configs is the order id and configType the order type, passed unchanged to the request;
        // the dialog is closed first in both callbacks.
        ProgressManager.showProgress(this, getResources().getString(R.string.submitting));
        JRetrofitHelper.queryPackingInvoiceById(configs, configType)
                .compose(JRxUtils.rxRetrofitHelper(this, null, getResources().getString(R.string.submit_fail)))
                .subscribe(new Action1<PackingInvoiceFileBean>() {
                    @Override
                    public void call(PackingInvoiceFileBean bean) {
                        ProgressManager.closeProgress();
                        // Each missing level (response, data, array) and an empty array all end in
                        // the same "no data" view. A failure's code and message are handed to
                        // RequestError before the data is read, and the views are left as they are.
                        if (bean == null) {
                            showErrorView(true);
                            return;
                        }
                        // Only a response whose error field equals RequestConfig.SUCCESS goes on
                        // to read its data.
                        if (!RequestConfig.SUCCESS.equals(bean.getError())) {
                            // 失败
                            RequestError.error(PackingInvoiceActivity.this, bean.getResultCode(), bean.getMessage());
                            return;
                        }
                        if (bean.getData() == null) {
                            showErrorView(true);
                            return;
                        }
                        if (bean.getData().getPackingInvoiceArray() == null) {
                            showErrorView(true);
                            return;
                        }
                        if (bean.getData().getPackingInvoiceArray().size() <= 0) {
                            showErrorView(true);
                            return;
                        }
                        // The list is kept by reference, not copied; initview runs only after this
                        // non-empty check passes.
                        fileArrayBeanList = bean.getData().getPackingInvoiceArray();
                        initview();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // On a thrown error only the dialog is closed and the error is passed on;
                        // the list and empty views keep their current state.
                        RequestError.throwable(throwable);
                    }
                });
    }

    //网络请求获得数据后处理
    private void initview() {
        // Each call builds a fresh layout manager and adapter, so nothing from an earlier adapter
        // carries over.
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FileAdapter(this);
        recyclervieworder.setAdapter(mAdapter);
        // A non-null list with at least one entry shows the list; anything else shows the empty
        // view.
        if (fileArrayBeanList != null && !fileArrayBeanList.equals("") && fileArrayBeanList.size() > 0) {
            showErrorView(false);
            mAdapter.setDatas(fileArrayBeanList);
        } else {
            showErrorView(true);
        }
    }

    /**
     * @param isNoData 没有数据的时候显示错误视图控件
     */
    private void showErrorView(boolean isNoData) {
        // True hides the list and shows the empty layout with the no-data text; false does the
        // reverse and leaves that text as it was.
        if (isNoData) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {
        private List<PackingInvoiceFileBean.InfoBean> fileArrayBeans = new ArrayList<>();
        PackingInvoiceFileBean.InfoBean infoBean = null;

        private Context mcontext;

        public FileAdapter(Context mcontext) {
            this.mcontext = mcontext;
        }

        /**
         * Clears the adapter's current list, then takes the caller's list by reference, so the
         * rows reflect that list when notifyDataSetChanged runs.
         */
        public void setDatas(List<PackingInvoiceFileBean.InfoBean> crddatas) {
            this.fileArrayBeans.clear();
            this.fileArrayBeans = crddatas;
            notifyDataSetChanged();
        }

        @Override
        public FileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_file_view, parent, false);

            return new FileAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FileAdapter.MyViewHolder holder, final int position) {
            // A position past the end of the list, or a null entry, returns without binding, so a
            // recycled holder keeps the text, icon and listener of the item it showed before.
            Object item;
            try {
                item = fileArrayBeans.get(position);
            } catch (Exception e) {
                return;
            }
            if (item == null) {
                return;
            }
            // Overwritten on every bind, so this field holds the most recently bound item, not any
            // particular row's.
            infoBean = fileArrayBeans.get(position);
            holder.txt_name.setText(fileArrayBeans.get(position).getName());
            // The txt_time view shows the file id.
            holder.txt_time.setText(fileArrayBeans.get(position).getFileId());
            holder.image_type.setImageResource(FilePreviewUtils.defaultFileIcon(fileArrayBeans.get(position).getUrl()));
            // position is captured at bind time; the URL comes from the adapter's list and the OSS
            // URL from the activity's list, which after setDatas are the same list.
            holder.btn_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFileOnlinePreviewUtils.previewFile(PackingInvoiceActivity.this, fileArrayBeans.get(position).getUrl(),fileArrayBeanList.get(position).getOssUrl());
                }
            });
        }


        @Override
        public int getItemCount() {
            // The row count follows whatever list setDatas last adopted.
            return fileArrayBeans.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private ImageView image_type;
            private TextView txt_name, txt_time, btn_preview;

            /**
             * The four row views are looked up once here, so binding does no id lookups.
             */
            public MyViewHolder(View view) {
                super(view);
                image_type = (ImageView) view.findViewById(R.id.image_type);
                txt_name = (TextView) view.findViewById(R.id.txt_name);
                txt_time = (TextView) view.findViewById(R.id.txt_time);
                btn_preview = (TextView) view.findViewById(R.id.btn_preview);
            }
        }
    }
}
