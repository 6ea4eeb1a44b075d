/*
 * Writes one fixed long into a mutable state each time it is invoked; repeated calls store the
 * same value, boxed as a Long.
 */
package app.finance.screens;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LongValueSetter implements Function0 {
    public final long value;
    public final MutableState state;

    public LongValueSetter(long value, MutableState state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(this.value);
        return Unit.INSTANCE;
    }
}
