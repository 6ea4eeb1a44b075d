/*
 * Turns budget line form state into a payload and passes it to one of two optional callbacks. It
 * sends an update payload when isUpdate is true, and otherwise a create payload tied to accountId.
 * The text fields are read from MutableState when invoke runs, so the latest typed values are
 * sent.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload;
import com.melvaza.churchos.finance.model.UpdateBudgetLinePayload;
import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BudgetLineSubmitAction implements Function0 {
    public final boolean isUpdate;

    public BudgetLineSubmitAction(boolean isUpdate, Function1 onUpdate, Double amount, Function1 onCreate, int accountId, MutableState nameState, MutableState noteState, MutableState codeState) {
        this.isUpdate = isUpdate;
        this.onUpdate = onUpdate;
        this.amount = amount;
        this.onCreate = onCreate;
        this.accountId = accountId;
        this.nameState = nameState;
        this.noteState = noteState;
        this.codeState = codeState;
    }

    public final Function1 onUpdate;
    public final Double amount;
    public final Function1 onCreate;
    public final int accountId;
    public final MutableState nameState;
    public final MutableState noteState;
    public final MutableState codeState;

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // If the chosen callback is null, nothing happens and no payload is built.
        if (this.isUpdate) {
            Function1 onUpdate = this.onUpdate;
            if (onUpdate != null) {
                // Only the trimmed name and the amount go into the update, and the amount may stay
                // null; the other four fields are null.
                onUpdate.invoke(new UpdateBudgetLinePayload(StringUtils.trim((String) this.nameState.getValue()).toString(), this.amount, null, null, null, null));
            }
        } else {
            Function1 onCreate = this.onCreate;
            if (onCreate != null) {
                String name = StringUtils.trim((String) this.nameState.getValue()).toString();
                Double amount = this.amount;
                // A missing amount becomes 0.0 for create: a null amount gives amountValue 0.0,
                // while 12.5 passes through as 12.5.
                double amountValue = 0.0d;
                if (amount != null) {
                    amountValue = amount.doubleValue();
                }
                String note = StringUtils.trim((String) this.noteState.getValue()).toString();
                // Whitespace-only input trims to length 0 and is sent as null rather than as text;
                // the code field below follows the same rule.
                if (note.length() <= 0) {
                    note = null;
                }
                String code = StringUtils.trim((String) this.codeState.getValue()).toString();
                if (code.length() <= 0) {
                    code = null;
                }
                onCreate.invoke(new CreateBudgetLinePayload(this.accountId, name, amountValue, null, note, code, null, null, null));
            }
        }
        return Unit.INSTANCE;
    }
}
