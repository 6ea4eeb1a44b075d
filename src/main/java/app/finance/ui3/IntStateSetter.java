package app.finance.ui3;

/**
 * Sets the page index from an Integer argument. Variants 0 to 4 go through the shared
 * FinanceScreenKt helper, and any other variant writes the int state directly.
 */
public final class IntStateSetter implements J6.c_2 {
    public final int variant;
    public final v0.Y_2 $pageIndex$delegate;

    public IntStateSetter(v0.Y_2 mutableIntState, int variant) {
        this.variant = variant;
        this.$pageIndex$delegate = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentVariant = this.variant;
        // A null argument throws NullPointerException when unboxed, and a non-Integer argument
        // throws ClassCastException.
        int iIntValue = (Integer) obj;
        switch (currentVariant) {
            case 0:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return v6.E_2.a;
            case 1:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return v6.E_2.a;
            case 2:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return v6.E_2.a;
            case 3:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return v6.E_2.a;
            case 4:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return v6.E_2.a;
            default:
                this.$pageIndex$delegate.i(iIntValue);
                return v6.E_2.a;
        }
    }
}
