/*
 * Inverts a Boolean held in flagState each time it is called, but only when enabled was true at
 * construction; the argument is ignored and Unit is returned. The three branches run identical
 * code, so variant has no effect on the result.
 */
package app.finance.ui3;

public final class ToggleFlagAction implements kotlin.jvm.functions.Function1 {
    public final int variant;
    /**
     * Fixed at construction; when false, every call leaves flagState unchanged.
     */
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState flagState;

    public ToggleFlagAction(int variant, androidx.compose.runtime.MutableState flagState, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
        this.flagState = flagState;
    }

    // Flips the flag only while toggling is enabled.
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                if (this.enabled) {
                    androidx.compose.runtime.MutableState mutableState = this.flagState;
                    // Reads, negates and writes back in two steps: true becomes false, and the
                    // next call makes it true again; a null value throws on booleanValue.
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (this.enabled) {
                    androidx.compose.runtime.MutableState mutableState2 = this.flagState;
                    mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.enabled) {
                    androidx.compose.runtime.MutableState mutableState3 = this.flagState;
                    mutableState3.setValue(!((Boolean) mutableState3.getValue()).booleanValue());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
