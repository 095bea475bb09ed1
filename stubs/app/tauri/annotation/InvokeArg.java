// Stand-in for Tauri's Android library (app.tauri.annotation), which no registry here serves.
package app.tauri.annotation;

/**
 * Marks a class that a command's arguments are parsed into.
 */
public @interface InvokeArg {
}
