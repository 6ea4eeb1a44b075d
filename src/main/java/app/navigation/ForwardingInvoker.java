/*
 * Defers one callback call. invoke hands the stored Screen to the stored Function1 and returns
 * Unit, and both branches of the id switch do the same thing, so the id does not change the
 * outcome.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardingInvoker implements Function0 {
    public final int id;
    public final Function1 callback;
    public final Screen screen;

    public ForwardingInvoker(Function1 callback, Screen screen, int id) {
        this.id = id;
        this.callback = callback;
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.callback.invoke(this.screen);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.screen);
                return Unit.INSTANCE;
        }
    }
}
