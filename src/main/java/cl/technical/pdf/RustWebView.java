/*
 * A WebView that carries an id string, fixed at construction and read back through getWebViewId;
 * TauriActivity creates its view with the id "main".
 */
package cl.technical.pdf;

import android.content.Context;
import android.webkit.WebView;

/**
 * The page's web view, known to the Rust core by its id.
 */
public class RustWebView extends WebView {
    private final String webViewId;

    public RustWebView(Context context, String webViewId) {
        super(context);
        this.webViewId = webViewId;
    }

    public String getWebViewId() {
        return webViewId;
    }
}
