/*
 * Arguments for compartir: ruta is the local file to share and mime the type put on the send
 * intent, starting as application/pdf.
 */
package cl.technical.pdf;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class CompartirArgs {
    private String ruta = "";
    private String mime = "application/pdf";

    public final String getMime() { return this.mime; }
    public final String getRuta() { return this.ruta; }

    public final void setMime(String str) { this.mime = str; }
    public final void setRuta(String str) { this.ruta = str; }
}
