/*
 * An OnApplyWindowInsetsListener whose behaviour is picked by the constructor's index. Every index
 * hands the insets back unchanged, and any index other than 12 does nothing else.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * An insets listener chosen by index. Index 12 pads the view by the system bars' insets.
 */
public final class IndexedCallback implements View.OnApplyWindowInsetsListener {
    private final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        switch (index) {
            case 12: {
                // From API 30 the typed system-bar insets are read; below that, the older
                // system-window getters give the four sides.
                if (Build.VERSION.SDK_INT >= 30) {
                    android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
                    // For example, bar insets of 1, 2, 3 and 4 set padding to left 1, top 2, right
                    // 3 and bottom 4, as MainActivityTest checks.
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                } else {
                    view.setPadding(
                        insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(),
                        insets.getSystemWindowInsetBottom()
                    );
                }
                break;
            }
            default:
                break;
        }
        // The insets are returned without being consumed, so child views still receive them.
        return insets;
    }
}
