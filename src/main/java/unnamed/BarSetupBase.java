/*
 * configure is a template: it lets the window paint the bar backgrounds, colours the status bar
 * with the style's scrim for the mode, and asks navigationColor for the navigation bar colour. It
 * then calls drawBehindBars with light flags that are the inverse of the dark flags. Later levels
 * override navigationColor, lightBarFlags, drawBehindBars and applyCutoutMode; only BarSetupApi29
 * overrides configure itself, and it still calls this one first.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * API 24 and 25: content laid out behind the bars through the system UI flags. The navigation
 * bar icons can't turn dark yet, so that bar keeps the dark scrim.
 */
public class BarSetupBase implements BarSetup {
    @Override
    public void configure(BarStyle statusStyle, BarStyle navStyle, Window window, View view,
                          boolean statusIsDark, boolean navIsDark) {
        // Without this flag the window does not draw the bar colours set on the next two lines.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusStyle.scrim(statusIsDark));
        window.setNavigationBarColor(navigationColor(navStyle, navIsDark));
        // A dark mode calls for light icons on dark bars, so the light flags are the negation:
        // statusIsDark false gives lightStatus true, which gives dark status icons.
        drawBehindBars(window, view, !statusIsDark, !navIsDark);
    }

    protected int navigationColor(BarStyle navStyle, boolean navIsDark) {
        return navStyle.darkScrim;
    }

    /**
     * Lays the content out behind the bars, with dark icons on the light bars.
     */
    protected void drawBehindBars(Window window, View view, boolean lightStatus, boolean lightNav) {
        // The layout flags keep content under both bars at stable insets; the light-bar bits from
        // lightBarFlags are ORed in with them.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | lightBarFlags(lightStatus, lightNav));
    }

    protected int lightBarFlags(boolean lightStatus, boolean lightNav) {
        // Only the status bar flag exists at this level, so lightNav is ignored here;
        // BarSetupApi26 adds the navigation flag.
        return lightStatus ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
    }

    @Override
    public void applyCutoutMode(Window window) {
        // No display cutouts before API 28.
    }
}
