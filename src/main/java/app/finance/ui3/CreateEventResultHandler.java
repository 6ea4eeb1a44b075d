/*
 * Turns a (success, message) result either into a call to onSuccess or into an error message
 * stored in state, with the variant choosing what is forwarded.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CreateEventResultHandler implements Function2<Boolean, String, Unit> {
    public final int variant;
    public final MutableState<String> $error;
    public final Function1 $onSuccess;

    public CreateEventResultHandler(Function1 onSuccess, MutableState<String> error, int variant) {
        this.variant = variant;
        this.$onSuccess = onSuccess;
        this.$error = error;
    }

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Boolean bool, String str) {
        // Unboxes the flag before dispatching, so a null Boolean throws NullPointerException here.
        return invoke(bool.booleanValue(), str);
    }

    public final Unit invoke(boolean success, String str) {
        switch (this.variant) {
            case 0:
                // Reports the outcome itself; the message is kept only on failure.
                this.$onSuccess.invoke(success);
                // On success the error state is left as it was, not cleared.
                if (!success) {
                    this.$error.setValue(str);
                }
                return Unit.INSTANCE;
            default:
                // Here onSuccess receives the String rather than the flag. A failure ignores the
                // incoming text and stores a fixed message instead.
                if (success) {
                    this.$onSuccess.invoke(str);
                } else {
                    this.$error.setValue("Failed to create event.");
                }
                return Unit.INSTANCE;
        }
    }
}
