package com.lti.inspect.main;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.baidumap.BikeInfo;
import com.lti.inspect.fragment.HomePageFragment;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MAppWebViewActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.SetUpActivity;
import com.lti.inspect.utils.RoleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTabTest extends MainTestBase {

    private static List<String> ordersOnTheMap() {
        List<String> ids = new ArrayList<>();
        for (BikeInfo info : HomePageFragment.infos) {
            ids.add(info.getOrderId());
        }
        return ids;
    }

    /** Leaves the main screen for Settings and comes back, as the inspector would. */
    private MainActivity comeBackToMain(MainActivity main) throws Exception {
        click(main, R.id.lyt_tab_personal);
        click(main, R.id.lay_set_up);
        SetUpActivity setUp = waitFor(SetUpActivity.class);
        setUp.finish();
        main = waitFor(MainActivity.class);
        waitForServer();
        return main;
    }

    @Test
    public void theMapShowsTheOpenOrdersAndDropsOneOnceItIsTaken() throws Exception {
        MainActivity main = signIn("13600000011");
        assertEquals(new HashSet<>(Arrays.asList("O1001", "O1002", "O1003", "O1004", "O1005", "O1006")),
                new HashSet<>(ordersOnTheMap()));

        grabbedByAnother("13600000012", "O1001");
        comeBackToMain(main);
        assertEquals(new HashSet<>(Arrays.asList("O1002", "O1003", "O1004", "O1005", "O1006")),
                new HashSet<>(ordersOnTheMap()));
        // the query carries the inspector's position: the nearest open order comes first
        assertEquals("O1006", ordersOnTheMap().get(0));
    }

    @Test
    public void theBannerShowsTheNewsArticlesAndOpensOne() throws Exception {
        MainActivity main = signIn("13600000013");
        HomePageFragment home = tab(main, HomePageFragment.class);
        ViewPager banner = (ViewPager) home.getView().findViewById(R.id.vp);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        MAppWebViewActivity page = waitFor(MAppWebViewActivity.class);
        assertEquals(JRetrofitHelper.HOST + "static/html/appnews.html?articleId=A1", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void anExpiredSessionSendsTheInspectorBackToSignIn() throws Exception {
        MainActivity main = signIn("13600000014");
        server.state().tokenTtlMs = 0;
        comeBackToMain(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((TextView) dialog.findViewById(R.id.txt_message)).getText().toString().isEmpty());
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(LoginActivity.class);
        assertFalse(RoleUtils.isLogged());
    }
}
