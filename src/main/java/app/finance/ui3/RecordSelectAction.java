/*
 * Updates the selection state for one StewardshipRecord when invoked. Id 0 stores the record
 * itself as the single selected value. Any other id treats the state as a Set of record ids and
 * replaces it with the result of StewardshipScreens.toggleInSet for this record's id.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.StewardshipRecord;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import v0.U_2;

public final class RecordSelectAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final StewardshipRecord stewardshipRecord;
    public final U_2 selectionState;

    public /* synthetic */ RecordSelectAction(StewardshipRecord stewardshipRecord, U_2 selectionState, int classId) {
        this.$r8$classId = classId;
        this.stewardshipRecord = stewardshipRecord;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.selectionState.setValue(this.stewardshipRecord);
                return Unit.INSTANCE;
            default:
                U_2 mutableState = this.selectionState;
                // A value that is not a Set makes this cast throw ClassCastException. The set
                // returned by toggleInSet is written back as the state's new value.
                Set selected = (Set) mutableState.getValue();
                mutableState.setValue(StewardshipScreens.toggleInSet(this.stewardshipRecord.getId(), selected));
                return Unit.INSTANCE;
        }
    }
}
