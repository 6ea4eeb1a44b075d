package app.management.ui;

public final class CheckinCountText implements J6.e_2 {
    public final boolean enabled;
    public final int countA;
    public final int countB;
    public final String label;
    public final int total;

    public CheckinCountText(boolean z, int i, int i2, String str, int i3) {
        this.enabled = z;
        this.countA = i;
        this.countB = i2;
        this.label = str;
        this.total = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Nothing is rendered when the low two bits of the second argument equal 2 and
        // composer.D() is true.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            // Both resources are formatted with countA, countB, label and total in that order, so
            // their placeholders must accept that order.
            int resId = this.enabled ? 2131689894 : 2131689893;
            Object[] formatArgs = new Object[]{Integer.valueOf(this.countA), Integer.valueOf(this.countB), this.label, Integer.valueOf(this.total)};
            r0.k5_2.b(app.finance.ui4.R7_2.c(resId, formatArgs, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return v6.E_2.a;
    }
}
