/*
 * Overrides two hooks of BarSetupBase.configure: the navigation bar takes the style's scrim for
 * the current mode instead of always the dark one, and a light navigation bar adds the dark-icon
 * flag.
 */
package unnamed;

import android.view.View;

/**
 * API 26 brings dark navigation bar icons, so the navigation bar follows the mode too.
 */
public class BarSetupApi26 extends BarSetupBase {
    @Override
    protected int navigationColor(BarStyle navStyle, boolean navIsDark) {
        return navStyle.scrim(navIsDark);
    }

    @Override
    protected int lightBarFlags(boolean lightStatus, boolean lightNav) {
        // For example, with lightStatus and lightNav both true the result is LIGHT_STATUS_BAR |
        // LIGHT_NAVIGATION_BAR.
        return super.lightBarFlags(lightStatus, lightNav)
            | (lightNav ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0);
    }
}
