package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class IndexedSelectAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final int index;
    public final MutableIntState selection;

    public /* synthetic */ IndexedSelectAction(int index, MutableIntState selection, int classId) {
        this.$r8$classId = classId;
        this.index = index;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        // All three classId branches make the same call with index on selection, so the id never
        // changes behaviour.
        switch (this.$r8$classId) {
            case 0:
                this.selection.setIntValue(this.index);
                return Unit.INSTANCE;
            case 1:
                this.selection.setIntValue(this.index);
                return Unit.INSTANCE;
            default:
                this.selection.setIntValue(this.index);
                return Unit.INSTANCE;
        }
    }
}
