/*
 * Checks the main screen's first start: it seeds five actions into BindBeanSqlUtil with
 * TOOL_Buy_JD first, and a second start adds none. With FLAG_DEBUGGABLE cleared, the activity is
 * expected to finish at once.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ListView;

import com.telvalix.xzmshakequick.Activity.MainActivityNew;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartSeedsFiveActionsOnlyOnce() {
        MainActivityNew main = startMain();
        ListView list = main.findViewById(R.id.id_listview);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("TOOL_Buy_JD", BindBeanSqlUtil.getInstance().searchAll().get(0).getBindID());

        // A second activity still finds five rows, so the seeding happens only once.
        Robolectric.buildActivity(MainActivityNew.class).setup();
        assertEquals(5, BindBeanSqlUtil.getInstance().searchAll().size());
        assertTrue(main.findViewById(R.id.id_empty_layout).getVisibility() == View.GONE);
        assertFalse(main.isFinishing());
    }

    @Test
    public void releaseBuildExitsOnSignatureCheck() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(startMain().isFinishing());
    }
}
