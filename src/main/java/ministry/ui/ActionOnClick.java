/*
 * Serves as a no-argument click callback that first sets a shared state to false and then runs a
 * confirm callback. The int mode chooses only which helper performs the write and whether a null
 * callback is tolerated. The caller owns both the state and the callback, and this object only
 * keeps references to them. Every branch returns kotlin.Unit.INSTANCE.
 */
package ministry.ui;

import app.finance.ui4.FeedComposablesKt;
import app.finance.ui4.FlagStateHelpers;

public final class ActionOnClick implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Modes 1, 2 and 3 check this for null before calling it; every other mode calls it
     * unconditionally, so a null there throws NullPointerException.
     */
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final androidx.compose.runtime.MutableState visibleState;
    /**
     * Selects the branch in invoke: 0, 6, 7, 8 and any unlisted value such as 14 or -1 write
     * Boolean.FALSE directly; 1 to 5 go through FlagStateHelpers.setFlag; 9 to 13 go through
     * FeedComposablesKt.updateBooleanState.
     */
    public final int mode;

    public ActionOnClick(final kotlin.jvm.functions.Function0 onConfirm, final androidx.compose.runtime.MutableState visibleState, final int mode) {
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
        this.mode = mode;
    }

    @Override
    public final kotlin.Unit invoke() {
        // In every branch the state is cleared before onConfirm runs, so the callback already sees
        // false; swapping the two steps would let it run while the state still holds its old
        // value.
        switch (this.mode) {
            case 0:
            case 6:
            case 7:
            case 8: {
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            // Copies the callback to a local and skips it when null, but still clears the flag;
            // for example, new ActionOnClick(null, state, 2) only sets the flag to false.
            case 1: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                final kotlin.jvm.functions.Function0 onConfirm = this.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                final kotlin.jvm.functions.Function0 onConfirm3 = this.onConfirm;
                if (onConfirm3 != null) {
                    onConfirm3.invoke();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                final kotlin.jvm.functions.Function0 onConfirm4 = this.onConfirm;
                if (onConfirm4 != null) {
                    onConfirm4.invoke();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                FlagStateHelpers.setFlag(this.visibleState, false);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 12:
            case 9: {
                FeedComposablesKt.updateBooleanState(this.visibleState, false);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
