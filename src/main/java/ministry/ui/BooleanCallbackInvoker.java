/*
 * Wraps a string-taking callback so it can be called with a Boolean: invoke discards the Boolean
 * value, hands the stored text to callback and returns Unit.
 */
package ministry.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackInvoker implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final String text;

    public BooleanCallbackInvoker(int variant, String text, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
