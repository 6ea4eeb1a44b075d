/*
 * Wraps a one-argument callback and a PFEntry so the pair can be run later as a no-argument
 * function that passes the entry to the callback and returns Unit.
 */
package app.finance.screens;

import app.finance.model.PFEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Function0 {
    public final Function1 callback;
    public final PFEntry argument;
    public final int kind;

    public CallbackRunner(Function1 callback, PFEntry argument, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches pass argument to callback in the same way, so the outcome is the same for
        // any kind value.
        switch(kind) {
            case 0:
                callback.invoke(argument);
                return Unit.INSTANCE;
            default:
                callback.invoke(argument);
                return Unit.INSTANCE;
        }
    }
}
