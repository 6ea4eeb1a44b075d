package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class StringPair {
    public final MutableState<String> first;
    public final MutableState<String> second;

    /**
     * Both strings are wrapped with the same marker, which is read once.
     */
    public StringPair(String str, String str2) {
        SnapshotMutationPolicy<String> composerEmptyMarker = SnapshotStateKt.structuralEqualityPolicy();
        this.first = SnapshotStateKt.mutableStateOf(str, composerEmptyMarker);
        this.second = SnapshotStateKt.mutableStateOf(str2, composerEmptyMarker);
    }
}
