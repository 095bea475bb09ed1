/*
 * A static pass-through to Context.checkSelfPermission that returns the platform's grant result
 * for this app.
 */
package unnamed;

import android.content.Context;

public final class ContextPermissions {
    /**
     * PackageManager.PERMISSION_GRANTED (0) when this app holds the permission.
     */
    public static int checkSelf(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
