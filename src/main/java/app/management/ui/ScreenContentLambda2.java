/*
 * Composable re-entry block that calls one of two governance list composables with a held list and
 * callback. Kind 0 calls ListSection, and any other kind calls LeaderList. Bit 0 of the held
 * changed flags is set before they pass through updateChangedFlags; for example, a stored 6 is
 * sent on as 7 before that update.
 */
package app.management.ui;

import java.util.List;
import app.core.Unit;
import app.functions.ActionCallback;
import app.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

public final class ScreenContentLambda2 implements Function2 {
    public final ActionCallback callback;
    public final int changed;
    public final int kind;
    public final List items;

    public ScreenContentLambda2(List list, ActionCallback actionCallback, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.callback = actionCallback;
        this.changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Casting and unboxing the second argument makes a null value throw; its number is
        // otherwise ignored.
        Integer intValue = (Integer) obj2;
        switch (i) {
            case 0:
                intValue.intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
                GovernanceScreens.ListSection(this.items, this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                intValue.getClass();
                int changedFlags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                GovernanceScreens.LeaderList(this.items, this.callback, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
