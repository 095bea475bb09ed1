/*
 * Tests the plugin commands that write out or hand over the app's files: copiar onto an existing
 * document, guardarEnCarpeta into a chosen tree, compartir through a chooser, and abrirEnlace for
 * a web link. The field initialisers run again for each test, so every test gets a fresh activity
 * started with a plain MAIN intent and a freshly registered Documentos. Success is read as a null
 * error or a non-null result on the Invoke. File contents are checked through the provider's
 * backing files.
 */
package cl.technical.pdf;

import static cl.technical.pdf.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.tauri.plugin.Invoke;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EscrituraTest {
    private final MainActivity activity = iniciar(new Intent(Intent.ACTION_MAIN));
    private final Documentos documentos = Documentos.registrar();

    @Test
    public void copiarSobrescribeElOriginal() throws Exception {
        // The original is longer than the new content, so an exact match afterwards shows the old
        // bytes were truncated, not just overwritten at the start.
        escribir(documentos.archivo("original.pdf"), "contenido largo");
        String ruta = local("nuevo.pdf", "nuevo");
        Invoke invoke = llamada("uri", Documentos.uri("original.pdf").toString(), "ruta", ruta);
        activity.plugin.copiar(invoke);
        assertNull(invoke.getError());
        assertEquals("nuevo", leer(documentos.archivo("original.pdf")));

        // The source path ends in an extra "x" and so does not exist; the command must fail and
        // leave the document as it was.
        Invoke sinFuente = llamada("uri", Documentos.uri("original.pdf").toString(), "ruta", ruta + "x");
        activity.plugin.copiar(sinFuente);
        assertNotNull(sinFuente.getError());
        assertEquals("nuevo", leer(documentos.archivo("original.pdf")));

        // The id points into a subfolder that Documentos never creates, so opening for writing
        // fails. The error is expected to carry a fixed Spanish prefix followed by the cause.
        Invoke fallida = llamada("uri", Documentos.uri("falta/original.pdf").toString(), "ruta", ruta);
        activity.plugin.copiar(fallida);
        assertTrue(fallida.getError().startsWith("No se puede escribir en el archivo original: "));
    }

    @Test
    public void guardarEnCarpetaCreaElArchivo() throws Exception {
        String ruta = local("nuevo.pdf", "nuevo");
        // A tree rooted at raiz: Documentos accepts any child, and createDocument returns the
        // given name as the id, so the new file is guardado.pdf.
        Uri arbol = DocumentsContract.buildTreeDocumentUri(Documentos.AUTORIDAD, "raiz");
        Invoke invoke = llamada("carpeta", arbol.toString(), "nombre", "guardado.pdf", "ruta", ruta);
        activity.plugin.guardarEnCarpeta(invoke);
        assertNull(invoke.getError());
        assertEquals("nuevo", leer(documentos.archivo("guardado.pdf")));

        // A URI from the other authority that is not a tree URI, passed without a nombre; the
        // error is expected to begin with "Invalid URI".
        Invoke fallida = llamada("carpeta", OTRA + "x", "ruta", ruta);
        activity.plugin.guardarEnCarpeta(fallida);
        assertTrue(fallida.getError().startsWith("Invalid URI"));
    }

    @Test
    public void compartirDaUnaUriDelProveedor() throws Exception {
        activity.plugin.compartir(llamada("ruta", local("c.pdf", "C")));
        Intent elegir = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
        Intent enviar = elegir.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The cached file is expected to be shared as a content URI from the app's FileProvider
        // under its cache path, never as a file path.
        assertEquals("content://cl.technical.pdf.fileprovider/cache/c.pdf",
            enviar.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString());
        // The send intent must carry the read grant, or the receiving app could not open that URI.
        assertTrue((enviar.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The temp file lives in the JVM's temp folder, outside the app's cache; it is expected to
        // be refused, with no chooser started.
        Invoke fallida = llamada("ruta", File.createTempFile("fuera", ".pdf").getPath());
        activity.plugin.compartir(fallida);
        assertNotNull(fallida.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void abrirEnlaceNecesitaUnaApp() {
        Invoke invoke = llamada("url", "https://example.com/");
        activity.plugin.abrirEnlace(invoke);
        assertNotNull(invoke.getResult());
        // Without checkActivities, Robolectric records the start even when no app could handle the
        // link.
        assertEquals("https://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes starting an unresolvable intent throw
        // ActivityNotFoundException, which abrirEnlace is expected to turn into the message below.
        shadowOf(activity.getApplication()).checkActivities(true);
        Invoke fallida = llamada("url", "https://example.com/");
        activity.plugin.abrirEnlace(fallida);
        assertEquals("No hay una app para abrir este enlace.", fallida.getError());
    }
}
