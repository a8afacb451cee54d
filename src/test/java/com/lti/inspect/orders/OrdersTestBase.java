package com.lti.inspect.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.OrderDetailActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** An inspector signed in from the login screen, with orders taken as the grab screen takes them. */
abstract class OrdersTestBase extends AppTestBase {

    protected MainActivity signIn(String phone) throws Exception {
        register(phone, "abc123");
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        type(login, R.id.loginname, phone);
        type(login, R.id.loginnpassword, "abc123");
        click(login, R.id.btn_fetch_account_info);
        return waitFor(MainActivity.class);
    }

    protected void grab(String orderId) {
        assertEquals("success", JRetrofitHelper.robOrder(orderId, "", "", "").toBlocking().first().getError());
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
