/*
 * Passes page messages to native code: postMessage is exposed to JavaScript through the
 * JavascriptInterface annotation and forwards each non-null message to Rust.ipc with the web
 * view's id and the client's current URL.
 */
package cl.technical.pdf;

import android.webkit.JavascriptInterface;

public final class Ipc {
    public final RustWebView webView;
    public final RustWebViewClient client;

    public Ipc(RustWebView webView, RustWebViewClient rustWebViewClient) {
        this.webView = webView;
        this.client = rustWebViewClient;
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        if (message != null) {
            Rust.ipc(this.webView.getWebViewId(), this.client.currentUrl, message);
        }
    }
}
