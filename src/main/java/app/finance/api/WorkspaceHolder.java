/*
 * Holds one Compose state value of ChurchFinanceRules, set to ChurchFinanceRules.DEFAULT when the
 * class loads. Structural equality means assigning an equal value does not count as a change, and
 * workspace() reads the current value.
 */
package app.finance.api;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class WorkspaceHolder {
    public static final MutableState<ChurchFinanceRules> workspaceLazy = SnapshotStateKt.mutableStateOf(ChurchFinanceRules.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());

    public static ChurchFinanceRules workspace() {
        return workspaceLazy.getValue();
    }
}
