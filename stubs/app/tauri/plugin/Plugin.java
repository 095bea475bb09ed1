// Stand-in for Tauri's Android library (app.tauri.plugin.Plugin), which no registry here serves.
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityOutcome;

/**
 * The base of a plugin. It starts activities for a command and hands each result to the
 * command's named @ActivityCallback method.
 */
public abstract class Plugin {
    private final Activity activity;
    private final Map<Integer, Object[]> pendientes = new HashMap<>();
    private int ultimoCodigo;

    public Plugin(Activity activity) {
        this.activity = activity;
    }

    public void load(WebView webView) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void startActivityForResult(Invoke invoke, Intent intent, String callbackName) {
        int requestCode = ++ultimoCodigo;
        pendientes.put(requestCode, new Object[]{invoke, callbackName});
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called by the activity with each result; one that no command started is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] pendiente = pendientes.remove(requestCode);
        if (pendiente == null) {
            return;
        }
        try {
            // getMethod finds only public methods taking (Invoke, ActivityOutcome), while Tauri's
            // Plugin hands callbacks an ActivityResult instead.
            getClass().getMethod((String) pendiente[1], Invoke.class, ActivityOutcome.class)
                .invoke(this, pendiente[0], new ActivityOutcome(resultCode, data));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
