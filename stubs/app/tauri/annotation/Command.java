// Stand-in for Tauri's Android library (app.tauri.annotation), which no registry here serves.
package app.tauri.annotation;

/**
 * Marks a method that the page calls as a plugin command.
 */
public @interface Command {
}
