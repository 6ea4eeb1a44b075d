package ministry.ui;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.ministry.model.ApBudgetTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Builds an ApLinePayload from the form's current state values and hands it to onSave on every
 * invoke.
 */
public final class BudgetLineSaveAction implements Function0 {
    public final Function1 onSave;
    public final int lineType;
    public final Long amountCents;
    public final ApBudgetTab.SubUnit subUnit;
    public final MutableState titleState;
    public final MutableState categoryState;
    public final MutableState noteState;
    public final MutableState amountState;
    public final MutableState referenceState;
    public final MutableState fallbackSubUnitIdState;
    public final MutableState remarksState;

    public BudgetLineSaveAction(Function1 valueCallback, int i, Long l, ApBudgetTab.SubUnit subUnit, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.onSave = valueCallback;
        this.lineType = i;
        this.amountCents = l;
        this.subUnit = subUnit;
        this.titleState = mutableState;
        this.categoryState = mutableState2;
        this.noteState = mutableState3;
        this.amountState = mutableState4;
        this.referenceState = mutableState5;
        this.fallbackSubUnitIdState = mutableState6;
        this.remarksState = mutableState7;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.String g0 = StringsKt.trim((java.lang.String) this.titleState.getValue()).toString();
        java.lang.String g02 = StringsKt.trim((java.lang.String) this.categoryState.getValue()).toString();
        java.lang.String g03 = StringsKt.trim((java.lang.String) this.noteState.getValue()).toString();
        java.lang.Long l = this.amountCents;
        // A null amountCents is sent as 0.
        long longValue = l != null ? l.longValue() : 0L;
        java.lang.String str = (java.lang.String) this.amountState.getValue();
        java.lang.String str2 = (java.lang.String) this.referenceState.getValue();
        // An empty reference is sent as null, not as an empty string.
        java.lang.String str3 = str2.length() == 0 ? null : str2;
        ApBudgetTab.SubUnit subUnit = this.subUnit;
        // The id is taken from subUnit when both it and its id are non-null. Otherwise it comes
        // from the fallback state, where an empty string becomes null.
        java.lang.String id = subUnit != null ? subUnit.getId() : null;
        if (id == null) {
            id = (java.lang.String) this.fallbackSubUnitIdState.getValue();
            if (id.length() == 0) {
                id = null;
            }
        }
        java.lang.String str4 = (java.lang.String) this.remarksState.getValue();
        // Remarks use the same empty-to-null rule as the reference. The raw amount text is passed
        // alongside the long amount, not in place of it.
        this.onSave.invoke(new com.melvaza.churchos.ministry.model.ApLinePayload(g0, g02, g03, this.lineType, longValue, str, str3, id, str4.length() == 0 ? null : str4));
        return kotlin.Unit.INSTANCE;
    }
}
