/*
 * Drives the main list of bound actions through its row views and each row's menu dialog, then
 * checks the toasts shown and the records kept in BindBeanSqlUtil. Helpers build a row, open its
 * menu and pick a grid item; for renames they also fill in and confirm the edit dialog.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xzmshakequick.Activity.MainActivityNew;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainListTest extends AppTestBase {
    private MainActivityNew main;
    private ListView list;
    private static BindBeanSqlUtil db() {
        return BindBeanSqlUtil.getInstance();
    }

    @Before
    public void open() {
        main = startMain();
        list = main.findViewById(R.id.id_listview);
    }

    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Grid item 0 opens the rename dialog and item 1 deletes the row's record, as these tests use
     * them.
     */
    private void menu(View row, int item) {
        row.findViewById(R.id.id_more).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.id_gridview);
        grid.getAdapter().getView(item, null, grid).performClick();
    }

    /**
     * Child 2 of the bottom bar acts as the confirm button. This reads the latest dialog, so menu
     * must run first.
     */
    private void rename(View row, String name) {
        menu(row, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText(name);
        ((ViewGroup) edit.findViewById(R.id.id_my_buttomview)).getChildAt(2).performClick();
    }

    @Test
    public void tapRunsRowActionOnlyWithNetwork() {
        row(1).performClick();
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        // Both checks fail on this second tap and the network toast wins, so the network is
        // checked before the row's own action runs.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(1).performClick();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRenamesAndDeletesRows() {
        View wx = row(1);
        // The same view wx shows the new name afterwards, so the rename updates the row in place
        // as well as record TOOL_WX_SAO.
        rename(wx, "扫码");
        assertEquals("扫码", ((TextView) wx.findViewById(R.id.id_name)).getText().toString());
        assertEquals("扫码", db().searchByID("TOOL_WX_SAO").getBindName());
        rename(row(1), "");
        assertEquals(main.getString(R.string.nepty), ShadowToast.getTextOfLatestToast());
        assertEquals("扫码", db().searchByID("TOOL_WX_SAO").getBindName());

        menu(row(1), 1);
        assertNull(db().searchByID("TOOL_WX_SAO"));
        assertEquals(4, list.getAdapter().getCount());
        // Deletes row 0 on each pass, rebuilt from the shrinking adapter; four passes remove the
        // four rows left after the delete above.
        for (int i = 0; i < 4; i++) {
            menu(row(0), 1);
        }
        assertTrue(db().searchAll().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
