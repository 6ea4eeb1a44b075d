package app.finance.ui;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes renderMenuGroups with the captured arguments. Both switch branches make the same
 * call, so every kind behaves the same.
 */
public final class DelegatedFormAction implements Function2 {
    public final int flags;
    public final Map groups;
    public final int kind;
    public final String label;
    public final List mlFlags;
    public final String text;

    /**
     * Argument order differs from field order: n is the flags mask, and n2, the last argument, is
     * kind.
     */
    public DelegatedFormAction(String string, List list, String string2, Map map, int n, int n2) {
        this.kind = n2;
        this.text = string;
        this.mlFlags = list;
        this.label = string2;
        this.groups = map;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer)object;
        switch (n) {
            default: {
                // The low bit is forced on before updateChangedFlags. All other bits of flags come
                // from the caller unchanged.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String string = this.text;
                List list = this.mlFlags;
                String string2 = this.label;
                Map map = this.groups;
                ModuleMenuGroups.renderMenuGroups(string, list, string2, map, composer, n2);
                break;
            }
            case 0: {
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String string = this.text;
                List list = this.mlFlags;
                String string2 = this.label;
                Map map = this.groups;
                ModuleMenuGroups.renderMenuGroups(string, list, string2, map, composer, n3);
            }
        }
        return Unit.INSTANCE;
    }
}
