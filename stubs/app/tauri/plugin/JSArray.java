// Stand-in for Tauri's Android library (app.tauri.plugin.JSArray), which no registry here serves.
package app.tauri.plugin;

import org.json.JSONArray;

/**
 * A JSON array handed between the page and a plugin.
 */
public class JSArray extends JSONArray {
}
