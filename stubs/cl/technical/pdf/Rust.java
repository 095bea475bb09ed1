// Stand-in for the Rust core, a native library that is not here: it logs what reaches it.
package cl.technical.pdf;

import android.util.Log;

public final class Rust {
    public static void ipc(String webViewId, String url, String message) {
        Log.i("Rust", "ipc " + webViewId + " " + url + " " + message);
    }
}
