/*
 * Holds two strings as Compose MutableState values that share a structural-equality policy.
 * Writing a string equal to the current one is therefore not treated as a change.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class StringPair {
    public final MutableState<String> first;
    public final MutableState<String> second;

    /**
     * Both strings are wrapped with the same policy, which is read once.
     */
    public StringPair(String first, String second) {
        SnapshotMutationPolicy<String> policy = SnapshotStateKt.structuralEqualityPolicy();
        this.first = SnapshotStateKt.mutableStateOf(first, policy);
        this.second = SnapshotStateKt.mutableStateOf(second, policy);
    }
}
