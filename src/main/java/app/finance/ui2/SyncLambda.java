/*
 * Composable wrapper that renders MemberScreenKt.showMissingFields with a captured session view
 * model, item list and callback, taking the composer from each call. Both kinds make the same
 * call, so kind only tells apart the places that build the instance.
 */
package app.finance.ui2;

import app.notifications.SessionViewModel;
import app.ui.MemberScreenKt;

import java.util.List;

public final class SyncLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final SessionViewModel repository;

    public final List items;

    public final kotlin.jvm.functions.Function0 callback;

    /**
     * On every call flags is ORed with 1 before updateChangedFlags, so the lowest bit is always
     * set; for example, 4 becomes 5.
     */
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.showMissingFields(this.repository, this.items, this.callback, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) firstArg;
                ((Integer) secondArg).intValue();
                MemberScreenKt.showMissingFields(this.repository, this.items, this.callback, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * The trailing ints are in the opposite order to the fields: flags comes before kind.
     */
    public SyncLambda(SessionViewModel sessionViewModel, List list, kotlin.jvm.functions.Function0 actionCallback, int flags, int kind) {
        this.kind = kind;
        this.repository = sessionViewModel;
        this.items = list;
        this.callback = actionCallback;
        this.flags = flags;
    }
}
