/*
 * Selects a manual account row. Invoking the action writes the row's id into selectedIdState, so
 * readers of that Compose state see the new selection.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.ManualAccountRow;

public final class ManualAccountIdSelectAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final ManualAccountRow row;
    public final androidx.compose.runtime.MutableState selectedIdState;

    public ManualAccountIdSelectAction(ManualAccountRow manualAccountRow, androidx.compose.runtime.MutableState selectedIdState, int variant) {
        this.variant = variant;
        this.row = manualAccountRow;
        this.selectedIdState = selectedIdState;
    }

    @Override
    public final Object invoke() {
        // Every variant, including any outside 0 to 2, performs the same write.
        switch (this.variant) {
            case 0:
                // getId is called when the action runs, not at construction.
                this.selectedIdState.setValue(this.row.getId());
                return kotlin.Unit.INSTANCE;
            case 1:
                this.selectedIdState.setValue(this.row.getId());
                return kotlin.Unit.INSTANCE;
            case 2:
                this.selectedIdState.setValue(this.row.getId());
                return kotlin.Unit.INSTANCE;
            default:
                this.selectedIdState.setValue(this.row.getId());
                return kotlin.Unit.INSTANCE;
        }
    }
}
