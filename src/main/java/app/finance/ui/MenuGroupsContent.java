/*
 * A two-argument function that calls ModuleMenuGroups.renderMenuGroups again with the module key,
 * entries, selected key and badge counts it was built with. The Composer comes in as its first
 * argument, and the second argument is ignored. The kind field chooses a switch branch, but case 0
 * and the default branch make the same call. The stored flags go through updateChangedFlags with
 * bit 0 set before they are passed on.
 */
package app.finance.ui;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MenuGroupsContent implements Function2 {
    public final int flags;
    public final Map badgeCounts;
    public final int kind;
    public final String selectedKey;
    public final List entries;
    public final String moduleKey;

    /**
     * Argument order differs from field order: flags comes before kind, the last argument.
     */
    public MenuGroupsContent(String moduleKey, List entries, String selectedKey, Map badgeCounts, int flags, int kind) {
        this.kind = kind;
        this.moduleKey = moduleKey;
        this.entries = entries;
        this.selectedKey = selectedKey;
        this.badgeCounts = badgeCounts;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        // The first argument is cast without a check, so a caller passing anything but a Composer
        // gets a ClassCastException.
        Composer composer = (Composer)object;
        switch (n) {
            default: {
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ModuleMenuGroups.renderMenuGroups(this.moduleKey, this.entries, this.selectedKey, this.badgeCounts, composer, n2);
                break;
            }
            case 0: {
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ModuleMenuGroups.renderMenuGroups(this.moduleKey, this.entries, this.selectedKey, this.badgeCounts, composer, n3);
            }
        }
        // The function returns Unit.INSTANCE because it stands in for a Kotlin function that
        // returns Unit.
        return Unit.INSTANCE;
    }
}
