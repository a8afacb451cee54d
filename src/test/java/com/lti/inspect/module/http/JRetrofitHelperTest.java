/*
 * Checks that JRetrofitHelper sends requests to the host stored in JSharedPreferenceUtils and
 * attaches session headers. A MockWebServer is given two queued replies, one for login and one for
 * a later call. JRetrofitHelper.HOST is set from the stored host and init is called before any
 * request. Before a role is saved, the token and languageType headers are empty; once the role and
 * language are saved through JDBUtils, the next request carries them.
 */
package com.lti.inspect.module.http;

import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.RoleUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JRetrofitHelperTest {
    /**
     * Each test instance gets its own server, and tearDown shuts it down so its port is released.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginGoesToTheHostSettingWithTheSessionHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\":\"success\",\"data\":{\"userId\":\"7\",\"token\":\"tok-7\"}}"));
        // Replies are served in order, so this second body answers the getRongUserInfo call.
        server.enqueue(new MockResponse().setBody("{\"error\":\"success\"}"));
        server.start();
        // what LoginActivity's host dialog does
        JSharedPreferenceUtils.setHost(server.url("/inspectpass_platform/").toString());
        JRetrofitHelper.HOST = JSharedPreferenceUtils.getHost();
        // init follows the HOST assignment; the path asserted below begins with the new host's
        // path prefix.
        JRetrofitHelper.init();

        RoleBean role = JRetrofitHelper.login("13800000000", "pw-md5").toBlocking().first();
        // takeRequest returns requests in arrival order, so this one is the login call.
        RecordedRequest login = server.takeRequest();
        assertEquals("/inspectpass_platform/server/pass/v1_0/loginInspector.action", login.getPath());
        assertEquals("", login.getHeader("token"));
        assertEquals("Android", login.getHeader("Platform"));
        assertEquals("", login.getHeader("languageType"));
        assertEquals("tok-7", role.getData().getToken());

        // once the role is stored, later requests carry its token
        JDBUtils.save(JDBUtils.getRole(), role);
        // The language is saved before the next call so that its header can be checked against it.
        JDBUtils.save(JDBUtils.getlanguageType(), "en");
        JRetrofitHelper.getRongUserInfo("2").toBlocking().first();
        RecordedRequest next = server.takeRequest();
        assertEquals(RoleUtils.getToken(), next.getHeader("token"));
        assertEquals("en", next.getHeader("languageType"));
    }
}
