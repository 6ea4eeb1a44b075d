/*
 * Sends the captured message to the events target, wrapped in a p1.f_2 whose first argument is a
 * fixed 6 and whose last is null. It then sets a Boolean Compose state to true.
 */
package app.finance.ui3;

public final class FlagSetAction implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final h1.h0_2 events;
    public final String message;
    public final androidx.compose.runtime.MutableState flagState;

    public FlagSetAction(h1.h0_2 events, String message, androidx.compose.runtime.MutableState flagState, int branch) {
        this.branch = branch;
        this.events = events;
        this.message = message;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        String text = this.message;
        androidx.compose.runtime.MutableState flag = this.flagState;
        h1.h0_2 target = this.events;
        // All three branches run the same two steps in the same order, and the event always goes
        // out before the flag changes.
        switch (this.branch) {
            case 0:
                ((h1.g_2) target).a(new p1.f_2(6, text, null));
                flag.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((h1.g_2) target).a(new p1.f_2(6, text, null));
                Boolean bool = Boolean.TRUE;
                flag.setValue(bool);
                return kotlin.Unit.INSTANCE;
            default:
                ((h1.g_2) target).a(new p1.f_2(6, text, null));
                flag.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
