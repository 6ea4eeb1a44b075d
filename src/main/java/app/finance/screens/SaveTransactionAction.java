/*
 * Save action for a transaction form. When run, it reads the form's current values from its
 * MutableState holders, builds an updated PFEntry and hands it to onSave, then calls onDone. It
 * does nothing unless a transaction id is present and shouldSave is true. The holders are read at
 * invoke time, not at construction, so the saved entry reflects the latest edits.
 */
package app.finance.screens;

import functions.ActionCallback;
import functions.Function1;
import kotlin.Unit;
import app.finance.model.PFEntry;
import app.finance.model.TransactionKind;
import runtime.MutableState;
import text.StringsKt;

public final class SaveTransactionAction implements ActionCallback {
    public final MutableState accountIdState$delegate;
    public final MutableState amountState$delegate;
    public final MutableState categoryState$delegate;
    public final MutableState fromState$delegate;
    /**
     * When false, the note holder is ignored. The original entry's note is kept instead, or null
     * when there is no original.
     */
    public final boolean hasNote;
    public final MutableState labelState$delegate;
    public final PFEntry original;
    public final Function1 onSave;
    public final ActionCallback onDone;
    public final MutableState noteState$delegate;
    public final boolean shouldSave;
    public final MutableState toState$delegate;
    public final Long transactionId;
    public final MutableState typeState$delegate;

    public SaveTransactionAction(Long transactionId, boolean shouldSave, PFEntry original, boolean hasNote, Function1 onSave, ActionCallback onDone, MutableState accountIdState, MutableState typeState, MutableState labelState, MutableState fromState, MutableState amountState, MutableState noteState, MutableState toState, MutableState categoryState) {
        this.transactionId = transactionId;
        this.shouldSave = shouldSave;
        this.original = original;
        this.hasNote = hasNote;
        this.onSave = onSave;
        this.onDone = onDone;
        this.accountIdState$delegate = accountIdState;
        this.typeState$delegate = typeState;
        this.labelState$delegate = labelState;
        this.fromState$delegate = fromState;
        this.amountState$delegate = amountState;
        this.noteState$delegate = noteState;
        this.toState$delegate = toState;
        this.categoryState$delegate = categoryState;
    }

    @Override
    public final Object invoke() {
        PFEntry pFEntry;
        Long l = this.transactionId;
        // A null id or a false shouldSave returns Unit without calling either callback.
        if (l != null) {
            long longValue = l.longValue();
            if (this.shouldSave) {
                PFEntry pFEntry2 = this.original;
                // Without an original, a fresh PFEntry is built from the account id, the kind's
                // name, the id and the label, and serves as the base for the copy below. With an
                // original, the copy starts from it.
                if (pFEntry2 == null) {
                    // The last number is the mask of constructor parameters left at their defaults.
                    pFEntry = new PFEntry(((Number) this.accountIdState$delegate.getValue()).longValue(), ((TransactionKind) this.typeState$delegate.getValue()).name(), longValue, (String) this.labelState$delegate.getValue(), null, null, null, null, null, null, 16353);
                } else {
                    pFEntry = pFEntry2;
                }
                // The kind decides which fields are saved. For TRANSFER, the label is forced to
                // "Transfer", from is null and to is kept. For other kinds, the form's label and
                // from are kept and to is null. The category survives only for EXPENSE. The amount
                // text is trimmed, so "  12.50 " is saved as "12.50". The kind holder must be
                // non-null, because .name() is called on it.
                this.onSave.invoke(PFEntry.copy(pFEntry, ((Number) this.accountIdState$delegate.getValue()).longValue(), ((TransactionKind) this.typeState$delegate.getValue()).name(), longValue, (TransactionKind) this.typeState$delegate.getValue() == TransactionKind.TRANSFER ? "Transfer" : (String) this.labelState$delegate.getValue(), (TransactionKind) this.typeState$delegate.getValue() == TransactionKind.TRANSFER ? null : (String) this.fromState$delegate.getValue(), StringsKt.trim((String) this.amountState$delegate.getValue()).toString(), this.hasNote ? (String) this.noteState$delegate.getValue() : this.original != null ? this.original.note : null, (TransactionKind) this.typeState$delegate.getValue() == TransactionKind.TRANSFER ? (String) this.toState$delegate.getValue() : null, (TransactionKind) this.typeState$delegate.getValue() == TransactionKind.EXPENSE ? (String) this.categoryState$delegate.getValue() : null, null, 0L, 15361));
                // Runs only after onSave has returned, so anything onDone closes sees the save
                // already handed off.
                this.onDone.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
