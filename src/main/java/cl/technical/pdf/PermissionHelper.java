/*
 * Two static permission checks: hasPermission tells whether the app's own manifest requests a
 * permission, read from the package info's requestedPermissions, and hasAllPermissions tells
 * whether each given permission is currently granted.
 */
package cl.technical.pdf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.Api33Compat;
import unnamed.ContextPermissions;
import unnamed.ListUtil;

public final class PermissionHelper {
    public static final boolean hasPermission(Context context, String permission) {
        String[] requestedPermissions;
        try {
            // API 33 and up use the flags-object overload through Api33Compat; older levels pass
            // GET_PERMISSIONS, which requestedPermissions needs in order to be filled in.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33 ? context.getPackageManager().getPackageInfo(context.getPackageName(), Api33Compat.packageInfoFlags()) : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requestedPermissions = packageInfo != null ? packageInfo.requestedPermissions : null;
        } catch (Exception e) {
            requestedPermissions = null;
        }
        // A failed lookup, or a package that requests no permissions, leaves an empty array, so
        // the result is false rather than an exception.
        return ListUtil.asList(requestedPermissions != null ? requestedPermissions : new String[0]).contains(permission);
    }

    public static final boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted. An empty array returns true.
        for (String str : permissions) {
            if (ContextPermissions.checkSelf(context, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
