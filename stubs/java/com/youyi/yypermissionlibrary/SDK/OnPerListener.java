package com.youyi.yypermissionlibrary.SDK;

/**
 * Replaces the maker's permission callback: whether the permission (or device) is available, and
 * the message to show.
 */
public interface OnPerListener {
    void result(boolean isOP, String toastStr);
}
