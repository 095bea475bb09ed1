/*
 * Robolectric tests of how files shared into the app reach the plugin. The first starts the
 * activity with a SEND_MULTIPLE intent and reads what the plugin's inicial command returns. The
 * second delivers a later SEND intent through the controller, then checks the pending list and the
 * event sent to the page. Both rely on Pruebas to serve content URIs and to read the copied files
 * back.
 */
package cl.technical.pdf;

import static cl.technical.pdf.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.tauri.plugin.Invoke;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArchivosEntrantesTest {
    /**
     * Packs the URIs into the EXTRA_STREAM list of a SEND_MULTIPLE intent, the form another app
     * uses to share several files at once.
     */
    private static Intent varios(Uri... uris) {
        return new Intent(Intent.ACTION_SEND_MULTIPLE)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(uris)));
    }

    @Test
    public void inicialEntregaCadaArchivoUnaVezConNombreSeguro() throws Exception {
        Uri conNombre = servir("1", "A");
        nombrar(conNombre, "c:d*.pdf");
        // Of the four URIs only two are expected back: the first is never served, so it cannot be
        // read, and the file URI points into the app's own cache.
        MainActivity activity = iniciar(varios(Uri.parse(OTRA + "ilegible.pdf"), conNombre,
            servir("x%2Fa%3Fb%7C.pdf", "BB"), Uri.parse("file://" + local("privado.pdf", "P"))));
        Invoke primera = llamada();
        activity.plugin.inicial(primera);
        JSONArray archivos = primera.getResult().getJSONArray("archivos");
        // The first expected name is the provider-reported "c:d*.pdf" with ':' and '*' replaced by
        // '_'. The second has no reported name, so it matches the decoded path "x/a?b|.pdf" cut
        // after the last slash to "a?b|.pdf", then with '?' and '|' replaced to give "a_b_.pdf".
        assertEquals(2, archivos.length());
        assertEquals("c_d_.pdf", archivos.getJSONObject(0).getString("nombre"));
        assertEquals("A", leer(archivos, 0));
        assertEquals("a_b_.pdf", archivos.getJSONObject(1).getString("nombre"));
        assertEquals("BB", leer(archivos, 1));
        // A second call returns an empty list, so inicial hands each file over only once.
        Invoke segunda = llamada();
        activity.plugin.inicial(segunda);
        assertEquals(0, segunda.getResult().getJSONArray("archivos").length());
    }

    @Test
    public void unArchivoPosteriorSeSumaYAvisaALaPagina() throws Exception {
        Intent inicio = new Intent(Intent.ACTION_VIEW, servir("a.pdf", "A"));
        ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class, inicio).setup();
        controller.newIntent(new Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, servir("b.pdf", "B")));
        ArchivosPlugin plugin = controller.get().plugin;
        // Idling the main looper runs the posted task that notifies the page; without this, no
        // script would have been evaluated yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The later file is appended after the one from the starting intent, so it sits at index
        // 1.
        assertEquals(2, plugin.pendientes.length());
        assertEquals("B", leer(plugin.pendientes, 1));
        assertTrue(shadowOf(plugin.webView).getLastEvaluatedJavascript().contains("'archivos'"));
    }
}
