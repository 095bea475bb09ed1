/*
 * Wraps the typed getParcelableExtra, getParcelableArrayListExtra and PackageInfoFlags calls,
 * which only exist from API 33. Calling any of them on an older device fails, so every call site
 * checks Build.VERSION first.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * Calls that exist from API 33 on. Callers check the level first.
 */
public final class Api33Compat {
    /**
     * Returns the single shared stream URI, or null when the extra is absent.
     */
    public static Uri getStreamExtra(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    public static List<Uri> getStreamListExtra(Intent intent) {
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        // The flags ask for the package's requested permissions to be included in the returned
        // package info.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
