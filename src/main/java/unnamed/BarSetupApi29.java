/*
 * Runs the whole inherited setup first, then turns off system-enforced contrast on both bars, so
 * the colours set in configure show exactly as given.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * API 29 brings the system's own contrast scrims; the styles' scrims replace them.
 */
public class BarSetupApi29 extends BarSetupApi28 {
    @Override
    public void configure(BarStyle statusStyle, BarStyle navStyle, Window window, View view,
                          boolean statusIsDark, boolean navIsDark) {
        super.configure(statusStyle, navStyle, window, view, statusIsDark, navIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
