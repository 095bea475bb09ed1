/*
 * A stateless night-mode test, shared through INSTANCE.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DarkModeCheck {
    public static final DarkModeCheck INSTANCE = new DarkModeCheck();

    /**
     * Whether the resources' configuration is in night mode.
     */
    public boolean check(Resources resources) {
        // The mask keeps only the night bits of uiMode and drops the UI mode type, so NIGHT_NO and
        // NIGHT_UNDEFINED both count as not dark.
        int night = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
