package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;
import kotlin.jvm.functions.Function2;

/**
 * Holds one sub-unit, whose name is passed to r0.k5_2.b.
 */
public final class SubUnitLabelContent implements Function2 {
    public final ApAbm.SubUnit subUnit;

    public SubUnitLabelContent(ApAbm.SubUnit subUnit) {
        this.subUnit = subUnit;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // The name is passed on only if this check fails; otherwise composer.Q() runs instead.
        if ((((java.lang.Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            r0.k5_2.b(this.subUnit.getName(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
