/*
 * Tests two links between the page and the platform. A message posted to the ipc interface must
 * reach the Rust core tagged with the view id and the current page URL. PermissionHelper must
 * report both single and combined permission states.
 */
package cl.technical.pdf;

import static cl.technical.pdf.Pruebas.iniciar;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IpcPermisosTest {
    private final MainActivity activity = iniciar(new Intent(Intent.ACTION_MAIN));

    @Test
    public void unMensajeLlegaAlNucleoConLaVistaYLaPagina() {
        RustWebView webView = (RustWebView) activity.plugin.webView;
        // Two page starts leave only the second URL as the current page.
        webView.getWebViewClient().onPageStarted(webView, "https://tauri.localhost/a", null);
        webView.getWebViewClient().onPageStarted(webView, "https://tauri.localhost/b", null);
        Ipc ipc = (Ipc) shadowOf(webView).getJavascriptInterface("ipc");
        // The core's side is observed through the "Rust" log tag; the null message is expected to
        // log nothing, so exactly one line remains.
        ipc.postMessage("hola");
        ipc.postMessage(null);
        assertEquals(1, ShadowLog.getLogsForTag("Rust").size());
        // The line joins "ipc", the view id "main", the current URL and the message, separated by
        // spaces.
        assertEquals("ipc main https://tauri.localhost/b hola", ShadowLog.getLogsForTag("Rust").get(0).msg);
    }

    @Test
    public void permisosDeclaradosYConcedidos() {
        // INTERNET is expected to be held at start, and CAMERA is not held until it is granted.
        assertTrue(PermissionHelper.hasPermission(activity, Manifest.permission.INTERNET));
        assertFalse(PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA));
        String[] permisos = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        shadowOf(activity.getApplication()).grantPermissions(permisos);
        assertTrue(PermissionHelper.hasAllPermissions(activity, permisos));
        // Denying just one of the two is enough for the combined check to fail.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(PermissionHelper.hasAllPermissions(activity, permisos));
    }
}
