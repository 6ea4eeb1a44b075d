/*
 * Captures an action callback and a three-argument content lambda. On invoke it renders
 * MemberFormScreen.MemberFormSection for kind 0, or NewcomerScreens2.ServiceDateSection for any
 * other kind, passing both lambdas with the Composer.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;
import app.finance.ui4.NewcomerScreens2;
import app.ui.MemberFormScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChoiceDispatchLambda implements Function2 {
    public final int kind;
    public final Function0 onAction;
    public final Function3 content;

    /**
     * kind is taken from the last constructor argument.
     */
    public ChoiceDispatchLambda(Function0 actionCallback, Function3 function3, int i, int i2) {
        this.kind = i2;
        this.onAction = actionCallback;
        this.content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // The flags here are the constant 7 rather than saved changed bits, so both
                // branches pass updateChangedFlags(7) whatever the caller's flags were.
                MemberFormScreen.MemberFormSection(this.onAction, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                NewcomerScreens2.ServiceDateSection(this.onAction, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
