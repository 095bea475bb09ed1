package unnamed;

import android.view.View;
import android.view.Window;

/**
 * API 26 brings dark navigation bar icons, so the navigation bar follows the mode too.
 */
public class BarSetupApi26 extends BarSetupBase {
    @Override
    protected int navigationColor(BarStyle navStyle, boolean navIsDark) {
        return navStyle.scrim(navIsDark);
    }

    @Override
    protected void drawBehindBars(Window window, View view, boolean lightStatus, boolean lightNav) {
        super.drawBehindBars(window, view, lightStatus, lightNav);
        if (lightNav) {
            view.setSystemUiVisibility(
                view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
        }
    }
}
