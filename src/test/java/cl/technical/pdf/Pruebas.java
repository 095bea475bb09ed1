package cl.technical.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the host's part of starting the app and calling its commands. */
final class Pruebas {
    static MainActivity iniciar(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Serves the text as another app's document, readable once. */
    static Uri servir(String uri, String texto) {
        Uri parsed = Uri.parse(uri);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
            .registerInputStream(parsed, new ByteArrayInputStream(bytes(texto)));
        return parsed;
    }

    /** A call of a command with its arguments given as name, value pairs. */
    static Invoke llamada(Object... pares) {
        JSObject args = new JSObject();
        for (int i = 0; i < pares.length; i += 2) {
            args.put((String) pares[i], pares[i + 1]);
        }
        return new Invoke(args);
    }

    static JSONArray archivos(Invoke invoke) throws JSONException {
        return invoke.getResult().getJSONArray("archivos");
    }

    static String leer(File archivo) throws IOException {
        return new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8);
    }

    static String leer(JSONArray archivos, int i) throws Exception {
        return leer(new File(archivos.getJSONObject(i).getString("ruta")));
    }

    static File local(String nombre, String texto) throws IOException {
        File archivo = new File(RuntimeEnvironment.getApplication().getCacheDir(), nombre);
        Files.write(archivo.toPath(), bytes(texto));
        return archivo;
    }

    static byte[] bytes(String texto) {
        return texto.getBytes(StandardCharsets.UTF_8);
    }
}
