/*
 * Groups that actions fall into, each carrying the name shown for it.
 */
package com.telvalix.xzmshakequick.Sharke;

/**
 * 动作分组，顺序即编辑页的标签顺序
 */
public enum GroupEnum {
    APP("应用"),
    TOOL("工具");

    private String groupName;

    GroupEnum(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
