/*
 * Serves the file's bytes under a content URI through Robolectric's shadow content resolver, so
 * MainActivity reads it as it would another app's document.
 */
package cl.technical.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with a VIEW intent for the file named by -Darchivo served as
 * another app's document, then calls inicial as the page would and prints the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Run without -Darchivo, the property is null and new File throws NullPointerException.
        File archivo = new File(System.getProperty("archivo"));
        Uri uri = Uri.parse("content://com.example.docs/documentos/" + Uri.encode(archivo.getName()));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
            .registerInputStream(uri, new FileInputStream(archivo));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setup drives the activity through create, start and resume, so the intent has been
        // handled before inicial is called.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Invoke invoke = new Invoke(new JSObject());
        activity.plugin.inicial(invoke);
        // getResult stays null when inicial rejects instead of resolving, and toString then throws
        // NullPointerException.
        System.out.println(invoke.getResult().toString(2));
    }
}
