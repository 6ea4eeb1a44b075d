/*
 * Zero-argument action whose kind picks one change to a BankTransactionService. The change clears
 * the selected row, sets the type filter, or writes to the categoryFilter or searchQuery holders.
 * Each call makes exactly one such change and returns Unit.
 */
package app.finance.ui3;

import app.finance.viewmodel.BankTransactionService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterSelectAction implements Function0 {
    /**
     * 0 selects no row, and 1 and 6 both set "Review". 3, 4 and 5 set "All", "Income" and
     * "Expenses". 2 writes "all" to categoryFilter, and any other value, negative ones included,
     * writes an empty string to searchQuery.
     */
    public final int kind;
    public final BankTransactionService viewModel;

    public FilterSelectAction(BankTransactionService viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.selectRow(null);
                return Unit.INSTANCE;
            case 1:
                viewModel.setTypeFilter("Review");
                return Unit.INSTANCE;
            case 2:
                {
                    BankTransactionService model = viewModel;
                    model.getClass();
                    X6.O_2 categoryFilter = model.categoryFilter;
                    categoryFilter.getClass();
                    // Lowercase "all" goes to categoryFilter, unlike the capitalised "All" passed
                    // to setTypeFilter for kind 3.
                    categoryFilter.j(null, "all");
                    return Unit.INSTANCE;
                }
            case 3:
                viewModel.setTypeFilter("All");
                return Unit.INSTANCE;
            case 4:
                viewModel.setTypeFilter("Income");
                return Unit.INSTANCE;
            case 5:
                viewModel.setTypeFilter("Expenses");
                return Unit.INSTANCE;
            case 6:
                viewModel.setTypeFilter("Review");
                return Unit.INSTANCE;
            default:
                {
                    BankTransactionService model = viewModel;
                    model.getClass();
                    X6.O_2 searchQuery = model.searchQuery;
                    searchQuery.getClass();
                    // An empty string, not null, is written as the new search value.
                    searchQuery.j(null, "");
                    return Unit.INSTANCE;
                }
        }
    }
}
