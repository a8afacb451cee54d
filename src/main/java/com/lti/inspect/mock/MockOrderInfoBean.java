/*
 * Builds hard-coded order beans with identical sample values to use in place of server data: a
 * list, a single list entry, and a detail response that wraps one entry.
 */
package com.lti.inspect.mock;

import com.lti.inspect.module.bean.OrderInfoDetailBean;
import com.lti.inspect.module.bean.OrderInfosBean;

import java.util.ArrayList;
import java.util.List;

public class MockOrderInfoBean {
    public static List<OrderInfosBean.DataBean> mockOrderBeans() {
        List<OrderInfosBean.DataBean> mockBeans = new ArrayList<>();

        // Only one bean is created, and it is added three times below, so the list holds three
        // references to the same object and a change made through any one of them shows in all
        // three.
        OrderInfosBean.DataBean dataBean = new OrderInfosBean.DataBean();

        dataBean.setOrderNo("231234");
        dataBean.setOrderId("2343243");
        dataBean.setOrderDesc("我的订单");
        dataBean.setOrderType("fsd");
        dataBean.setBelongField("广州");
        dataBean.setInspectPlace("32");
        dataBean.setInspectDate("2018");
        dataBean.setOperateStatusStr("3");

        mockBeans.add(dataBean);
        mockBeans.add(dataBean);
        mockBeans.add(dataBean);
        return mockBeans;
    }


    public static OrderInfosBean.DataBean mockOrderBean() {


        // Unlike mockOrderBeans, each call returns a new bean, so callers may change it freely.
        OrderInfosBean.DataBean dataBean = new OrderInfosBean.DataBean();

        dataBean.setOrderNo("231234");
        dataBean.setOrderId("2343243");
        dataBean.setOrderDesc("我的订单");
        dataBean.setOrderType("fsd");
        dataBean.setBelongField("广州");
        dataBean.setInspectPlace("32");
        dataBean.setInspectDate("2018");
        dataBean.setOperateStatusStr("3");

        return dataBean;
    }

    public static OrderInfoDetailBean mockOrderDetailBean() {

        // The detail response wraps a single DataBean through setData rather than a list, and no
        // other field of the response is set here.
        OrderInfoDetailBean dataBeanList = new OrderInfoDetailBean();
        OrderInfoDetailBean.DataBean dataBean = new OrderInfoDetailBean.DataBean();
        dataBean.setOrderNo("231234");
        dataBean.setOrderId("2343243");
        dataBean.setOrderDesc("我的订单");
        dataBean.setOrderType("fsd");
        dataBean.setBelongField("广州");
        dataBean.setInspectPlace("32");
        dataBean.setInspectDate("2018");
        dataBean.setOperateStatusStr("3");
        dataBeanList.setData(dataBean);

        return dataBeanList;
    }
}
