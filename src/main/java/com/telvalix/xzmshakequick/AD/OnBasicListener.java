/*
 * Callback that reports whether an operation succeeded, along with a message.
 */
package com.telvalix.xzmshakequick.AD;

public interface OnBasicListener {
    void result(boolean isOk, String resultMsg);
}
