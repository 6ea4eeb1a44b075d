package app.finance.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.finance.update.LedgerRepository;
import ledger.LedgerUpdate;
import app.finance.model.RecurringRecord;

/**
 * Records a due recurring item in the ledger. Both kinds build the update from the same
 * item and date; they differ only in which {@link LedgerUpdate} constructor is used.
 */
public final class TransferAction implements Function0 {
    public final int kind;
    public final LedgerRepository model;
    public final DueRow request;

    /**
     * The argument order differs from the field order. Kind 0 selects the date-first LedgerUpdate;
     * every other value selects the item-first one.
     */
    public TransferAction(LedgerRepository ledgerRepository, DueRow dueRow, int kind) {
        this.kind = kind;
        this.model = ledgerRepository;
        this.request = dueRow;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit, as Function0 callers expect.
        switch (this.kind) {
            case 0:
                DueRow dueRow = this.request;
                RecurringRecord recurringRecord = dueRow.item;
                LedgerRepository ledgerRepository = this.model;
                // Date first, then item.
                ledgerRepository.update(new LedgerUpdate(dueRow.date, recurringRecord));
                return Unit.INSTANCE;
            default:
                DueRow dueRow2 = this.request;
                RecurringRecord recurringRecord2 = dueRow2.item;
                LedgerRepository ledgerRepository2 = this.model;
                // Item first, then date. Negative kinds and kinds above 0 all land here.
                ledgerRepository2.update(new LedgerUpdate(recurringRecord2, dueRow2.date));
                return Unit.INSTANCE;
        }
    }
}
