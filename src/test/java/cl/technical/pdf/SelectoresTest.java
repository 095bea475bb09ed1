/*
 * Tests the plugin's picker commands, which start a system activity for a result and answer their
 * Invoke once the result comes back. pedido peeks at the last started intent without consuming it,
 * so it can be called several times for one command. responder takes that intent off the queue and
 * feeds the result back through the activity, which forwards it to the plugin. Each picker is
 * tried with chosen, multiple or cancelled answers.
 */
package cl.technical.pdf;

import static cl.technical.pdf.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectoresTest {
    private final MainActivity activity = iniciar(new Intent(Intent.ACTION_MAIN));
    private final ShadowActivity sombra = shadowOf(activity);

    private Intent pedido() {
        // A peek leaves the entry queued, so responder can still remove it afterwards.
        return sombra.peekNextStartedActivityForResult().intent;
    }

    /** Answers the picker that the last command started, and gives the command's answer. */
    private JSObject responder(Invoke invoke, int codigo, Intent datos) {
        // receiveResult matches the result to its request by the started intent and delivers it to
        // the activity's onActivityResult.
        sombra.receiveResult(sombra.getNextStartedActivityForResult().intent, codigo, datos);
        return invoke.getResult();
    }

    @Test
    public void elegirFiltraPorTipoYCopiaLoElegido() throws Exception {
        Invoke uno = llamada();
        activity.plugin.elegir(uno);
        // With no arguments the picker asks for PDFs only, and for a single file.
        assertEquals("application/pdf", pedido().getType());
        assertFalse(pedido().hasExtra(Intent.EXTRA_MIME_TYPES));
        assertFalse(pedido().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        Intent unico = new Intent().setData(servir("u.pdf", "U"));
        // A single pick comes back as the intent's data URI, and the copy made from it reads "U".
        assertEquals("U", leer(responder(uno, Activity.RESULT_OK, unico).getJSONArray("archivos"), 0));

        String[] tipos = {"application/pdf", "image/png"};
        Invoke varios = llamada("mimes", new JSONArray(tipos), "varios", true);
        activity.plugin.elegir(varios);
        assertEquals("*/*", pedido().getType());
        assertArrayEquals(tipos, pedido().getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(pedido().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Several picks come back as ClipData items rather than as data, and their copies are
        // expected in the same order.
        ClipData clip = ClipData.newRawUri("", servir("a.pdf", "A"));
        clip.addItem(new ClipData.Item(servir("b.pdf", "B")));
        Intent datos = new Intent();
        datos.setClipData(clip);
        JSONArray archivos = responder(varios, Activity.RESULT_OK, datos).getJSONArray("archivos");
        assertEquals("A", leer(archivos, 0));
        assertEquals("B", leer(archivos, 1));

        Invoke cancelada = llamada();
        activity.plugin.elegir(cancelada);
        // A cancelled pick still answers, with an empty list rather than an error.
        assertEquals(0, responder(cancelada, Activity.RESULT_CANCELED, null).getJSONArray("archivos").length());
    }

    @Test
    public void carpetaEntregaElArbolONada() throws Exception {
        Invoke invoke = llamada();
        activity.plugin.carpeta(invoke);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pedido().getAction());
        // The chosen tree URI is expected back exactly as given, with nothing copied.
        String arbol = OTRA + "tree/raiz";
        assertEquals(arbol, responder(invoke, Activity.RESULT_OK, new Intent().setData(Uri.parse(arbol))).getString("uri"));
        Invoke cancelada = llamada();
        activity.plugin.carpeta(cancelada);
        // Cancelling the folder picker answers with no uri key at all.
        assertFalse(responder(cancelada, Activity.RESULT_CANCELED, null).has("uri"));
    }

    @Test
    public void crearEntregaElNombreGuardado() throws Exception {
        Invoke invoke = llamada("nombre", "informe.pdf");
        activity.plugin.crear(invoke);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pedido().getAction());
        assertEquals("application/pdf", pedido().getType());
        // The requested name only goes in as EXTRA_TITLE, so the document that gets created may
        // end up with another name.
        assertEquals("informe.pdf", pedido().getStringExtra(Intent.EXTRA_TITLE));
        Uri creado = Uri.parse(OTRA + "document/7");
        // The provider reports a different name for the created document, and the answer is
        // expected to carry that reported name rather than the one requested.
        nombrar(creado, "informe (1).pdf");
        JSObject respuesta = responder(invoke, Activity.RESULT_OK, new Intent().setData(creado));
        assertEquals(creado.toString(), respuesta.getString("uri"));
        assertEquals("informe (1).pdf", respuesta.getString("nombre"));
    }
}
