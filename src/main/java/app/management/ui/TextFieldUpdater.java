/*
 * One-argument callback that applies a nullable String across four shared states, with index
 * choosing the rules. For index 0, flagState is always set to false. Then a null input sets
 * flagStateReset to false and empties textState, while a non-null input goes into valueState. For
 * any other index, a null input sets flagState to false, puts "" into flagStateReset and
 * textState, and clears valueState. A non-null input only updates valueState. flagStateReset
 * receives a Boolean for index 0 and a String otherwise, so its type depends on index.
 */
package app.management.ui;

public final class TextFieldUpdater implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState flagStateReset;
    public final androidx.compose.runtime.MutableState textState;
    public final androidx.compose.runtime.MutableState valueState;

    public TextFieldUpdater(int index, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState flagStateReset, androidx.compose.runtime.MutableState textState, androidx.compose.runtime.MutableState valueState) {
        this.index = index;
        this.flagState = flagState;
        this.flagStateReset = flagStateReset;
        this.textState = textState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                String str = (String) obj;
                this.flagState.setValue(Boolean.FALSE);
                // In this branch a null input leaves valueState unchanged and only resets the
                // other two states.
                if (str == null) {
                    this.flagStateReset.setValue(Boolean.FALSE);
                    this.textState.setValue("");
                } else {
                    this.valueState.setValue(str);
                }
                return kotlin.Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                androidx.compose.runtime.MutableState mutableState = this.valueState;
                if (str2 == null) {
                    this.flagState.setValue(Boolean.FALSE);
                    this.flagStateReset.setValue("");
                    this.textState.setValue("");
                    str2 = null;
                }
                // valueState is written on both paths, so a null input clears it and any other
                // input replaces it.
                mutableState.setValue(str2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
