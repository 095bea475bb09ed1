/*
 * A static wrapper that sets the view's insets listener, replacing any listener set before.
 */
package unnamed;

import android.view.View;

public final class InsetsCompat {
    public static void setListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
