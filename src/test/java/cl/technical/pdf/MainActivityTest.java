package cl.technical.pdf;

import static cl.technical.pdf.Pruebas.iniciar;
import static cl.technical.pdf.Pruebas.leer;
import static cl.technical.pdf.Pruebas.servir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Scrims;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int CLARAS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    @Test
    public void muestraLaVistaWebConElPuenteYTomaElArchivoDelInicio() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, servir("content://com.example.docs/a.pdf", "A"));
        MainActivity activity = iniciar(intent);

        ViewGroup content = activity.findViewById(android.R.id.content);
        RustWebView webView = (RustWebView) content.getChildAt(0);
        assertTrue(webView.isShown());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("ipc") instanceof Ipc);
        assertEquals(1, activity.plugin.pendientes.length());
        JSONObject archivo = activity.plugin.pendientes.getJSONObject(0);
        assertEquals("a.pdf", archivo.getString("nombre"));
        assertEquals("content://com.example.docs/a.pdf", archivo.getString("uri"));
        assertEquals("A", leer(activity.plugin.pendientes, 0));
        assertEquals(Intent.ACTION_MAIN, activity.getIntent().getAction());
    }

    @Test
    public void modoClaro() {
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
        assertEquals(0, window.getStatusBarColor());
        assertEquals(navegacion, window.getNavigationBarColor());
        assertEquals(apariencia, window.getInsetsController().getSystemBarsAppearance() & CLARAS);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
            window.getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void rellenaElContenidoConLasBarras() {
        View content = iniciar(new Intent(Intent.ACTION_MAIN)).findViewById(android.R.id.content);
        WindowInsets insets = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 8, 48))
            .build();
        content.dispatchApplyWindowInsets(insets);
        assertEquals(24, content.getPaddingTop());
        assertEquals(8, content.getPaddingRight());
        assertEquals(48, content.getPaddingBottom());
        assertEquals(0, content.getPaddingLeft());
    }
}
