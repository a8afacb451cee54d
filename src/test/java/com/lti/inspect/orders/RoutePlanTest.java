/*
 * Tests the route screen and the map screen. The open helper starts RoutePlanActivity the way the
 * grab list does, then waits for the server's route. One test reads the route text, taps arrived,
 * confirms, and expects a single sign-in broadcast carrying the list position. Another gives the
 * site an empty latitude and expects the invalid-site text. The last sets location system
 * properties and reads the map's saved camera.
 */
package com.lti.inspect.orders;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;

import com.lti.inspect.R;
import com.lti.inspect.baidumap.RoutePlanActivity;
import com.lti.inspect.fragment.GrabOrderFragment;
import com.lti.inspect.ui.BaiduActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoutePlanTest extends OrdersTestBase {

    /** As the grab tab's order list opens it when the inspector sets out. */
    private RoutePlanActivity open(String siteLat, String siteLng) throws Exception {
        // The inspector's own position goes in as double extras, but the site's coordinates go in
        // as strings. The list position travels under "postion". A site 0.0171 degrees of latitude
        // north of 29.8000 is about 0.0171 × 111 km ≈ 1.9 km away, which matches the distance the
        // first test expects.
        host.start(new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class)
                .putExtra("latitude", 29.8000).putExtra("longitude", 121.5470)
                .putExtra("addressLatitude", siteLat).putExtra("addressLongitude", siteLng)
                .putExtra("postion", 0));
        RoutePlanActivity route = waitFor(RoutePlanActivity.class);
        waitForServer();
        return route;
    }

    @Test
    public void routeToTheSiteThenSignInOnArrival() throws Exception {
        RoutePlanActivity route = open("29.8171", "121.5470");
        // The expected text is built from the same format resource the screen uses, so only the
        // arguments are being checked.
        assertEquals(route.getString(R.string.route_distance, "1.9km", 4), text(route, R.id.txt_route_distance));
        assertEquals("1. 向北行驶1901米到达终点", text(route, R.id.txt_route_steps));

        // Collects the "postion" extra of each sign-in broadcast; -1 would mark a broadcast that
        // lacked it.
        final List<Integer> signedIn = new ArrayList<>();
        // The receiver is registered before arrived is tapped; a broadcast sent earlier would not
        // be caught.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                signedIn.add(intent.getIntExtra("postion", -1));
            }
        }, new IntentFilter(GrabOrderFragment.INTENT_Signin));
        click(route, R.id.btn_arrived);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        host.settle(100);
        assertTrue(route.isFinishing());
        // Exactly one broadcast means confirming the dialog signed in once, and its position 0 is
        // the one passed by open.
        assertEquals(1, signedIn.size());
        assertEquals(0, (int) signedIn.get(0));
    }

    @Test
    public void anOrderWithoutSiteCoordinatesHasNoRoute() throws Exception {
        // Only the latitude is empty, which is enough for the screen to show the invalid-site text
        // instead of a distance.
        RoutePlanActivity route = open("", "121.5470");
        assertEquals(route.getString(R.string.route_site_invalid), text(route, R.id.txt_route_distance));
    }

    @Test
    public void theMapScreenFollowsTheInspectorsPosition() throws Exception {
        // The properties must be set before the map screen starts. They are cleared in finally so
        // that later tests do not inherit this position.
        System.setProperty("inspect.location.lat", "29.8171");
        System.setProperty("inspect.location.lng", "121.5470");
        try {
            BaiduActivity map = (BaiduActivity) host.start(BaiduActivity.class);
            host.settle(100);
            Bundle state = new Bundle();
            ((MapView) map.findViewById(R.id.map)).onSaveInstanceState(state);
            assertEquals(29.8171, state.getDouble("mapview_target_lat"), 1e-6);
            assertEquals(121.5470, state.getDouble("mapview_target_lng"), 1e-6);
            assertEquals(18f, state.getFloat("mapview_zoom"), 0f);
        } finally {
            System.clearProperty("inspect.location.lat");
            System.clearProperty("inspect.location.lng");
        }
    }
}
