/*
 * Data holder for one bound shortcut as stored by BindBeanSqlUtil. The action type decides what
 * MyApp does with it, the detail bean carries a package name for app launches, and sortNum
 * followed by id sets the list order.
 */
package com.telvalix.xzmshakequick.Bean.SQL;

/**
 * 绑定的快捷动作
 */
public class BindBean {
    /**
     * Null until the row is inserted. BindBeanSqlUtil.add then stores the generated row id here,
     * and a non-null id makes later saves update that row instead of inserting a new one.
     */
    private Long id;
    /*绑定ID：包名或动作名*/
    private String bindID;
    private String actionType;
    private String bindName;
    /*图标，Base64字符串*/
    private String bindIcon;
    /**
     * May be null; only its package name is persisted, and on read it is rebuilt only when that
     * name is not null.
     */
    private DetailBean detailBean;
    private String time;
    private int sortNum;

    public BindBean(Long id, String bindID, String actionType, String bindName, String bindIcon, DetailBean detailBean, String time, int sortNum) {
        this.id = id;
        this.bindID = bindID;
        this.actionType = actionType;
        this.bindName = bindName;
        this.bindIcon = bindIcon;
        this.detailBean = detailBean;
        this.time = time;
        this.sortNum = sortNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBindID() {
        return bindID;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getBindIcon() {
        return bindIcon;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public String getTime() {
        return time;
    }

    public int getSortNum() {
        return sortNum;
    }
}
