/*
 * Defers a call to WithdrawalScreensKt.listScreen until invoke supplies the first argument. The
 * call gets a stored repository, enabled flag, reference, label, callback and mode. All three
 * variants make the same call, so the variant does not change the outcome.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;

public final class ShowFinanceDialog implements J6.e_2 {
    public final int variant;
    public final FinanceApi repository;
    /**
     * Passed unchanged as the second argument to listScreen.
     */
    public final boolean enabled;
    public final String reference;
    public final String label;
    public final J6.a_2 onDone;
    /**
     * Set from the constructor's i2 and passed as listScreen's last argument.
     */
    public final int mode;

    /**
     * i3 becomes the variant and i2 the mode; reference and label arrive as str and str2 in that
     * order.
     */
    public ShowFinanceDialog(FinanceApi financeApi, boolean z, String str, String str2, J6.a_2 actionCallback, int i, int i2, int i3) {
        this.variant = i3;
        this.repository = financeApi;
        this.enabled = z;
        this.reference = str;
        this.label = str2;
        this.onDone = actionCallback;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The same fixed 24625 goes to a0 in every branch, independent of mode or any
                // stored value.
                int updateChangedFlags = v0.d_2.a0(24625);
                J6.a_2 actionCallback = this.onDone;
                int i = this.mode;
                WithdrawalScreensKt.listScreen(this.repository, this.enabled, this.reference, this.label, actionCallback, composer, updateChangedFlags, i);
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.a0(24625);
                J6.a_2 actionCallback2 = this.onDone;
                int i2 = this.mode;
                WithdrawalScreensKt.listScreen(this.repository, this.enabled, this.reference, this.label, actionCallback2, composer2, updateChangedFlags2, i2);
                return v6.E_2.a;
            // Any variant besides 0 and 1 lands here and behaves identically.
            default:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = v0.d_2.a0(24625);
                J6.a_2 actionCallback3 = this.onDone;
                int i3 = this.mode;
                WithdrawalScreensKt.listScreen(this.repository, this.enabled, this.reference, this.label, actionCallback3, composer3, updateChangedFlags3, i3);
                return v6.E_2.a;
        }
    }
}
