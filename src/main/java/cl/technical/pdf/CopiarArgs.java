/*
 * Arguments for copiar: ruta is the local file read and uri the content URI string whose content
 * is overwritten with it.
 */
package cl.technical.pdf;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class CopiarArgs {
    private String ruta = "";
    private String uri = "";

    public final String getRuta() { return this.ruta; }
    public final String getUri() { return this.uri; }

    public final void setRuta(String str) { this.ruta = str; }
    public final void setUri(String str) { this.uri = str; }
}
