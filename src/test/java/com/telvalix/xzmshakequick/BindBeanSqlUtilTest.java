/*
 * Checks the bind table: add inserts a bean and fills in its ID, adding it again updates the same
 * row, searchAll lists b, built with 1, before a, built with 2, searchByID finds by bind ID and
 * returns null on a miss, and delByID removes the row.
 */
package com.telvalix.xzmshakequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;

import org.junit.Test;

import java.util.List;

public class BindBeanSqlUtilTest extends AppTestBase {

    @Test
    public void addUpdatesByIdAndQueriesInSortOrder() {
        BindBeanSqlUtil db = BindBeanSqlUtil.getInstance();
        BindBean a = new BindBean(null, "a", "APP_OPEN", "A", "", null, "t", 2);
        db.add(a);
        db.add(new BindBean(null, "b", "TOOL_MA", "B", "", null, "t", 1));
        assertNotNull(a.getId());
        a.setBindName("A2");
        // a now carries an ID, so this add must update rather than insert: the count stays 2 and
        // the new name is read back.
        db.add(a);
        List<BindBean> all = db.searchAll();
        assertEquals(2, all.size());
        assertEquals("b", all.get(0).getBindID());
        assertEquals(a.getId(), all.get(1).getId());
        assertEquals("A2", db.searchByID("a").getBindName());
        assertNull(db.searchByID("c"));
        db.delByID("a");
        assertNull(db.searchByID("a"));
        assertEquals(1, db.searchAll().size());
    }
}
