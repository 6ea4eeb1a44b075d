/*
 * Each invoke builds a new Compose mutable state seeded with the stored boolean and using
 * structural equality, so no two calls share one state.
 */
package app.ui.church;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class BooleanValueAction implements Function0 {
    public final boolean value;

    public BooleanValueAction(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(this.value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
