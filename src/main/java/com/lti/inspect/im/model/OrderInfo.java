/*
 * Defines a RongIM custom message, tagged "order", that carries three strings: an order ID, an
 * order number and a description. It has two serialized forms that must stay in step with the
 * fields. encode() writes JSON bytes that the byte-array constructor reads back. writeToParcel()
 * fills a Parcel that the Parcel constructor reads back, reached through CREATOR. Adding a field
 * means updating all four places.
 */
package com.lti.inspect.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "order", flag = 3)
public class OrderInfo extends MessageContent {
    /**
     * order 是OrderInfo的消息标记值
     */

    private String orderId; //订单ID
    private String orderNum; //订单编号
    private String orderDesc; //订单描述

    /**
     * 静态方法供外部使用
     */
    public static OrderInfo setOrderInfo(String orderId, String orderNum, String orderDesc) {
        OrderInfo mOrderInfo = new OrderInfo();
        mOrderInfo.orderId = orderId;
        mOrderInfo.orderNum = orderNum;
        mOrderInfo.orderDesc = orderDesc;
        return mOrderInfo;
    }


    /**
     * 重写父类的encode()方法, 并将相关字段转换为json,
     */
    @Override
    public byte[] encode() {
        // These three keys must match the ones read in the byte-array constructor, or the decoded
        // fields come back null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("orderNum", orderNum);
        jsonObject.put("orderDesc", orderDesc);
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is unsupported, which the Java platform rules out.
        return null;
    }

    public OrderInfo() {
    }

    public OrderInfo(byte[] data) {
        super(data);
        // Any failure while decoding or parsing is caught and printed, leaving the fields not yet
        // set null; a key absent from the JSON likewise yields null.
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            setOrderId(jsonObject.getString("orderId"));
            setOrderNum(jsonObject.getString("orderNum"));
            setOrderDesc(jsonObject.getString("orderDesc"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order orderId, orderNum, orderDesc must match the read order in the Parcel
        // constructor, because Parcel values are read back by position.
        ParcelUtils.writeToParcel(dest, orderId); //该类为工具类，对消息中的属性进行序列化
        ParcelUtils.writeToParcel(dest, orderNum); //该类为工具类，对消息中的属性进行序列化
        ParcelUtils.writeToParcel(dest, orderDesc); //该类为工具类，对消息中的属性进行序列化

    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {

        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public OrderInfo(Parcel in) {
        orderId = ParcelUtils.readFromParcel(in);//该类为工具类，从Parcel中读取序列化属性
        orderNum = ParcelUtils.readFromParcel(in);//该类为工具类，从Parcel中读取序列化属性
        orderDesc = ParcelUtils.readFromParcel(in);//该类为工具类，从Parcel中读取序列化属性
    }


    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
