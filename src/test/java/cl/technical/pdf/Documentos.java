/*
 * A minimal DocumentsProvider, registered under its own authority, for the write tests. Documents
 * have no metadata: an id is just a file name under files/documentos. Opening reads or writes that
 * file in the mode given, and creating returns the requested name as the new id. Every query
 * throws, so only opening, creating and child checks work. Tests write and read the backing files
 * directly through archivo.
 */
package cl.technical.pdf;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;

/**
 * Another app's documents for the tests: each document is a file in its folder, named by its id.
 */
public class Documentos extends DocumentsProvider {
    static final String AUTORIDAD = "com.example.documentos";

    static Documentos registrar() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTORIDAD;
        info.exported = true;
        info.grantUriPermissions = true;
        // DocumentsProvider refuses to attach unless the provider is exported, grants URI
        // permissions and is guarded by MANAGE_DOCUMENTS on both read and write.
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        // create attaches the info, so the resolver sends this authority to the returned instance,
        // which tests keep in order to reach archivo.
        return Robolectric.buildContentProvider(Documentos.class).create(info).get();
    }

    static android.net.Uri uri(String id) {
        // For example, the id original.pdf gives a document URI whose path is
        // document/original.pdf under AUTORIDAD.
        return DocumentsContract.buildDocumentUri(AUTORIDAD, id);
    }

    File archivo(String id) {
        File carpeta = new File(getContext().getFilesDir(), "documentos");
        // mkdirs creates the folder on first use and does nothing once it exists.
        carpeta.mkdirs();
        // An id with a slash points into a subfolder, and that subfolder is never created.
        // falta/original.pdf therefore cannot be opened, which EscrituraTest relies on.
        return new File(carpeta, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal)
        throws FileNotFoundException {
        // parseMode turns the resolver's mode string, such as "w" or "rwt", into open flags;
        // opening a missing file for reading throws FileNotFoundException.
        return ParcelFileDescriptor.open(archivo(id), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String createDocument(String parent, String mime, String nombre) {
        // The returned id is the requested name, so saving guardado.pdf writes to
        // archivo("guardado.pdf").
        return nombre; // its file is made when it is first opened for writing
    }

    @Override
    public boolean isChildDocument(String parent, String id) {
        // Every id counts as a child of every parent, so documents under a tree rooted anywhere
        // pass the provider's check.
        return true;
    }

    @Override
    public Cursor queryDocument(String id, String[] projection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Cursor queryChildDocuments(String parent, String[] projection, String sortOrder) {
        throw new UnsupportedOperationException();
    }
}
