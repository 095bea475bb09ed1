/*
 * Brings outside files into the app and writes results back. Share and view intents, and picks
 * made in the system document picker, are each copied into their own cache folder and described as
 * objects with ruta, nombre and uri. Files from intents wait in pendientes until the page calls
 * inicial. Picker commands start an activity whose result arrives in the callback named in
 * startActivityForResult, and that callback persists URI permissions before answering. Copiar and
 * guardarEnCarpeta write a local file into a content URI or a new document in a chosen folder, and
 * compartir hands a local file to another app through FileProvider.
 */
package cl.technical.pdf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.tauri.annotation.ActivityCallback;
import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ActivityOutcome;
import unnamed.Api33Compat;
import unnamed.EmptyLists;
import unnamed.IndexedRunnable;
import unnamed.IoStreams;
import unnamed.ListUtil;
import unnamed.StringUtil;

@TauriPlugin
public final class ArchivosPlugin extends Plugin {

    /**
     * Files copied from incoming intents wait here until the page calls inicial, which returns
     * this array and replaces it; new intents append, so entries pile up until read.
     */
    public JSArray pendientes = new JSArray();

    public ArchivosPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public final Activity activity;
    /**
     * Set in load and null before then, which handleIntent checks before posting.
     */
    public WebView webView;

    @Override
    public final void load(WebView webView) {
        this.webView = webView;
        // The launch intent is handled without posting to the web view, since its files are only
        // queued for inicial to return.
        handleIntent(this.activity.getIntent(), false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Intents arriving while the app is already running, such as a second share, also post to
        // the web view once queued.
        handleIntent(intent, true);
    }

    public final void handleIntent(Intent intent, boolean notifyWebView) {
        if (intent != null) {
            String action = intent.getAction();
            // Starts empty; an unknown action, or a send or view intent carrying no URI, leaves it
            // empty and the method does nothing more.
            List<Uri> uris = EmptyLists.INSTANCE;
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SEND: {
                        Uri uri;
                        // API 33 and up read the stream through Api33Compat; older levels use the
                        // untyped getParcelableExtra.
                        if (Build.VERSION.SDK_INT >= 33) {
                            uri = Api33Compat.getStreamExtra(intent);
                        } else {
                            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        }
                        if (uri != null) {
                            uris = ListUtil.singletonOf(uri);
                        }
                        break;
                    }
                    case Intent.ACTION_VIEW: {
                        Uri data = intent.getData();
                        if (data != null) {
                            uris = ListUtil.singletonOf(data);
                        }
                        break;
                    }
                    case Intent.ACTION_SEND_MULTIPLE: {
                        List<Uri> list;
                        if (Build.VERSION.SDK_INT >= 33) {
                            list = Api33Compat.getStreamListExtra(intent);
                        } else {
                            list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                        }
                        if (list != null) {
                            uris = list;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            if (!uris.isEmpty()) {
                // the files are consumed here, so the intent is not handled again
                intent.setAction(Intent.ACTION_MAIN);
                JSArray js = new JSArray();
                for (Uri uri : uris) {
                    // A file that fails to copy comes back null and is left out, so one bad URI
                    // doesn't stop the rest.
                    JSObject object = copyToCache(uri);
                    if (object != null) {
                        js.put(object);
                    }
                }
                int length = js.length();
                // Appended one by one to the existing queue rather than replacing it, so files
                // inicial hasn't returned yet are kept.
                for (int i = 0; i < length; i++) {
                    this.pendientes.put(js.opt(i));
                }
                if (notifyWebView) {
                    // View.post runs the runnable on the UI thread; without a web view nothing is
                    // posted, but the files stay queued.
                    View view = this.webView;
                    if (view != null) {
                        view.post(new IndexedRunnable(1, this));
                    }
                }
            }
        }
    }

    @Command
    public final void abrirEnlace(Invoke invoke) {
        EnlaceArgs args = invoke.parseArgs(EnlaceArgs.class);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args.getUrl()));
            activity.startActivity(intent);
            invoke.resolve();
        } catch (Exception e) {
            // Any failure, such as no activity able to handle the URI, rejects with this fixed
            // message instead of throwing.
            invoke.reject("No hay una app para abrir este enlace.");
        }
    }

    @Command
    public final void inicial(Invoke invoke) {
        JSObject ret = new JSObject();
        ret.put("archivos", pendientes);
        // Replaced, not cleared, so the array just handed to resolve stays intact; a second call
        // with nothing new returns an empty list.
        pendientes = new JSArray();
        invoke.resolve(ret);
    }

    @Command
    public final void elegir(Invoke invoke) {
        ElegirArgs args = invoke.parseArgs(ElegirArgs.class);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(args.getMimes().length == 1 ? args.getMimes()[0] : "*/*");
        if (args.getMimes().length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, args.getMimes());
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, args.getVarios());
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        );
        // The result comes back to the method named elegidos, together with this same invoke.
        startActivityForResult(invoke, intent, "elegidos");
    }

    @ActivityCallback
    public final void elegidos(Invoke invoke, ActivityOutcome result) {
        JSArray archivos = new JSArray();
        Intent data = result.data;
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // With several files selected the URIs come in ClipData; a single pick may arrive only
            // through getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                int itemCount = clip.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    uris.add(uri);
                }
            }
            for (Uri u : uris) {
                // Permission is persisted before copying so the URI stays usable later;
                // persistPermission drops to read-only if write can't be kept.
                persistPermission(u, true);
                JSObject obj = copyToCache(u);
                if (obj != null) {
                    archivos.put(obj);
                }
            }
        }
        // A cancelled or failed pick still resolves, with an empty archivos array.
        JSObject ret = new JSObject();
        ret.put("archivos", archivos);
        invoke.resolve(ret);
    }

    @Command
    public final void guardarEnCarpeta(Invoke invoke) {
        CarpetaArchivoArgs args = invoke.parseArgs(CarpetaArchivoArgs.class);
        try {
            Uri arbol = Uri.parse(args.getCarpeta());
            // The picked tree URI is turned into the document URI of its root folder, which
            // createDocument needs as the parent.
            Uri carpeta = DocumentsContract.buildDocumentUriUsingTree(
                arbol, DocumentsContract.getTreeDocumentId(arbol)
            );
            Uri nuevo = DocumentsContract.createDocument(
                activity.getContentResolver(), carpeta, args.getMime(), args.getNombre()
            );
            // createDocument can return null; this rejects with the message through the catch
            // below.
            if (nuevo == null) {
                throw new Exception("no se pudo crear");
            }
            OutputStream salida = activity.getContentResolver().openOutputStream(nuevo, "wt");
            if (salida != null) {
                try (OutputStream destino = salida;
                     FileInputStream entrada = new FileInputStream(new File(args.getRuta()))) {
                    IoStreams.copy(entrada, destino);
                }
            } else {
                throw new Exception("sin acceso");
            }
            invoke.resolve();
        } catch (Exception e) {
            String message = e.getMessage();
            // Rejects with the exception's message, or error when it has none.
            invoke.reject(message == null ? "error" : message);
        }
    }

    @Command
    public final void carpeta(Invoke invoke) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(invoke, intent, "carpetaElegida");
    }

    @ActivityCallback
    public final void carpetaElegida(Invoke invoke, ActivityOutcome result) {
        JSObject ret = new JSObject();
        Intent data = result.data;
        Uri uri = data != null ? data.getData() : null;
        // A cancel leaves ret empty, so the page gets no uri key.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            persistPermission(uri, true);
            ret.put("uri", uri.toString());
        }
        invoke.resolve(ret);
    }

    @Command
    public final void crear(Invoke invoke) {
        CrearArgs args = invoke.parseArgs(CrearArgs.class);
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(args.getMime());
        // The title is only a suggestion the user can change in the picker, which is why creado
        // reads the final name back with resolveFileName.
        intent.putExtra(Intent.EXTRA_TITLE, args.getNombre());
        startActivityForResult(invoke, intent, "creado");
    }

    @ActivityCallback
    public final void creado(Invoke invoke, ActivityOutcome result) {
        JSObject ret = new JSObject();
        Intent data = result.data;
        Uri uri = data != null ? data.getData() : null;
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            persistPermission(uri, true);
            ret.put("uri", uri.toString());
            ret.put("nombre", resolveFileName(uri));
        }
        invoke.resolve(ret);
    }

    @Command
    public final void copiar(Invoke invoke) {
        CopiarArgs args = invoke.parseArgs(CopiarArgs.class);
        try {
            // "wt" truncates, so a shorter new file leaves none of the old file's trailing bytes
            // behind. The source opens first, so a missing one leaves the original untouched.
            try (FileInputStream entrada = new FileInputStream(new File(args.getRuta()));
                 OutputStream salida =
                     activity.getContentResolver().openOutputStream(Uri.parse(args.getUri()), "wt")) {
                if (salida == null) {
                    throw new Exception("sin acceso");
                }
                IoStreams.copy(entrada, salida);
            }
            invoke.resolve();
        } catch (Exception e) {
            invoke.reject("No se puede escribir en el archivo original: " + e.getMessage());
        }
    }

    @Command
    public final void compartir(Invoke invoke) {
        CompartirArgs args = invoke.parseArgs(CompartirArgs.class);
        try {
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // declared with it; a file outside that provider's configured paths makes
            // getUriForFile throw, which rejects.
            Uri uri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".fileprovider",
                new File(args.getRuta())
            );
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(args.getMime());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
            invoke.resolve();
        } catch (Exception e) {
            String message = e.getMessage();
            invoke.reject(message == null ? "error" : message);
        }
    }

    public final void persistPermission(Uri uri, boolean write) {
        // With write true this asks for read and write, with false only read.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            | (write ? Intent.FLAG_GRANT_WRITE_URI_PERMISSION : 0);
        try {
            activity.getContentResolver().takePersistableUriPermission(uri, flags);
        } catch (Exception e) {
            // fall back to read-only access when write access can't be kept
            if (write) {
                // The retry passes false, so the recursion stops after one step; if read-only also
                // fails, the error is dropped and nothing is persisted.
                persistPermission(uri, false);
            }
        }
    }

    public final JSObject copyToCache(Uri uri) {
        try {
            // A file URI into the app's own data folder is refused, so no other app can have its
            // private files copied out to the page.
            String privada = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
            if ("file".equals(uri.getScheme())
                && new File(uri.getPath()).getCanonicalPath().startsWith(privada + File.separator)) {
                return null;
            }
            String nombre = resolveFileName(uri);
            // Each copy gets its own cache/abiertos/<nanoTime> folder, so two files with the same
            // name don't overwrite each other.
            File carpeta = new File(activity.getCacheDir(), "abiertos/" + System.nanoTime());
            // The mkdirs result is not checked; a folder that can't be made makes the
            // FileOutputStream below throw, and the catch returns null.
            carpeta.mkdirs();
            File archivo = new File(carpeta, nombre);
            InputStream input = activity.getContentResolver().openInputStream(uri);
            // A null stream returns null, like any exception here, and callers skip that file.
            if (input == null) {
                return null;
            }
            try (InputStream entrada = input;
                 FileOutputStream output = new FileOutputStream(archivo)) {
                IoStreams.copy(entrada, output);
            }
            // ruta is the cached copy's absolute path, nombre the cleaned name, and uri the source
            // URI string, the form copiar takes.
            JSObject object = new JSObject();
            object.put("ruta", archivo.getAbsolutePath());
            object.put("nombre", nombre);
            object.put("uri", uri.toString());
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    public final String resolveFileName(Uri uri) {
        String nombre = null;
        // Only DISPLAY_NAME is asked for; a null cursor, no row or a query error leaves nombre
        // null.
        try (Cursor cursor = activity.getContentResolver().query(
            uri,
            new String[]{android.provider.OpenableColumns.DISPLAY_NAME},
            null,
            null,
            null
        )) {
            if (cursor != null && cursor.moveToFirst()) {
                nombre = cursor.getString(0);
            }
        } catch (Exception e) {
            // keep whatever name could be read
        }
        // Falls back to the text after the last slash of the URI's last path segment, so
        // primary:Docs/informe.pdf gives informe.pdf; with no segment the name is documento.pdf.
        if (nombre == null) {
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null) {
                nombre = lastPathSegment.substring(lastPathSegment.lastIndexOf('/') + 1);
            } else {
                nombre = "documento.pdf";
            }
        }
        // replace characters that are not allowed in file names
        String seguro = Pattern.compile("[\\\\/:*?\"<>|]").matcher(nombre).replaceAll("_");
        // For example a:b?.pdf becomes a_b_.pdf; a blank result falls back to documento.pdf.
        return !StringUtil.isBlank(seguro) ? seguro : "documento.pdf";
    }
}
