package app.finance.ui3;

/**
 * All three variants run the same toggle; the variant value changes nothing about behaviour.
 */
public final class ToggleFlagAction implements J6.c_2 {
    public final int variant;
    public final boolean enabled;
    /**
     * Read and written in one step per call, so two calls in a row restore the original value.
     */
    public final v0.U_2 flagState;

    public ToggleFlagAction(int variant, v0.U_2 flagState, boolean enabled) {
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
                    v0.U_2 mutableState = this.flagState;
                    // flagState must hold a non-null Boolean, because unboxing null throws
                    // NullPointerException.
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                }
                return v6.E_2.a;
            case 1:
                if (this.enabled) {
                    v0.U_2 mutableState2 = this.flagState;
                    mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                }
                return v6.E_2.a;
            default:
                if (this.enabled) {
                    v0.U_2 mutableState3 = this.flagState;
                    mutableState3.setValue(!((Boolean) mutableState3.getValue()).booleanValue());
                }
                return v6.E_2.a;
        }
    }
}
