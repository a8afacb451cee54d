/*
 * Runs JDBUtils' key-value store on the app database under Robolectric: a missing key reads null,
 * repeated saves keep the latest value, and clear() removes the key. Rows are also counted through
 * App.getSql() and JDBBean, because get alone cannot tell an updated row from an added one.
 */
package com.lti.inspect.utils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.lti.inspect.App;
import com.lti.inspect.module.bean.base.JDBBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JDBUtilsTest {

    @Test
    public void savesReadsBackAndClearsThroughTheAppDatabase() {
        assertNull(JDBUtils.get("missing", String.class));

        JDBUtils.save("k", "first");
        // Saves the same value twice before a new one, to cover duplicate writes.
        JDBUtils.save("k", "first");
        JDBUtils.save("k", "second");
        assertEquals("second", JDBUtils.get("k", String.class));
        // one row per key: later writes update the row instead of adding one
        assertEquals(1, App.getSql().query(new QueryBuilder(JDBBean.class).whereEquals("key", "k")).size());

        JDBUtils.clear();
        assertNull(JDBUtils.get("k", String.class));
    }
}
