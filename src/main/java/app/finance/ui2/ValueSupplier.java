/*
 * Supplier that turns a stored int into a Float fraction for kind 0, or into a new MutableIntState
 * for any other kind.
 */
package app.finance.ui2;

public final class ValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final int flags;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Divides by 100 with no clamping, so 75 gives 0.75 and 250 gives 2.5.
                return Float.valueOf(this.flags / 100.0f);
            }
            default: {
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(this.flags);
            }
        }
    }

    public ValueSupplier(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }
}
