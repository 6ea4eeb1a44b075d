/*
 * Forwards a two-argument call to DepartmentLedgerUi.EmptyOrLoadingState, passing the stored
 * enabled, checked, label and content values and the first argument.
 */
package ministry.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsToggleContent implements Function2 {
    public final boolean checked;
    public final D0.e_2 content;
    public final boolean enabled;
    public final String label;

    public final int changed;

    public SettingsToggleContent(boolean enabled, boolean checked, String label, D0.e_2 content, int changed) {
        this.enabled = enabled;
        this.checked = checked;
        this.label = label;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 $composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 reaches v0.d_2.a0, so a stored 0 is sent as 1; the second argument is
        // unboxed only to enforce its Integer type.
        DepartmentLedgerUi.EmptyOrLoadingState(this.enabled, this.checked, this.label, this.content, $composer, v0.d_2.a0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
