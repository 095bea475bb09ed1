/*
 * Arguments for crear: nombre is the suggested title and mime the type of the document to create,
 * starting as documento.pdf and application/pdf.
 */
package cl.technical.pdf;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class CrearArgs {
    private String nombre = "documento.pdf";
    private String mime = "application/pdf";

    public final String getMime() { return this.mime; }
    public final String getNombre() { return this.nombre; }

    public final void setMime(String str) { this.mime = str; }
    public final void setNombre(String str) { this.nombre = str; }
}
