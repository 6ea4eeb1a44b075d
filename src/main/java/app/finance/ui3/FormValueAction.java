/*
 * Builds a no-argument action that reads two Compose states and passes their values to a
 * two-argument callback. A variant fixed at construction chooses how the values are cleaned first.
 * Most variants differ only in whether each string is trimmed and whether a blank second value
 * becomes null. Variant 1 instead writes one state and passes the other on wrapped in a
 * StateCallback. The states are read at invoke time, not at construction, so each call sees the
 * current values.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class FormValueAction implements Function0 {
    public final int $variant;
    public final Function2 notesLabel;
    public final MutableState $channelState;
    public final MutableState $notesValue;

    public FormValueAction(Function2 function2, MutableState mutableState, MutableState mutableState2, int i) {
        this.$variant = i;
        this.notesLabel = function2;
        this.$channelState = mutableState;
        this.$notesValue = mutableState2;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.$variant) {
            // The notes value is trimmed, and a blank result becomes null: "  hi " is passed as
            // "hi" and "   " as null. The first value is passed untrimmed.
            case 0:
                String str = (String) this.$channelState.getValue();
                String strTrim = StringsKt.trim((String) this.$notesValue.getValue()).toString();
                if (StringsKt.isBlank(strTrim)) {
                    strTrim = null;
                }
                this.notesLabel.invoke(str, strTrim);
                return Unit.INSTANCE;
            case 1:
                // Sets the first state to false before the callback runs. The callback then
                // receives TRUE and a StateCallback of kind 7 over the second state.
                MutableState mutableState = this.$channelState;
                mutableState.setValue(Boolean.FALSE);
                Boolean bool = Boolean.TRUE;
                MutableState mutableState2 = this.$notesValue;
                StateCallback stateCallback = new StateCallback(7, mutableState2);
                this.notesLabel.invoke(bool, stateCallback);
                return Unit.INSTANCE;
            case 2:
                // Only the first value is trimmed in this variant; the second is passed as read.
                String strTrim2 = StringsKt.trim((String) this.$channelState.getValue()).toString();
                String str2 = (String) this.$notesValue.getValue();
                this.notesLabel.invoke(strTrim2, str2);
                return Unit.INSTANCE;
            case 3:
                String str3 = (String) this.$channelState.getValue();
                String str4 = (String) this.$notesValue.getValue();
                this.notesLabel.invoke(str3, str4);
                return Unit.INSTANCE;
            case 4:
                String strTrim3 = StringsKt.trim((String) this.$channelState.getValue()).toString();
                String strTrim4 = StringsKt.trim((String) this.$notesValue.getValue()).toString();
                this.notesLabel.invoke(strTrim3, strTrim4);
                return Unit.INSTANCE;
            case 5:
                String str5 = (String) this.$channelState.getValue();
                // The callback is skipped when the first value is null, so in this variant it
                // never receives a null first argument.
                if (str5 != null) {
                    this.notesLabel.invoke(str5, (String) this.$notesValue.getValue());
                }
                return Unit.INSTANCE;
            case 6:
                String str6 = (String) this.$channelState.getValue();
                String strTrim5 = StringsKt.trim((String) this.$notesValue.getValue()).toString();
                this.notesLabel.invoke(str6, strTrim5);
                return Unit.INSTANCE;
            default:
                String str7 = (String) this.$channelState.getValue();
                String str8 = (String) this.$notesValue.getValue();
                // Unlike variant 0, the second value is not trimmed: "  hi " is passed as is, and
                // only an all-blank value becomes null.
                if (StringsKt.isBlank(str8)) {
                    str8 = null;
                }
                this.notesLabel.invoke(str7, str8);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the variant to 5. The first state comes before the callback in the argument list.
     */
    public FormValueAction(MutableState mutableState, Function2 function2, MutableState mutableState2) {
        this.$variant = 5;
        this.$channelState = mutableState;
        this.notesLabel = function2;
        this.$notesValue = mutableState2;
    }
}
