package app.management.ui;

import com.melvaza.churchos.management.model.MpgWorkspaceResponse;
import kotlin.jvm.functions.Function2;

public final class RenewalRowContent2 implements Function2 {
    public final MpgWorkspaceResponse.RenewalRow $row;

    public RenewalRowContent2(MpgWorkspaceResponse.RenewalRow row) {
        this.$row = row;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        v0.o_2 composer2 = (v0.o_2) composer;
        // If the low two bits of changed are 2 and D() is true, only Q() runs. Otherwise the
        // member name is drawn. For example, changed 6 has low bits 2.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.D()) {
            r0.k5_2.b(app.finance.ui4.R7_2.c(2131695183, new Object[]{this.$row.getMemberName()}, composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
        } else {
            composer2.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
