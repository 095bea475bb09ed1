/*
 * An immutable pair of a result code and the returned intent, which is null when nothing came
 * back.
 */
package unnamed;

import android.content.Intent;

/**
 * What a started activity answered: its result code and the intent it returned, if any.
 */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
