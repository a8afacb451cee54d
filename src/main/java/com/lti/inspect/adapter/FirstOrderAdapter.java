/*
 * Binds the home-screen order rows: description, inspection date, place, site contact, and a
 * status button whose label follows inspectorTravelStatus "0" to "3". The route area and the
 * status button report clicks to the Handler as messages with the row position in arg1. The phone
 * text dials the site number through a runtime CALL_PHONE request. Both the route area and status
 * "0" send what=1, so the handler can tell them apart only by the status of the item at arg1: "0"
 * comes from the status button, and "1" or "3" come from the route area. The context must be an
 * Activity, because call casts it to one.
 */
package com.lti.inspect.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.HomeOrderBean;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 首页订单列表
 */
public class FirstOrderAdapter extends RecyclerView.Adapter<FirstOrderAdapter.MyViewHolder> {
    private List<HomeOrderBean.DataBean> arrayList;
    private Context mcontext;
    private Handler handler;

    public FirstOrderAdapter(Context mcontext, List<HomeOrderBean.DataBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler = handler;
    }

    /**
     * Asks for CALL_PHONE through RxPermissions. doOnSubscribe records in shared preferences that
     * the permission prompt has been shown, before the request runs. The call intent is started
     * only when the result is true; a denial does nothing.
     */
    private void call(final String mobile) {
        new RxPermissions((Activity) mcontext)
                .request(Manifest.permission.CALL_PHONE)
                .doOnSubscribe(new Action0() {
                    public void call() {
                        JSharedPreferenceUtils.setHasShowedPermissions();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            Intent iPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                            mcontext.startActivity(iPhone);
                        }
                    }
                });
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false lets the RecyclerView supply the
        // row's layout params without adding the view twice.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_first_order, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_desc.setText(arrayList.get(position).getOrderDesc());
        holder.txt_date.setText(arrayList.get(position).getInspectDate());
        holder.txt_adress.setText(arrayList.get(position).getInspectPlace());
        holder.txt_contacts.setText(arrayList.get(position).getSiteContact());
        // The status must be non-null, because each branch calls equals on it. The value picks the
        // button label: "0" means set out, "1" means sign in, "2" means arrived, and "3" gives an
        // empty label.
        if (arrayList.get(position).getInspectorTravelStatus().equals("0")) {
            holder.txt_depart.setText( mcontext.getString(R.string.set_out));
        } else if (arrayList.get(position).getInspectorTravelStatus().equals("1")) {
            // Only the "1" branch forces the button visible. The other branches leave its
            // visibility unchanged.
            holder.txt_depart.setVisibility(View.VISIBLE);
            holder.txt_depart.setText( mcontext.getString(R.string.sign_in));
        } else if (arrayList.get(position).getInspectorTravelStatus().equals("2")) {
            holder.txt_depart.setText( mcontext.getString(R.string.arrived));
        } else if (arrayList.get(position).getInspectorTravelStatus().equals("3")) {
            holder.txt_depart.setText("");
        }

        //查看线路
        holder.lay_roule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route clicks go to the handler only for statuses other than "0" and "2".
                // Example: status "1" or "3" sends what=1 with the position, while "0" or "2"
                // sends nothing.
                if (!arrayList.get(position).getInspectorTravelStatus().equals("2") && !arrayList.get(position).getInspectorTravelStatus().equals("0")) {
                    Message message = new Message();
                    message.arg1 = position;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
        //发车/签到
        holder.txt_depart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "0" sends what=1 and status "1" sends what=0. Statuses "2" and "3" ignore
                // the tap.
                if (arrayList.get(position).getInspectorTravelStatus().equals("0")) {
                    Message message = new Message();
                    message.arg1 = position;
                    message.what = 1;
                    handler.sendMessage(message);
                }else if (arrayList.get(position).getInspectorTravelStatus().equals("1")){
                    Message message = new Message();
                    message.arg1 = position;
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        });
        //打电话
        holder.txt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the row's site telephone, not the contact name shown in txt_contacts.
                call(arrayList.get(position).getSiteTel());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_desc, txt_contacts, txt_date, txt_adress, txt_depart,txt_phone;
        private LinearLayout lay_roule;

        public MyViewHolder(View view) {
            super(view);
            txt_desc = (TextView) view.findViewById(R.id.txt_desc);
            txt_contacts = (TextView) view.findViewById(R.id.txt_contacts);
            txt_phone = (TextView) view.findViewById(R.id.txt_phone);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_adress = (TextView) view.findViewById(R.id.txt_adress);
            txt_depart = (TextView) view.findViewById(R.id.txt_depart);
            lay_roule = (LinearLayout) view.findViewById(R.id.lay_roule);
        }
    }
}
