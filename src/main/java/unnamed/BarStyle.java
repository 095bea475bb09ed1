/*
 * Holds one light and one dark colour; scrim picks between them by the mode flag, so scrim(true)
 * returns darkScrim and scrim(false) returns lightScrim.
 */
package unnamed;

/**
 * A system bar's background: the light scrim in light mode, the dark scrim in night mode.
 */
public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;

    public BarStyle(int lightScrim, int darkScrim, DarkModeCheck darkModeCheck) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    public int scrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
