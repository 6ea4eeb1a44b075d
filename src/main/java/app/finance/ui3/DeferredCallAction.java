package app.finance.ui3;

import app.finance.viewmodel.BankTransactionService;

/**
 * No-argument action that changes the view model to the stored year. Every variant, including
 * values outside 0 to 2, does the same thing.
 */
public final class DeferredCallAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BankTransactionService viewModel;
    public final int year;

    /**
     * Parameter order differs from field order: i is the year and i2 is the variant.
     */
    public DeferredCallAction(BankTransactionService financeViewModel3, int i, int i2) {
        this.variant = i2;
        this.viewModel = financeViewModel3;
        this.year = i;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
            case 1:
            case 2:
                this.viewModel.changeYear(this.year);
                return unit;
            default:
                this.viewModel.changeYear(this.year);
                return unit;
        }
    }
}
