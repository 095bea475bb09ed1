/*
 * Adds cutout handling on top of BarSetupApi26; setCutoutMode is shared, so BarSetupApi30 can pass
 * a different mode.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * API 28 brings display cutouts: content may reach into them along the short edges.
 */
public class BarSetupApi28 extends BarSetupApi26 {
    @Override
    public void applyCutoutMode(Window window) {
        setCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    protected final void setCutoutMode(Window window, int mode) {
        // The attributes are read, changed and passed back, because only setAttributes makes the
        // new mode take effect on the window.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = mode;
        window.setAttributes(attributes);
    }
}
