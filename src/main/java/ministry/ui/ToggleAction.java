/*
 * Calls the stored three-argument callback with a boolean fixed by kind and the two text states
 * read at call time. Kind 0 passes true, and any other kind passes false.
 */
package ministry.ui;

import java.util.List;

import J6.Function0;
import J6.Function3;
import v6.Unit;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final Function3 $reg;
    public final v0.U_2 $func;
    public final v0.U_2 $text;

    public ToggleAction(Function3 function3, v0.U_2 mutableState, v0.U_2 mutableState2, int i) {
        this.kind = i;
        this.$reg = function3;
        this.$func = mutableState;
        this.$text = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Blank entries are passed on as null.
        switch (this.kind) {
            case 0: {
                List options = ToggleFormKt.OPTIONS;
                // The state value is cast to String, so a non-String value in $func throws
                // ClassCastException before the callback runs.
                String func = (String) this.$func.getValue();
                String funcOrNull = R6.q_2.I(func) ? null : func;
                String text = (String) this.$text.getValue();
                // The argument order is the boolean, then $func's value, then $text's value; both
                // states are read on every call, so their current values are used.
                this.$reg.invoke(Boolean.TRUE, funcOrNull, !R6.q_2.I(text) ? text : null);
                return Unit.INSTANCE;
            }
            default: {
                List options = ToggleFormKt.OPTIONS;
                String func = (String) this.$func.getValue();
                String funcOrNull = R6.q_2.I(func) ? null : func;
                String text = (String) this.$text.getValue();
                this.$reg.invoke(Boolean.FALSE, funcOrNull, !R6.q_2.I(text) ? text : null);
                return Unit.INSTANCE;
            }
        }
    }
}
