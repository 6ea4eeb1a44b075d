/*
 * Reads the budget line form's state holders, normalises the values and hands one ApLinePayload to
 * onSave on each invocation. Title, category and note are trimmed. Reference and remarks become
 * null when empty, and the amount text is passed as typed. The sub-unit id comes from the selected
 * sub-unit when it has one and from the fallback state otherwise.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.ministry.model.ApBudgetTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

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

    public BudgetLineSaveAction(Function1 onSave, int lineType, Long amountCents, ApBudgetTab.SubUnit subUnit, MutableState titleState, MutableState categoryState, MutableState noteState, MutableState amountState, MutableState referenceState, MutableState fallbackSubUnitIdState, MutableState remarksState) {
        this.onSave = onSave;
        this.lineType = lineType;
        this.amountCents = amountCents;
        this.subUnit = subUnit;
        this.titleState = titleState;
        this.categoryState = categoryState;
        this.noteState = noteState;
        this.amountState = amountState;
        this.referenceState = referenceState;
        this.fallbackSubUnitIdState = fallbackSubUnitIdState;
        this.remarksState = remarksState;
    }

    @Override
    public final java.lang.Object invoke() {
        // Each text state read here and below must hold a non-null String, because its value is
        // cast and then trimmed or measured.
        java.lang.String title = StringsKt.trim((java.lang.String) this.titleState.getValue()).toString();
        java.lang.String category = StringsKt.trim((java.lang.String) this.categoryState.getValue()).toString();
        java.lang.String note = StringsKt.trim((java.lang.String) this.noteState.getValue()).toString();
        java.lang.Long l = this.amountCents;
        // A null amountCents is sent as 0, so an unset amount and a zero amount look the same in
        // the payload.
        long longValue = l != null ? l.longValue() : 0L;
        java.lang.String amountText = (java.lang.String) this.amountState.getValue();
        java.lang.String reference = (java.lang.String) this.referenceState.getValue();
        // Only the empty string maps to null. A reference made of spaces is kept, because this
        // value is not trimmed.
        java.lang.String referenceOrNull = reference.length() == 0 ? null : reference;
        ApBudgetTab.SubUnit subUnit = this.subUnit;
        java.lang.String id = subUnit != null ? subUnit.getId() : null;
        // The fallback is used when no sub-unit is selected or its id is null. For example, a null
        // subUnit with fallback "" gives a null id, and with fallback "u1" it gives "u1".
        if (id == null) {
            id = (java.lang.String) this.fallbackSubUnitIdState.getValue();
            if (id.length() == 0) {
                id = null;
            }
        }
        java.lang.String remarks = (java.lang.String) this.remarksState.getValue();
        // Remarks follow the same empty-to-null rule as the reference.
        this.onSave.invoke(new com.melvaza.churchos.ministry.model.ApLinePayload(title, category, note, this.lineType, longValue, amountText, referenceOrNull, id, remarks.length() == 0 ? null : remarks));
        return kotlin.Unit.INSTANCE;
    }
}
