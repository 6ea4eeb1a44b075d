/*
 * Replays one of three row composables for one record when invoked with a Composer, chosen by
 * kind. Kind 0 draws a ReconciliationLedgerEntry through LedgerEntryRow, kind 1 draws a String
 * field through FieldRow, and any other value draws a CareRequestRecord through careRequestItem.
 * The two booleans are passed in the same order to each call, while item and onRecord are cast per
 * branch. Every branch passes the constant 1 to updateChangedFlags instead of a stored value.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.ReconciliationScreenKt;
import app.ui.church.CareRequestScreensKt;
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry;
import com.melvaza.churchos.membership.model.CareRequestRecord;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecordAction implements Function2 {
    public final int kind;

    public final boolean canDelete;
    public final boolean showsCount;
    /**
     * Holds a ReconciliationLedgerEntry for kind 0, a String for kind 1 and a CareRequestRecord
     * otherwise.
     */
    public final Object item;

    /**
     * Holds a Function0 for kind 0 and a Function1 for the other kinds.
     */
    public final Function onRecord;
    /**
     * kind comes from the last parameter i, so item and onRecord must suit the branch it selects.
     */
    public RecordAction(Object activeDays, boolean canDelete, boolean showsCount, Function onRecord, int flags, int i) {
        this.kind = i;
        this.item = activeDays;
        this.canDelete = canDelete;
        this.showsCount = showsCount;
        this.onRecord = onRecord;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
                final ReconciliationLedgerEntry ledgerEntry = (ReconciliationLedgerEntry) this.item;
                final boolean entrySelected = this.showsCount;
                final Function0 onDelete = (Function0) this.onRecord;
                ReconciliationScreenKt.LedgerEntryRow(ledgerEntry,this.canDelete,entrySelected,onDelete,$composer,$changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
                final boolean compact = this.showsCount;
                final Function1 onRefresh = (Function1) this.onRecord;
                FinanceReportScreens.FieldRow((String) this.item,this.canDelete,compact,onRefresh,$composer,$changed);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
                final boolean edit = this.showsCount;
                final Function1 onResult = (Function1) this.onRecord;
                CareRequestScreensKt.careRequestItem((CareRequestRecord) this.item,this.canDelete,edit,onResult,$composer,$changed);
                return Unit.INSTANCE;
            }
        }
    }
}
