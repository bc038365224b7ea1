/*
 * Kinds of notification, each with an id that NoticManager uses as both the notification id and
 * the PendingIntent request code, plus its title and text.
 */
package com.telvalix.xzmshakequick.Notic;

/**
 * 通知类型
 */
public enum NoticEnum {
    ShakeNotic(1001, "摇一摇快捷方式", "摇一摇手机，打开快捷列表");

    private int id;
    private String title;
    private String text;

    NoticEnum(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
