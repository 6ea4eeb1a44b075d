/*
 * Captures the arguments of one ChartSelectionKt.optionLabel call so it can be re-run as a Compose
 * two-argument lambda. invoke passes label, selected, color and modifier through unchanged with
 * the given Composer. It derives the flag from changed with bit 0 set and forwards defaults as the
 * last argument.
 */
package app.navigation;

import app.ui.ChartSelectionKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendableDelayAction implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final long color;
    public final boolean selected;
    public final String label;
    public final int defaults;

    public SuspendableDelayAction(String label, boolean selected, long color, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.color = color;
        this.selected = selected;
        this.label = label;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Integer) rawChanged).intValue();
        // Example: changed 4 gives a0(4 | 1), which is a0(5).
        ChartSelectionKt.optionLabel(
                this.label, this.selected, this.color, this.modifier, (Composer) rawComposer, v0.d_2.a0(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
