package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewRegistry {
    /**
     * Weak keys, so a registered view does not outlive its window.
     */
    public static final WeakHashMap<View, Object> VIEWS = new WeakHashMap<>();
}
