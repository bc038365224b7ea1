/*
 * Stores BindBean rows in one SQLite table and reads them back in sort order. The singleton is
 * created lazily and takes its context from MyApp, so getInstance must not run before the
 * Application's onCreate. add inserts or updates by row id, while searchByID and delByID select by
 * the bind_id column. The detail bean is flattened into the pack_name column.
 */
package com.telvalix.xzmshakequick.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvalix.xzmshakequick.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定动作的数据库操作
 */
public class BindBeanSqlUtil {
    private static final String TABLE = "bind_bean";
    private static BindBeanSqlUtil ourInstance;
    private SQLiteOpenHelper mHelper;

    /**
     * Synchronized so that two threads cannot both see null and create two helpers for the same
     * database.
     */
    public static synchronized BindBeanSqlUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new BindBeanSqlUtil(MyApp.getContext());
        }
        return ourInstance;
    }

    private BindBeanSqlUtil(Context context) {
        // The database is at version 1 and onUpgrade does nothing, so the schema is only ever the
        // one created in onCreate.
        mHelper = new SQLiteOpenHelper(context, "shake_bind.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bind_id TEXT, action_type TEXT, bind_name TEXT, bind_icon TEXT, pack_name TEXT, time TEXT, sort_num INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /*没有ID时新增，有ID时更新*/
    public void add(BindBean bean) {
        ContentValues values = new ContentValues();
        values.put("bind_id", bean.getBindID());
        values.put("action_type", bean.getActionType());
        values.put("bind_name", bean.getBindName());
        values.put("bind_icon", bean.getBindIcon());
        values.put("pack_name", bean.getDetailBean() == null ? null : bean.getDetailBean().getPackName());
        values.put("time", bean.getTime());
        values.put("sort_num", bean.getSortNum());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (bean.getId() == null) {
            // insert returns the new row id, or -1 if the insert fails; either value is stored on
            // the bean, and from then on the bean takes the update path.
            bean.setId(db.insert(TABLE, null, values));
        } else {
            // Matches on the primary key; if no row has that id, nothing is written and no error
            // is raised.
            db.update(TABLE, values, "id=?", new String[]{String.valueOf(bean.getId())});
        }
    }

    public List<BindBean> searchAll() {
        return query(null, null, null);
    }

    public BindBean searchByID(String bindID) {
        // bind_id is not unique in the schema. With duplicates, limit "1" returns the row with the
        // lowest sort_num, and among those the lowest id.
        List<BindBean> list = query("bind_id=?", new String[]{bindID}, "1");
        return list.size() > 0 ? list.get(0) : null;
    }

    public void delByID(String bindID) {
        // Removes every row that has this bind_id, not just the first.
        mHelper.getWritableDatabase().delete(TABLE, "bind_id=?", new String[]{bindID});
    }

    private List<BindBean> query(String selection, String[] args, String limit) {
        List<BindBean> list = new ArrayList<>();
        // Null selection, args and limit return the whole table. Ordering is ascending by
        // sort_num, then id, so two rows that both have sort_num 0 come back in insertion order.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "sort_num, id", limit);
        try {
            while (cursor.moveToNext()) {
                DetailBean detailBean = null;
                String packName = cursor.getString(cursor.getColumnIndexOrThrow("pack_name"));
                // A null pack_name means the bean was saved without a detail bean, and it comes
                // back with a null detail bean as well.
                if (packName != null) {
                    detailBean = new DetailBean();
                    detailBean.setPackName(packName);
                }
                list.add(new BindBean(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("bind_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("action_type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("bind_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("bind_icon")),
                        detailBean,
                        cursor.getString(cursor.getColumnIndexOrThrow("time")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("sort_num"))));
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is always closed.
            cursor.close();
        }
        return list;
    }
}
