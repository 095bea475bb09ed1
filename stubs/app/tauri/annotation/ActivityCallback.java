// Stand-in for Tauri's Android library (app.tauri.annotation), which no registry here serves.
package app.tauri.annotation;

/**
 * Marks a plugin method that takes a started activity's result.
 */
public @interface ActivityCallback {
}
