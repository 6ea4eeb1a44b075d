/*
 * Updates a group of form-related MutableState holders in one of two ways, chosen by the type
 * code. Type 0 checks the current input: if it is too short, it stores value into fieldState;
 * otherwise it clears fieldState and errorState and sets flagState to TRUE. Any other type writes
 * value into inputState and clears the other three states to null.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class FormStateUpdater implements Function0 {
    public final int type;
    public final MutableState errorState;
    public final MutableState fieldState;
    public final MutableState inputState;
    public final MutableState flagState;

    public final String value;

    public FormStateUpdater(String value, MutableState inputState, MutableState fieldState, MutableState errorState, MutableState flagState, int type) {
        this.type = type;
        this.value = value;
        this.inputState = inputState;
        this.fieldState = fieldState;
        this.errorState = errorState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The input must hold a CharSequence for this cast to succeed. The trimmed length
                // is what is tested: "  abcd " trims to "abcd", whose length 4 is under 5, so
                // fieldState receives value.
                if (StringsKt.trim((CharSequence) this.inputState.getValue()).toString().length() < 5) {
                    this.fieldState.setValue(this.value);
                } else {
                    this.fieldState.setValue(null);
                    this.errorState.setValue(null);
                    this.flagState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            // Any type other than 0 takes this branch.
            default:
                this.inputState.setValue(this.value);
                this.fieldState.setValue(null);
                this.errorState.setValue(null);
                this.flagState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
