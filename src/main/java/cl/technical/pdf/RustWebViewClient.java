/*
 * A WebViewClient that keeps the URL of the latest page to start loading, so a page message can be
 * sent along with it.
 */
package cl.technical.pdf;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RustWebViewClient extends WebViewClient {
    /**
     * The page that loads now, handed with each page message to the Rust core.
     */
    public String currentUrl = "about:blank";

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each start overwrites the field, so after two starts only the second URL remains.
        currentUrl = url;
    }
}
