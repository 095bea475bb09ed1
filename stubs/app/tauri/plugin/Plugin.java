// Stand-in for Tauri's Android library (app.tauri.plugin.Plugin), which no registry here serves.
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityOutcome;

/**
 * The base of a plugin. It starts activities for a command and hands each result to the
 * command's named @ActivityCallback method.
 */
public abstract class Plugin {
    private final Activity activity;
    private final Map<Integer, Invoke> invokes = new HashMap<>();
    private final Map<Integer, String> callbacks = new HashMap<>();
    private int nextRequestCode = 1;

    public Plugin(Activity activity) {
        this.activity = activity;
    }

    public void load(WebView webView) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void startActivityForResult(Invoke invoke, Intent intent, String callbackName) {
        int requestCode = nextRequestCode++;
        invokes.put(requestCode, invoke);
        callbacks.put(requestCode, callbackName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called by the activity with each result; one that no command started is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Invoke invoke = invokes.remove(requestCode);
        String callbackName = callbacks.remove(requestCode);
        if (invoke == null) {
            return;
        }
        try {
            getClass().getMethod(callbackName, Invoke.class, ActivityOutcome.class)
                .invoke(this, invoke, new ActivityOutcome(resultCode, data));
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
