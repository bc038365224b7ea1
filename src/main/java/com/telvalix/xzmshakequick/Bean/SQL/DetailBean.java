/*
 * Holds the package name of an app binding; this one field is what BindBeanSqlUtil saves in its
 * pack_name column.
 */
package com.telvalix.xzmshakequick.Bean.SQL;

/**
 * 动作的细节，APP绑定时保存包名
 */
public class DetailBean {
    private String packName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
