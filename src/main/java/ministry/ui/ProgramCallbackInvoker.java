/*
 * Turns a program-taking callback into a no-argument action: invoke hands the stored program to
 * callback and returns Unit, discarding whatever callback returns.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgramCallbackInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final ApAbm.Program program;

    public ProgramCallbackInvoker(Function1 callback, ApAbm.Program program, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.program = program;
    }

    @Override
    public final Object invoke() {
        // Variant does not change the outcome; every value, including those reaching the default
        // branch, makes the same call.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.program);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.program);
                return Unit.INSTANCE;
        }
    }
}
