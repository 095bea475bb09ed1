/*
 * The contract each per-API-level bar setup keeps: configure colours the bars and lays out behind
 * them for the given dark flags, and applyCutoutMode sets how content meets display cutouts.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Draws the window edge to edge behind the system bars, as far as the API level allows.
 */
public interface BarSetup {
    void configure(BarStyle statusStyle, BarStyle navStyle, Window window, View view,
                   boolean statusIsDark, boolean navIsDark);

    void applyCutoutMode(Window window);
}
