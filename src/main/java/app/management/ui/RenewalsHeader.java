package app.management.ui;

import com.melvaza.churchos.management.model.MpgWorkspaceResponse;

import java.util.List;

public final class RenewalsHeader implements J6.e_2 {
    public final List items;
    public final MpgWorkspaceResponse.Renewals renewals;

    public RenewalsHeader(List items, MpgWorkspaceResponse.Renewals renewals) {
        this.items = items;
        this.renewals = renewals;
    }

    @Override
    public final Object invoke(Object value, Object objectInt) {
        v0.o_2 composer = (v0.o_2) value;
        // Skips when the low two bits of the flags equal 2 and composer.D() is true.
        if ((((Number) objectInt).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
            return v6.E_2.a;
        }
        
        // The format string gets its arguments in this order: item count first, fiscal year
        // second.
        Object[] args = {items.size(), renewals.getFiscalYear()};
        String title = app.finance.ui4.R7_2.c(2131695178, args, composer);
        
        r0.k5_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        return v6.E_2.a;
    }
}
