/*
 * Defers a year change. Invoking the action calls BankTransactionService.changeYear with the year
 * captured at construction.
 */
package app.finance.ui3;

import app.finance.viewmodel.BankTransactionService;

public final class DeferredCallAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BankTransactionService viewModel;
    public final int year;

    /**
     * Parameter order differs from field order: year comes before variant.
     */
    public DeferredCallAction(BankTransactionService viewModel, int year, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.year = year;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Every variant, including unexpected ones, makes the same call, so variant has no effect
        // on the result.
        switch (this.variant) {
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
