/*
 * Arguments for elegir: mimes filters the picker, one entry becoming its type and several the
 * extra list, and varios allows multiple selection, false until set.
 */
package cl.technical.pdf;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class ElegirArgs {
    private String[] mimes = {"application/pdf"};
    private boolean varios;

    public final String[] getMimes() {
        return mimes;
    }

    public final void setMimes(String[] val) {
        this.mimes = val;
    }

    public final boolean getVarios() {
        return varios;
    }

    public final void setVarios(boolean val) {
        this.varios = val;
    }
}
