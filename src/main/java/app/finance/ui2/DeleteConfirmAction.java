/*
 * A two-argument Compose content lambda that renders either a status label or a selectable row
 * from the same text, boolean and callback, choosing by variant.
 */
package app.finance.ui2;

import app.finance.ui3.ManualAccountScreens;
import app.ui.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteConfirmAction implements Function2 {
    public final int variant;
    public final String text;
    public final boolean pressed;
    public final Function0 callback;

    /**
     * Only i2 sets the variant: 0 selects SettingsScreens.StatusLabel and any other value selects
     * ManualAccountScreens.selectableRow.
     */
    public DeleteConfirmAction(String str, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.pressed = z;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the Composer and the second is not read. Each branch passes its
        // own fixed changed-flags value through updateChangedFlags.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.variant) {
            case 0:
                SettingsScreens.StatusLabel(this.text, this.pressed, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                ManualAccountScreens.selectableRow(this.text, this.pressed, this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391));
                return Unit.INSTANCE;
        }
    }
}
