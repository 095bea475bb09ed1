/*
 * Robolectric tests of how MainActivity starts: the web view and its bridge are in place and the
 * starting file is taken. The bars are checked in both light and night mode, and the content view
 * is checked to be padded by the system-bar insets. The bar assertions match the API 30 setup,
 * BarSetupApi30, and the API 30 branch of the insets listener.
 */
package cl.technical.pdf;

import static cl.technical.pdf.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Scrims;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A mask of both light-appearance bits, used to read back only those bits.
     */
    private static final int CLARAS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    @Test
    public void muestraLaVistaWebConElPuenteYTomaElArchivoDelInicio() throws Exception {
        MainActivity activity = iniciar(new Intent(Intent.ACTION_VIEW, servir("a.pdf", "A")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The web view is expected to be the first child of the content view, placed there by
        // setContentView.
        RustWebView webView = (RustWebView) content.getChildAt(0);
        assertTrue(webView.isShown());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("ipc") instanceof Ipc);
        // The ACTION_VIEW data is taken into pendientes at start, keeping its content URI together
        // with a copy whose file reads "A".
        assertEquals(1, activity.plugin.pendientes.length());
        assertEquals(OTRA + "a.pdf", activity.plugin.pendientes.getJSONObject(0).getString("uri"));
        assertEquals("A", leer(activity.plugin.pendientes, 0));
        // Once the file is taken, the activity's intent is expected to have been replaced with a
        // plain MAIN intent.
        assertEquals(Intent.ACTION_MAIN, activity.getIntent().getAction());
    }

    @Test
    public void modoClaro() {
        // Light mode: the navigation bar gets the light scrim, and both light-appearance bits are
        // set.
        comprobarBarras(iniciar(new Intent(Intent.ACTION_MAIN)), Scrims.LIGHT, CLARAS);
    }

    @Test
    @Config(qualifiers = "night")
    public void modoNocturno() {
        comprobarBarras(iniciar(new Intent(Intent.ACTION_MAIN)), Scrims.DARK, 0);
    }

    private static void comprobarBarras(MainActivity activity, int navegacion, int apariencia) {
        Window window = activity.getWindow();
        assertFalse(window.decorFitsSystemWindows());
        // The status bar colour is expected to be 0 in both modes, while the navigation colour
        // follows the mode.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(navegacion, window.getNavigationBarColor());
        assertEquals(apariencia, window.getInsetsController().getSystemBarsAppearance() & CLARAS);
        // ALWAYS is the API 30 cutout mode; BarSetupApi28 would leave SHORT_EDGES here.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
            window.getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void rellenaElContenidoConLasBarras() {
        View content = iniciar(new Intent(Intent.ACTION_MAIN)).findViewById(android.R.id.content);
        // The insets are dispatched straight to the content view, so its listener pads it left 1,
        // top 2, right 3 and bottom 4.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertArrayEquals(new int[]{1, 2, 3, 4}, new int[]{content.getPaddingLeft(),
            content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom()});
    }
}
