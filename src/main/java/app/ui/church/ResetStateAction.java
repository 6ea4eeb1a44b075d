/*
 * Writes a fixed pair of values, chosen by kind from 0 to 28 or the default, into two Compose
 * states. The constructor stores its second argument as flag and its third as message, so flag is
 * the first state each case writes. Because both states are raw MutableState, the value types
 * differ by kind: some cases put Booleans in flag, others strings or null, and the caller must
 * hand over states that match the kind it uses.
 */
package app.ui.church;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ministry.ui.DepartmentLedgerUi;
import ministry.ui.RequestScreensKt;
import ministry.ui.StateFlags;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState message;
    public final MutableState flag;

    /**
     * Note the swap: the first state argument goes to flag and the second to message.
     */
    public ResetStateAction(int i, MutableState mutableState, MutableState mutableState2) {
        this.kind = i;
        this.flag = mutableState;
        this.message = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.flag;
        MutableState mutableState2 = this.message;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 are opposites: 0 sets flag TRUE and message null, 1 sets flag
                // FALSE and message to an empty string.
                mutableState.setValue(Boolean.TRUE);
                mutableState2.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                mutableState2.setValue("");
                return unit;
            case 2:
                mutableState.setValue(null);
                // Kinds 2 and 5 null the flag and write true into message through
                // StateFlags.setFlag rather than setValue; kinds 3 and 4 write false into flag the
                // same way and null the message.
                StateFlags.setFlag(mutableState2, true);
                return unit;
            case 3:
                StateFlags.setFlag(mutableState, false);
                mutableState2.setValue(null);
                return unit;
            case 4:
                StateFlags.setFlag(mutableState, false);
                mutableState2.setValue(null);
                return unit;
            case 5:
                mutableState.setValue(null);
                StateFlags.setFlag(mutableState2, true);
                return unit;
            case 6:
                // Kinds 6 to 10 all set flag to an empty string and message to false.
                mutableState.setValue("");
                mutableState2.setValue(false);
                return unit;
            case 7:
                // Reading the static field makes sure DepartmentLedgerUi is initialized; the
                // writes that follow match kinds 6, 8, 9 and 10.
                List list = DepartmentLedgerUi.cashTransactionTypes;
                mutableState.setValue("");
                mutableState2.setValue(false);
                return unit;
            case 8:
                mutableState.setValue("");
                mutableState2.setValue(false);
                return unit;
            case 9:
                mutableState.setValue("");
                mutableState2.setValue(false);
                return unit;
            case 10:
                mutableState.setValue("");
                mutableState2.setValue(false);
                return unit;
            case 11:
                mutableState.setValue("");
                // Kinds 11 to 13 and 16 to 18 pair an empty flag with a decision word, but the two
                // ranges list the words in different order: 11 is approve while 16 is reject, 12
                // is reject while 17 is approve, and 13 and 18 are both return.
                mutableState2.setValue("approve");
                return unit;
            case 12:
                mutableState.setValue("");
                mutableState2.setValue("reject");
                return unit;
            case 13:
                mutableState.setValue("");
                mutableState2.setValue("return");
                return unit;
            case 14:
                // Kinds 14 and 15 write false to message only when RequestScreensKt.readStateFlag
                // reads false from flag; when it reads true, neither state changes.
                if (!RequestScreensKt.readStateFlag(mutableState)) {
                    mutableState2.setValue(false);
                    return unit;
                }
                return unit;
            case 15:
                if (!RequestScreensKt.readStateFlag(mutableState)) {
                    mutableState2.setValue(false);
                    return unit;
                }
                return unit;
            case 16:
                mutableState.setValue("");
                mutableState2.setValue("reject");
                return unit;
            case 17:
                mutableState.setValue("");
                mutableState2.setValue("approve");
                return unit;
            case 18:
                mutableState.setValue("");
                mutableState2.setValue("return");
                return unit;
            case 19:
                // Same guard as kinds 14 and 15, but the read goes through
                // RequestScreensKt.readBooleanStateValue.
                if (!RequestScreensKt.readBooleanStateValue(mutableState)) {
                    mutableState2.setValue(false);
                    return unit;
                }
                return unit;
            case 20:
                // Kinds 20 to 28 null the flag and set message to an empty string, except kind 22.
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 21:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 22:
                // Kind 22 is the one case in 20 to 28 that writes false, not null, into flag.
                mutableState.setValue(false);
                mutableState2.setValue("");
                return unit;
            case 23:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 24:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 25:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 26:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 27:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            case 28:
                mutableState.setValue(null);
                mutableState2.setValue("");
                return unit;
            default:
                // Any kind outside 0 to 28, negatives included, lands here and nulls flag while
                // setting message to false.
                mutableState.setValue(null);
                mutableState2.setValue(false);
                return unit;
        }
    }
}
