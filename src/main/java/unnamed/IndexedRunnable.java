/*
 * A Runnable whose action is picked by index, and whose target has to match that index. For index
 * 1 the target is cast to ArchivosPlugin, so any other object there throws ClassCastException.
 */
package unnamed;

import android.webkit.WebView;

import cl.technical.pdf.ArchivosPlugin;

/**
 * A posted task chosen by index. Index 1 tells the plugin's page that new files wait in
 * pendientes, by a window event "archivos".
 */
public final class IndexedRunnable implements Runnable {
    private final int index;
    private final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (index) {
            case 1: {
                WebView webView = ((ArchivosPlugin) target).webView;
                // WebView calls belong on the view's UI thread; the test idles the main looper
                // before checking this script. No result callback is passed, so the script's
                // result is dropped.
                webView.evaluateJavascript("window.dispatchEvent(new Event('archivos'))", null);
                break;
            }
            default:
                break;
        }
    }
}
