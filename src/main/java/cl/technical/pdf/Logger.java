/*
 * Companion.joinPath joins its parts with slashes through TextUtils.join and returns early when it
 * is given none.
 */
package cl.technical.pdf;

import android.text.TextUtils;

public final class Logger {
    public static final class Companion {
        public static void joinPath(String... parts) {
            if (parts.length == 0) {
                return;
            }
            TextUtils.join("/", parts);
        }
    }
}
