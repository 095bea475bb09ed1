/*
 * Shared static helpers for the Robolectric tests. iniciar runs an activity through setup, so it
 * is created, started and resumed before being returned. servir and nombrar register stream and
 * name data for content URIs on the shadow content resolver. llamada builds an Invoke from
 * name/value pairs. leer, escribir and local move text in and out of files, and local writes into
 * the app's cache.
 */
package cl.technical.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

/** What the tests share: the host's part of starting the app and calling its commands. */
final class Pruebas {
    static MainActivity iniciar(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static final String OTRA = "content://com.example.docs/";

    /** Serves the text as another app's document, readable once. */
    static Uri servir(String ruta, String texto) {
        Uri parsed = Uri.parse(OTRA + ruta);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
            .registerInputStream(parsed, new ByteArrayInputStream(texto.getBytes()));
        return parsed;
    }

    /** Gives the document the name that its provider reports. */
    static void nombrar(Uri uri, String nombre) {
        // One row holding only DISPLAY_NAME, the column whose value is the document's reported
        // name.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{nombre}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
    }

    /** A call of a command with its arguments given as name, value pairs. */
    static Invoke llamada(Object... pares) {
        JSObject args = new JSObject();
        // Pairs are read two at a time: an odd count throws ArrayIndexOutOfBoundsException on the
        // last name, and a non-String name throws ClassCastException.
        for (int i = 0; i < pares.length; i += 2) {
            // Values go in as given, such as a JSONArray or a Boolean, as SelectoresTest passes
            // them.
            args.put((String) pares[i], pares[i + 1]);
        }
        return new Invoke(args);
    }

    static String leer(File archivo) throws IOException {
        // Decoded with the platform default charset, matching the getBytes calls in escribir and
        // servir.
        return new String(Files.readAllBytes(archivo.toPath()));
    }

    static String leer(JSONArray archivos, int i) throws Exception {
        // Each entry is expected to carry a ruta, the path of the app's copy, and that file is
        // read.
        return leer(new File(archivos.getJSONObject(i).getString("ruta")));
    }

    static String escribir(File archivo, String texto) throws IOException {
        // Returns the written path as a string, so local can pass it straight to a command's ruta.
        return Files.write(archivo.toPath(), texto.getBytes()).toString();
    }

    /** A file of the app's own, in its cache. */
    static String local(String nombre, String texto) throws IOException {
        return escribir(new File(RuntimeEnvironment.getApplication().getCacheDir(), nombre), texto);
    }
}
