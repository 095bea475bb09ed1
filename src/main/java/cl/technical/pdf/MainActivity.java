/*
 * Sets up system bar styling and the display cutout mode on the window before the Tauri activity
 * creates its content, then attaches an insets listener to the content view.
 */
package cl.technical.pdf;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.BarSetup;
import unnamed.BarSetupApi26;
import unnamed.BarSetupApi28;
import unnamed.BarSetupApi29;
import unnamed.BarSetupApi30;
import unnamed.BarSetupBase;
import unnamed.BarStyle;
import unnamed.DarkModeCheck;
import unnamed.IndexedCallback;
import unnamed.InsetsCompat;
import unnamed.Scrims;

public final class MainActivity extends TauriActivity {
    public static final int defaultFlag;

    @Override
    public final void onCreate(Bundle bundle) {
        DarkModeCheck darkMode = DarkModeCheck.INSTANCE;
        // Two styles are built: one with both colors 0 and one with the Scrims light and dark
        // colors, both using the same dark mode check.
        BarStyle transparentStyle = new BarStyle(0, 0, darkMode);
        BarStyle scrimStyle = new BarStyle(Scrims.LIGHT, Scrims.DARK, darkMode);
        View decorView = getWindow().getDecorView();
        boolean statusIsDark = darkMode.check(decorView.getResources());
        boolean navIsDark = darkMode.check(decorView.getResources());
        // The bar setup class is chosen by API level, newest first: 30 and up, then 29, 28 and 26,
        // else the base class.
        BarSetup setup = Build.VERSION.SDK_INT >= 30 ? new BarSetupApi30() : Build.VERSION.SDK_INT >= 29 ? new BarSetupApi29() : Build.VERSION.SDK_INT >= 28 ? new BarSetupApi28() : Build.VERSION.SDK_INT >= 26 ? new BarSetupApi26() : new BarSetupBase();
        Window window = getWindow();
        setup.configure(transparentStyle, scrimStyle, window, decorView, statusIsDark, navIsDark);
        setup.applyCutoutMode(window);
        // The bar colors and cutout mode are applied to the window before super.onCreate; the
        // insets listener is attached only after it.
        super.onCreate(bundle);
        View content = findViewById(android.R.id.content);
        InsetsCompat.setListener(content, new IndexedCallback(12));
    }

    static {
        defaultFlag = 0;
    }
}
