/*
 * Writes its stored index into a shared MutableIntState every time it is invoked and returns Unit.
 * Repeated calls change nothing further: an instance built with index 2 leaves the state at 2
 * however often it runs.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class IndexedSelectAction implements Function0 {
    public final int variant;
    public final int index;
    public final MutableIntState selection;

    public IndexedSelectAction(int index, MutableIntState selection, int variant) {
        this.variant = variant;
        this.index = index;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        // All three variant branches make the same call with index on selection, so the id never
        // changes behaviour.
        switch (this.variant) {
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
