/*
 * Groups three actions over one transaction row, selected by kind. Kind 0 saves the row through
 * KeepOfferingCoroutine, but only if the service allows edits. Kind 1 calls updateTransactions
 * with a set built from the row's original id. Any other kind clears the current selection and
 * puts the row into resultState.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.BankTransactionRow;

import app.finance.viewmodel.BankTransactionService;
import app.finance.viewmodel.KeepOfferingCoroutine;
import java.util.Set;

public final class BankTransactionEditAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final BankTransactionService viewModel;
    public final BankTransactionRow row;
    public final androidx.compose.runtime.MutableState resultState;

    public BankTransactionEditAction(BankTransactionService viewModel, BankTransactionRow row, androidx.compose.runtime.MutableState resultState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.row = row;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState resultCallback = this.resultState;
                BankTransactionService viewModel = this.viewModel;
                TextInputUpdate callback = new TextInputUpdate(viewModel, resultCallback, 1);
                BankTransactionRow row = this.row;
                // If canEdit is false, the callback is told FALSE with a message straight away,
                // and no job is started.
                if (!viewModel.canEdit) {
                    callback.invoke(Boolean.FALSE, "You don't have permission to edit transactions.");
                    return kotlin.Unit.INSTANCE;
                }
                // The scope comes from androidx.lifecycle.N_2.k applied to the service. The job
                // gets the same callback, so success and failure reach resultState the same way as
                // the permission refusal does.
                U6.y_2.q(androidx.lifecycle.N_2.k(viewModel), null, new KeepOfferingCoroutine(viewModel, callback, row, null), 3);
                return kotlin.Unit.INSTANCE;
            case 1:
                Set ids = q3.c7_2.a(this.row.getOriginalId());
                androidx.compose.runtime.MutableState girlStates = this.resultState;
                BankTransactionService viewModel2 = this.viewModel;
                // The callback here is built with 0 as its last argument, while the save branch
                // uses 1. The variable name comes from the code as written.
                viewModel2.updateTransactions(ids, new TextInputUpdate(viewModel2, girlStates, 0));
                return kotlin.Unit.INSTANCE;
            default:
                // Selection is cleared first, and only then is resultState set, so a reader of
                // resultState sees the row after the selection has gone.
                this.viewModel.selectRow(null);
                this.resultState.setValue(this.row);
                return kotlin.Unit.INSTANCE;
        }
    }
}
