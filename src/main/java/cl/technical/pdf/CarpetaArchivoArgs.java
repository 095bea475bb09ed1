/*
 * Arguments for guardarEnCarpeta: carpeta is a tree URI string, nombre and mime name and type the
 * new document, and ruta is the local file copied into it; mime starts as
 * application/octet-stream.
 */
package cl.technical.pdf;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class CarpetaArchivoArgs {
    private String carpeta = "", nombre = "", mime = "application/octet-stream", ruta = "";

    public final String getCarpeta() { return this.carpeta; }
    public final String getMime() { return this.mime; }
    public final String getNombre() { return this.nombre; }
    public final String getRuta() { return this.ruta; }

    public final void setCarpeta(String str) { this.carpeta = str; }
    public final void setMime(String str) { this.mime = str; }
    public final void setNombre(String str) { this.nombre = str; }
    public final void setRuta(String str) { this.ruta = str; }
}
