/*
 * Submit action over four MutableStates and a three-argument callback. Kind 0 sets the first state
 * to TRUE, clears the second, and passes the third and fourth strings plus a ScreenStateUpdater
 * bound to the first two states to the callback. Any other kind takes a text from the first state,
 * or from the trimmed second when the first is blank. It submits that text with a count parsed
 * from the third state and an optional fourth value.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class SubmitFormAction implements Function0 {
    public final int kind;
    public final Function3 onSubmit;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final MutableState fourth;

    public SubmitFormAction(Function3 function3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.onSubmit = function3;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.fourth = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.first.setValue(Boolean.TRUE);
                // Both states are set before the callback runs, and the updater receives the same
                // two states.
                this.second.setValue(null);
                this.onSubmit.invoke((String) this.third.getValue(), (String) this.fourth.getValue(), new ScreenStateUpdater(0, this.first, this.second));
                return Unit.INSTANCE;
            default:
                String str = (String) this.first.getValue();
                // Falls back to the trimmed second value when the first is blank.
                if (StringsKt.isBlank(str)) {
                    str = StringsKt.trim((String) this.second.getValue()).toString();
                }
                // If both candidates are blank, nothing is submitted and the callback is not
                // called. A blank first value that is not chosen is never trimmed.
                if (!StringsKt.isBlank(str)) {
                    Integer r = StringsKt.toIntOrNull((String) this.third.getValue());
                    // A missing or non-numeric third value counts as 1. For example, "" or "2x"
                    // gives 1, and "3" gives 3.
                    int intValue = r != null ? r.intValue() : 1;
                    String str2 = (String) this.fourth.getValue();
                    // A blank fourth value is sent as null rather than as an empty or
                    // whitespace-only string.
                    if (StringsKt.isBlank(str2)) {
                        str2 = null;
                    }
                    this.onSubmit.invoke(str, Integer.valueOf(intValue), str2);
                }
                return Unit.INSTANCE;
        }
    }
}
