/*
 * Renders the name of a captured FinanceOrgUnit by passing getName() and the composer to
 * r0.k5_2.b. The variant 0 branch and the default branch run the same code.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.FinanceOrgUnit;

public final class OrgUnitHeaderContent implements J6.e_2 {
    public final int variant;
    public final FinanceOrgUnit $this_clickable;

    public OrgUnitHeaderContent(FinanceOrgUnit financeOrgUnit, int variant) {
        this.variant = variant;
        this.$this_clickable = financeOrgUnit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    // When the low two bits of the second argument equal 2 and composer.D()
                    // returns true, only composer.Q() is called and the name is never read. Any
                    // other combination reads getName(). For example, an argument of 6 (binary
                    // 110) has low bits equal to 2, so the D() result decides.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                        composer.Q();
                    } else {
                        r0.k5_2.b(this.$this_clickable.getName(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return v6.E_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                        composer.Q();
                    } else {
                        r0.k5_2.b(this.$this_clickable.getName(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return v6.E_2.a;
                }
        }
    }
}
