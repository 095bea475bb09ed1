/*
 * Replaces only drawBehindBars. The inherited configure still sets the colours and the contrast
 * flags, but layout and icon colour now go through the window and its insets controller instead of
 * view flags. The cutout mode is widened to every edge.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * API 30 brings setDecorFitsSystemWindows and the insets controller's bar appearance in place of
 * the system UI flags, and the cutout mode that reaches every edge.
 */
public class BarSetupApi30 extends BarSetupApi29 {
    @Override
    protected void drawBehindBars(Window window, View view, boolean lightStatus, boolean lightNav) {
        // With false, content is laid out under the bars, and the bar sizes reach the views as
        // insets instead of being kept out of the content area.
        window.setDecorFitsSystemWindows(false);
        // The mask names both appearance bits, so each one is set or cleared, and any other
        // appearance bits are left untouched.
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // For example, lightStatus true and lightNav false gives only
        // APPEARANCE_LIGHT_STATUS_BARS, so the navigation bit is cleared.
        int appearance = (lightStatus ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0)
            | (lightNav ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0);
        window.getInsetsController().setSystemBarsAppearance(appearance, light);
    }

    @Override
    public void applyCutoutMode(Window window) {
        setCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
    }
}
