package app.finance.screens;

import app.finance.model.PFEntry;

/**
 * Deferred call of callback with the stored entry. Every invoke repeats it with the same argument,
 * and both kind branches behave the same.
 */
public final class CallbackRunner implements J6.a_2 {
    public final J6.c_2 callback;
    public final PFEntry argument;
    public final int kind;

    public CallbackRunner(J6.c_2 callback, PFEntry argument, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                callback.invoke(argument);
                return v6.E_2.a;
            default:
                callback.invoke(argument);
                return v6.E_2.a;
        }
    }
}
