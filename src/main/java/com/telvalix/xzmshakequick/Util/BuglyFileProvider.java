/*
 * An empty FileProvider subclass, so all behavior is inherited.
 */
package com.telvalix.xzmshakequick.Util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
