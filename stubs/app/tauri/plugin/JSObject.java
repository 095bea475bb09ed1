// Stand-in for Tauri's Android library (app.tauri.plugin.JSObject), which no registry here serves.
package app.tauri.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object handed between the page and a plugin; put throws no checked exception.
 */
public class JSObject extends JSONObject {
    @Override
    public JSObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            // A rejected value raises IllegalArgumentException here, where Tauri's JSObject drops
            // the JSONException and returns itself.
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
