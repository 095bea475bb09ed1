// Stand-in for androidx.core's FileProvider, which no registry here serves: getUriForFile only,
// for the cache-path and files-path roots of the provider's paths resource.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;

public class FileProvider {
    /**
     * Maps a file under one of the provider's roots to content://authority/root/path.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider for " + authority);
        }
        try (XmlResourceParser paths =
                 info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            String path = file.getCanonicalPath();
            for (int type = paths.next(); type != XmlPullParser.END_DOCUMENT; type = paths.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = "cache-path".equals(paths.getName()) ? context.getCacheDir()
                    : "files-path".equals(paths.getName()) ? context.getFilesDir() : null;
                if (base == null) {
                    continue;
                }
                String root = new File(base, paths.getAttributeValue(null, "path")).getCanonicalPath();
                // The first matching root in the resource's order wins here, whereas androidx's
                // FileProvider picks the longest matching root.
                if (path.startsWith(root + "/")) {
                    return Uri.parse("content://" + authority + "/"
                        + Uri.encode(paths.getAttributeValue(null, "name")) + "/"
                        + Uri.encode(path.substring(root.length() + 1), "/"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }
}
