/*
 * Renders order summaries as cards with description, number, date, place, fee, field, status and
 * contact. A tap on the phone area places a call after asking for CALL_PHONE, and a tap on the
 * card opens OrderDetailActivity with the order id and type. setDatas replaces the list and
 * addData appends to it. The context must be an Activity, because call() casts it for
 * RxPermissions and starts activities from it.
 */
package com.lti.inspect.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.OrderInfosBean;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 订单列表Adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private List<OrderInfosBean.DataBean> arrayList = new ArrayList<>();

    private Context mcontext;


    public OrderListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void setDatas(List<OrderInfosBean.DataBean> arrayList) {
        // The previous list is emptied before the reference is swapped, so a caller holding it
        // sees it empty.
        this.arrayList.clear();
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Adds to the list last given to setDatas, so that caller's list grows as well.
     */
    public void addData(List<OrderInfosBean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            arrayList.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes of the item's root element are ignored and
        // RecyclerView supplies default layout params.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_view, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_order_describe.setText(arrayList.get(position).getOrderDesc());  //验货要求
        holder.txt_orderid.setText(arrayList.get(position).getOrderNo());  //订单号
        holder.txt_inspecttime.setText(arrayList.get(position).getInspectDate());  //验货时间
        holder.txt_inspectadress.setText(arrayList.get(position).getInspectPlace());  //验货地点
        holder.txt_cost.setText(arrayList.get(position).getInspecteFee());  //订单费用
        holder.txt_filid.setText(arrayList.get(position).getBelongField().toString());  //所属领域
        // operateStatus must be non-null here; "3" picks the audit-true badge and any other value
        // the audit-false one.
        if(arrayList.get(position).getOperateStatus().equals("3")) {
            holder.txt_status.setBackground(mcontext.getResources().getDrawable(R.mipmap.icon_audit_true)); //订单状态
        }else {
            holder.txt_status.setBackground(mcontext.getResources().getDrawable(R.mipmap.icon_audit_false)); //订单状态
        }
        holder.txt_status.setText(arrayList.get(position).getOperateStatusStr()); //订单状态
        // String concatenation turns a null contact into the text "null" after the label and
        // colon.
        holder.txt_name.setText(mcontext.getResources().getString(R.string.contacts) + ":"
                + arrayList.get(position).getSiteContact()); //联系人



        holder.ll_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from the current list when clicked, using the position
                // captured at bind.
                call(arrayList.get(position).getSiteTel());
            }
        });


        /**
         * 打开订单详情
         */
        holder.lay_orderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OrderDetailActivity.class);
                intent.putExtra("orderId",arrayList.get(position).getOrderId());
                intent.putExtra("orderType",arrayList.get(position).getOrderType());
                mcontext.startActivity(intent);
            }
        });

    }

    /**
     * Asks for CALL_PHONE, and only if it is granted dials the number with ACTION_CALL; a refusal
     * does nothing. The number is appended to "tel:", so a null number becomes "tel:null".
     */
    private void call(final String phone){
        RxPermissions rxPermissions = new RxPermissions((Activity) mcontext);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed, before any answer, so the flag
                        // records that the prompt was shown whatever the user chooses.
                        JSharedPreferenceUtils.setHasShowedPermissions();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    // Lint cannot see the grant check done through this callback, hence the
                    // suppression; the call is placed only when aBoolean is true.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            mcontext.startActivity(intent);
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_order_describe, txt_orderid, txt_inspecttime, txt_inspectadress,
                txt_status, txt_filid, txt_cost,tv_number,txt_name;
        private LinearLayout lay_orderlist,ll_tel;

        public MyViewHolder(View view) {
            super(view);
            txt_order_describe = (TextView) view.findViewById(R.id.txt_order_describe);
            txt_orderid = (TextView) view.findViewById(R.id.txt_orderid);
            txt_inspecttime = (TextView) view.findViewById(R.id.txt_inspecttime);
            txt_inspectadress = (TextView) view.findViewById(R.id.txt_inspectadress);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            txt_filid = (TextView) view.findViewById(R.id.txt_filid);
            txt_cost = (TextView) view.findViewById(R.id.txt_cost);
            txt_name = (TextView) view.findViewById(R.id.txt_site_name);
            ll_tel = (LinearLayout) view.findViewById(R.id.ll_tel);
            lay_orderlist  = (LinearLayout) view.findViewById(R.id.lay_orderlist);
        }
    }
}
