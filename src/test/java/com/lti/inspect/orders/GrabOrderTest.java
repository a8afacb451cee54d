/*
 * Covers grabbing orders: from the home map through the order detail, and the refusals when
 * another inspector has taken the order first or when too many orders were cancelled. The position
 * is given as system properties, which noPosition clears after each test. tapMarker reaches
 * BaiduMap's private fields by reflection to find the order's marker and fire the registered click
 * listener. otherInspectorGrabs registers a second inspector and posts robOrder with that
 * inspector's token through a separate OkHttpClient, so the app's own session is untouched.
 */
package com.lti.inspect.orders;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lti.inspect.R;
import com.lti.inspect.baidumap.BikeInfo;
import com.lti.inspect.module.bean.OrderInfoDetailBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.GrabSingleActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.MD5;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GrabOrderTest extends OrdersTestBase {

    @After
    public void noPosition() {
        // Both keys are cleared so that a position set by one test cannot reach later tests.
        System.clearProperty("inspect.location.lat");
        System.clearProperty("inspect.location.lng");
    }

    @Test
    public void orderOnTheHomeMapIsGrabbedFromItsDetail() throws Exception {
        System.setProperty("inspect.location.lat", "31.20");
        System.setProperty("inspect.location.lng", "121.40");
        MainActivity main = signIn("13600000001");
        // Waits for the orders to load so that their markers are on the map before one is tapped.
        waitForServer();
        tapMarker(main, "O1002");
        assertEquals("不锈钢厨具抽样检验", text(main, R.id.txt_orderdesc));
        // The order panel filled by the marker tap opens the grab screen.
        click(main, R.id.rl_orderinfo);
        GrabSingleActivity grab = waitFor(GrabSingleActivity.class);
        waitForServer();
        assertEquals("上海市闵行区莘庄工业区春东路508号", text(grab, R.id.txt_inspectadress));
        assertEquals("S-4", text(grab, R.id.txt_sampling_level));
        assertEquals("260.00", text(grab, R.id.txt_cost));

        click(grab, R.id.txt_grab_single);
        // A successful grab returns to MainActivity.
        waitFor(MainActivity.class);
        assertEquals("祝贺您抢单成功", lastToast());
        // The grab is checked on the server as well as through the toast.
        OrderInfoDetailBean mine = JRetrofitHelper.queryInspectorOrderInfoById("O1002", "1").toBlocking().first();
        assertEquals("success", mine.getError());
        assertEquals("0", mine.getData().getOperateStatus());
    }

    @Test
    public void anOrderTakenMeanwhileAndTooManyCancellationsAreRefused() throws Exception {
        signIn("13600000002");
        GrabSingleActivity grab = openGrab("O1002");
        // The other inspector grabs after this screen has loaded, so the screen still offers the
        // order when its button is pressed.
        otherInspectorGrabs("13600000003", "O1002");
        click(grab, R.id.txt_grab_single);
        waitForServer();
        assertEquals("订单有主人了", lastToast());
        // A refused grab leaves the grab screen open.
        assertTrue(host.current() instanceof GrabSingleActivity);

        // Three grab-and-cancel rounds on O1003 go past the limit of two a day named in the
        // refusal message below.
        for (int i = 0; i < 3; i++) {
            grab("O1003");
            assertEquals("success", JRetrofitHelper.cancelOrderByInspector("O1003", "13900000003", "YH20240003").toBlocking().first().getError());
        }
        grab = openGrab("O1005");
        click(grab, R.id.txt_grab_single);
        waitForServer();
        assertEquals("单日取消订单量超过两单,请选择其它时间的订", lastToast());
        // The refusal is also checked on the server, through the result code of the detail query.
        assertEquals("100002", JRetrofitHelper.queryInspectorOrderInfoById("O1005", "1").toBlocking().first().getResultCode());
    }

    /** The detail as the home map's order panel opens it. */
    private GrabSingleActivity openGrab(String orderId) throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), GrabSingleActivity.class).putExtra("orderId", orderId));
        GrabSingleActivity grab = waitFor(GrabSingleActivity.class);
        // Lets the detail load before the screen is returned.
        waitForServer();
        return grab;
    }

    /** Another inspector, signed in on another phone, takes the order. */
    private void otherInspectorGrabs(String phone, String orderId) throws Exception {
        register(phone, "abc123");
        // The second inspector logs in for a token of their own, sent below in the token header.
        String token = JRetrofitHelper.login(phone, MD5.encode("abc123")).toBlocking().first().getData().getToken();
        Request request = new Request.Builder().url(server.getBaseUrl() + "server/inspector/v1_0/robOrder.action")
                .header("token", token).post(new FormBody.Builder().add("orderId", orderId).build()).build();
        // A separate OkHttpClient keeps this request apart from the app's client and the session
        // headers it adds.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"success\""));
        }
    }

    /** What the map does when the inspector taps an order's marker: the one drawn last is on top. */
    private static void tapMarker(MainActivity main, String orderId) throws Exception {
        BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
        // mOverlays and mMarkerClickListener are private fields of BaiduMap, so they are read by
        // reflection.
        Field overlays = BaiduMap.class.getDeclaredField("mOverlays");
        overlays.setAccessible(true);
        Field listener = BaiduMap.class.getDeclaredField("mMarkerClickListener");
        listener.setAccessible(true);
        Marker top = null;
        // The loop does not stop at a match; each later match replaces the earlier one.
        for (Object o : (List<?>) overlays.get(map)) {
            Marker marker = (Marker) o;
            if (orderId.equals(((BikeInfo) marker.getExtraInfo().get("info")).getOrderId())) {
                top = marker;
            }
        }
        // fail ends the test here, so the listener is never called with null.
        if (top == null) {
            fail("no marker for " + orderId);
        }
        ((BaiduMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(top);
    }
}
