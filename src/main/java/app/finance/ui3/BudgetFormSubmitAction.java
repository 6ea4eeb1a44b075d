/*
 * Submit callback with two behaviours chosen by constructor. The form taking a Function4 (tag 0)
 * reads four MutableState strings, turns blank optional ones into null and hands them to the
 * Function4. The form starting with a boolean (tag 1) builds or reuses a BudgetCompare.Split and,
 * when one exists, sends an ApAmendPayload to a Function1. Under tag 1 subject holds a quantity
 * string, amountState a preset split, costState the Function1, noteState a cost string and
 * titleState the note state.
 */
package app.finance.ui3;

import com.melvaza.churchos.ministry.model.AnnualBudgetRules;
import com.melvaza.churchos.ministry.model.ApAmendPayload;
import com.melvaza.churchos.ministry.model.BudgetCompare;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class BudgetFormSubmitAction implements Function0 {
    public final int $id;
    public final Object amountState;
    public final Object costState;
    public final boolean flag;
    public final boolean flag2;
    public final Object noteState;
    public final Object subject;
    public final MutableState titleState;

    public BudgetFormSubmitAction(boolean flag, String str, BudgetCompare.Split split, Function1 function1, boolean flag2, String str2, MutableState mutableState) {
        this.$id = 1;
        this.flag = flag;
        this.subject = str;
        this.amountState = split;
        this.costState = function1;
        this.flag2 = flag2;
        this.noteState = str2;
        this.titleState = mutableState;
    }

    public BudgetFormSubmitAction(Function4<? super String, ? super String, ? super String, ? super String, Unit> function4, boolean flag, boolean flag2, MutableState<String> titleState, MutableState<String> amountState, MutableState<String> costState, MutableState<String> noteState) {
        this.$id = 0;
        this.subject = function4;
        this.flag = flag;
        this.flag2 = flag2;
        this.titleState = titleState;
        this.amountState = amountState;
        this.costState = costState;
        this.noteState = noteState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = null;
        if (this.$id != 0) {
            BudgetCompare.Split split;
            if (this.flag) {
                // Tag 1 with flag set: the quantity is the trimmed subject parsed as an int, so "
                // 3 " gives 3 while "3x" or "" gives null and nothing is sent.
                Integer parseNumber = StringsKt.toIntOrNull(StringsKt.trim((String) this.subject).toString());
                if (parseNumber != null) {
                    int quantity = parseNumber.intValue();
                    // The cost text is converted by AnnualBudgetRules.cents; a null result also
                    // abandons the split.
                    Number cents = AnnualBudgetRules.INSTANCE.cents((String) this.noteState);
                    if (cents != null) {
                        long longValue = cents.longValue();
                        split = new BudgetCompare.Split(quantity, longValue);
                    } else {
                        split = null;
                    }
                } else {
                    split = null;
                }
            } else {
                // With flag clear the preset split passed at construction is used as is, and it
                // may itself be null.
                split = (BudgetCompare.Split) this.amountState;
            }
            if (split != null) {
                int qty = split.getQuantity();
                long unitCostCents = split.getUnitCostCents();
                if (this.flag2) {
                    String note = StringsKt.trim((String) this.titleState.getValue()).toString();
                    // An empty trimmed note, or flag2 false, leaves the note null rather than "".
                    if (note.length() != 0) {
                        str = note;
                    }
                }
                ApAmendPayload payload = new ApAmendPayload(qty, unitCostCents, str);
                ((Function1) this.costState).invoke(payload);
            }
            return Unit.INSTANCE;
        }
        String str2 = (String) this.titleState.getValue();
        String str3;
        // The second value is kept only when flag is set and the text is not blank; "   " becomes
        // null.
        if (!this.flag || StringsKt.isBlank(str3 = (String) ((MutableState) this.amountState).getValue())) {
            str3 = null;
        }
        if (this.flag2) {
            String cost = (String) ((MutableState) this.costState).getValue();
            // The third value follows the same rule under flag2; the title and the fourth value
            // pass through unchanged, even when empty.
            if (!StringsKt.isBlank(cost)) {
                str = cost;
            }
        }
        String str4 = (String) ((MutableState) this.noteState).getValue();
        ((Function4) this.subject).invoke(str2, str3, str, str4);
        return Unit.INSTANCE;
    }
}
