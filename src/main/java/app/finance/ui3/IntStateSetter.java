/*
 * Acts as a one-argument callback that writes an incoming Integer into an androidx
 * MutableIntState. Variants 0 to 4 route the write through FinanceScreenKt.setPageIndex$lambda$35,
 * while any other variant calls i on the state directly.
 */
package app.finance.ui3;

public final class IntStateSetter implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final androidx.compose.runtime.MutableIntState $pageIndex$delegate;

    public IntStateSetter(androidx.compose.runtime.MutableIntState mutableIntState, int variant) {
        this.variant = variant;
        this.$pageIndex$delegate = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentVariant = this.variant;
        // The argument is cast to Integer and unboxed, so a null or non-Integer argument throws
        // before any branch runs. For example, invoke(3) with variant 2 passes the state and 3 to
        // setPageIndex$lambda$35.
        int iIntValue = (Integer) obj;
        switch (currentVariant) {
            case 0:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return kotlin.Unit.INSTANCE;
            case 2:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return kotlin.Unit.INSTANCE;
            case 3:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return kotlin.Unit.INSTANCE;
            case 4:
                FinanceScreenKt.setPageIndex$lambda$35(this.$pageIndex$delegate, iIntValue);
                return kotlin.Unit.INSTANCE;
            default:
                this.$pageIndex$delegate.i(iIntValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
