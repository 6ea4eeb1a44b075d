/*
 * Holds a membership view model and an action callback, and passes both to one of two membership
 * screens when invoked. invoke casts its first argument to a Composer, unboxes the second as an
 * Integer, then branches on caseIndex: 0 calls MemberDirectoryContent and any other value calls
 * HomeContent.
 */
package app.ui.church;

import app.membership.MembershipViewModel;

import app.finance.ui4.MembershipScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws a membership screen for the given view model
 * and action callback.
 */
public final class ActionLambda
    implements Function2 {

    /**
     * Fixed at construction. 0 selects the directory screen; every other value, such as 1 or -3,
     * selects the home screen.
     */
    public final int caseIndex;
    public final MembershipViewModel sourceState;
    public final kotlin.jvm.functions.Function1 onAction;

    /**
     * The third int is ignored. The view model and callback are stored as given, with no null
     * check.
     */
    public ActionLambda(MembershipViewModel vm, kotlin.jvm.functions.Function1 onAction, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sourceState = vm;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).intValue();

        // The default branch is reached for every non-zero index, so the home screen is the
        // fallback rather than an error.
        switch (caseIndex) {
            case 0: return invokeCase_0($composer);
            default: return invokeCase_1($composer);
        }
    }

    private Object invokeCase_0(androidx.compose.runtime.Composer $composer) {
        MembershipViewModel vm = sourceState;
        kotlin.jvm.functions.Function1 onAction = this.onAction;
        int $changed = v0.d_2.a0(57);
        MembershipScreens.MemberDirectoryContent(vm, onAction, $composer, $changed);
        return Unit.INSTANCE;
    }

    private Object invokeCase_1(androidx.compose.runtime.Composer $composer) {
        MembershipViewModel vm = sourceState;
        kotlin.jvm.functions.Function1 onAction = this.onAction;
        int $changed = v0.d_2.a0(57);
        MembershipScreens.HomeContent(vm, onAction, $composer, $changed);
        return Unit.INSTANCE;
    }
}
