package com.lti.inspect.orders;

import android.content.Intent;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.OrderDetailActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** An inspector signed in from the login screen, with orders taken as the grab screen takes them. */
abstract class OrdersTestBase extends AppTestBase {

    protected void grab(String orderId) {
        assertEquals("success", JRetrofitHelper.robOrder(orderId, "", "", "").toBlocking().first().getError());
    }

    /** The order detail as the order list (OrderListAdapter) opens it. */
    protected OrderDetailActivity openDetail(String orderId, String orderType) throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", orderType));
        OrderDetailActivity detail = waitFor(OrderDetailActivity.class);
        waitForServer();
        return detail;
    }
}
