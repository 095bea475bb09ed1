/*
 * Argument for abrirEnlace: the url string that gets parsed and handed to a view intent.
 */
package cl.technical.pdf;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class EnlaceArgs {
    private String url = "";

    public final String getUrl() { return this.url; }

    public final void setUrl(String str) { this.url = str; }
}
