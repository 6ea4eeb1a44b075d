/*
 * Runs one of two state updates chosen by $$kinds. Kinds 0 and 1 and every value outside 0 to 5
 * set the held state to null, then call n0.a_2.r on the index with 1. Kinds 2 to 5 read the held
 * state as a List and pass (index.h() + 1) modulo its size to index.i. An instance of the first
 * group needs a nullable state, and one of the second a non-null List.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleCarouselAction implements Function0 {
    public final int $$kinds;
    public final androidx.compose.runtime.MutableIntState index;
    public final MutableState state;

    public ToggleCarouselAction(MutableState mutableState, androidx.compose.runtime.MutableIntState mutableIntState, int i10) {
        this.$$kinds = i10;
        this.state = mutableState;
        this.index = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kinds) {
            case 0:
                // The state is cleared before the index call, in the same order for kinds 0, 1 and
                // the default.
                this.state.setValue(null);
                n0.a_2.r(this.index, 1);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                n0.a_2.r(this.index, 1);
                return Unit.INSTANCE;
            case 2:
                // The isEmpty check comes first because the modulo would throw ArithmeticException
                // on an empty list. With h() at 4 and five items, i receives (4 + 1) % 5 = 0. A
                // null value here would throw NullPointerException.
                if (!((List) this.state.getValue()).isEmpty()) {
                    this.index.i((this.index.h() + 1) % ((List) this.state.getValue()).size());
                }
                return Unit.INSTANCE;
            case 3:
                if (!((List) this.state.getValue()).isEmpty()) {
                    this.index.i((this.index.h() + 1) % ((List) this.state.getValue()).size());
                }
                return Unit.INSTANCE;
            case 4:
                if (!((List) this.state.getValue()).isEmpty()) {
                    this.index.i((this.index.h() + 1) % ((List) this.state.getValue()).size());
                }
                return Unit.INSTANCE;
            case 5:
                if (!((List) this.state.getValue()).isEmpty()) {
                    this.index.i((this.index.h() + 1) % ((List) this.state.getValue()).size());
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 5 takes this clearing path.
                this.state.setValue(null);
                n0.a_2.r(this.index, 1);
                return Unit.INSTANCE;
        }
    }
}
