/*
 * Holds the arguments for one iconSurface call and replays them with the given Composer when
 * invoke runs, returning Unit. flags has bit 0 set before it passes through updateChangedFlags,
 * while revision is passed on unchanged.
 */
package app.finance.ui;

import androidx.compose.runtime.Composer;
import app.ui.ArrowUpSurface;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScheduledLambda implements Function2 {
    public final androidx.compose.ui.Modifier query;
    public final float ratio;
    public final Function0 callback;
    public final Function2 action;
    public final int flags;
    public final int revision;

    public ScheduledLambda(androidx.compose.ui.Modifier query, float ratio, Function0 callback, Function2 action,
                           int flags, int revision) {
        this.query = query;
        this.ratio = ratio;
        this.callback = callback;
        this.action = action;
        this.flags = flags;
        this.revision = revision;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A wrong Composer type or a null or non-Integer changed argument throws here; changed's
        // value is not used.
        Composer composerInstance = (Composer) composer;
        ((Integer) changed).getClass();
        // Example: flags 8 becomes 9 and flags 9 stays 9.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function2 actionFn = action;
        int revisionValue = revision;
        ArrowUpSurface.iconSurface(query, ratio, callback, actionFn, composerInstance, changedFlags, revisionValue);
        return kotlin.Unit.INSTANCE;
    }
}
