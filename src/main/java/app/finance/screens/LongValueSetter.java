package app.finance.screens;

public final class LongValueSetter implements J6.a_2 {
    public final long value;
    public final v0.U_2 state;

    public LongValueSetter(long value, v0.U_2 state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The long is autoboxed, so the state always receives a non-null Long.
        Long boxed = this.value;
        this.state.setValue(boxed);
        return v6.E_2.a;
    }
}
