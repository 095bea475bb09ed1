/*
 * Builds and wires the activity's only view: a RustWebView with id "main", a RustWebViewClient
 * that tracks the page URL, JavaScript turned on, and an Ipc object shared with both and exposed
 * to the page as "ipc". An ArchivosPlugin is then created and loaded with that view. New intents
 * and activity results are forwarded to the plugin, so it must exist before either callback
 * arrives, which creating it in onCreate ensures.
 */
package cl.technical.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The window that holds the page: a web view joined to the Rust core through "ipc", with the
 * plugin that brings documents in and out.
 */
public abstract class TauriActivity extends Activity {
    public ArchivosPlugin plugin;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RustWebView webView = new RustWebView(this, "main");
        RustWebViewClient client = new RustWebViewClient();
        webView.setWebViewClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        // Ipc gets both the view and the client, so it can read the view id and the current page
        // URL when a message arrives.
        webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
        setContentView(webView);
        plugin = new ArchivosPlugin(this);
        plugin.load(webView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugin.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(requestCode, resultCode, data);
    }
}
