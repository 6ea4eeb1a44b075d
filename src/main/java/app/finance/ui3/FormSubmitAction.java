/*
 * Turns the current values of three MutableState holders into one call of a three-argument
 * callback, shaping them differently for each variant. Variant 0 passes two strings plus a
 * ReportTitleAction built over state3. Variants 1 and 3 pass each string through R6.q_2.g0 and
 * toString. Variant 2 passes a Boolean. Any other variant builds a date string from state1. The
 * states are read only when invoke runs, so the callback sees whatever they hold at that moment.
 */
package app.finance.ui3;

import java.util.List;

import app.finance.catalog.GroupCatalog;
import app.util.StringUtils2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FormSubmitAction implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 3 each have their own shape, and any other value
     * runs the default date branch.
     */
    public final int variant;
    public final Function3 fn;
    public final androidx.compose.runtime.MutableState state1;
    public final androidx.compose.runtime.MutableState state2;
    public final androidx.compose.runtime.MutableState state3;

    public FormSubmitAction(
            Function3 fn,
            androidx.compose.runtime.MutableState state1,
            androidx.compose.runtime.MutableState state2,
            androidx.compose.runtime.MutableState state3,
            int i
    ) {
        this.variant = i;
        this.fn = fn;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Function3 callback = fn;
                androidx.compose.runtime.MutableState third = state3;
                androidx.compose.runtime.MutableState second = state2;
                androidx.compose.runtime.MutableState first = state1;
                // state3 is not read here; it is handed to the callback inside a ReportTitleAction
                // made with the code 24.
                callback.invoke(
                        (String) first.getValue(), (String) second.getValue(),
                        new ReportTitleAction(24, third)
                );
                return unit;
            }
            case 1: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Function3 callback = fn;
                androidx.compose.runtime.MutableState third = state3;
                androidx.compose.runtime.MutableState second = state2;
                androidx.compose.runtime.MutableState first = state1;
                // Unlike variant 3, this branch sends the third value straight from state3 without
                // passing it through R6.q_2.g0.
                callback.invoke(
                        (String) R6.q_2.g0((String) first.getValue()).toString(),
                        (String) R6.q_2.g0((String) second.getValue()).toString(),
                        (String) third.getValue()
                );
                return unit;
            }
            case 2: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Function3 callback = fn;
                androidx.compose.runtime.MutableState third = state3;
                androidx.compose.runtime.MutableState second = state2;
                androidx.compose.runtime.MutableState first = state1;
                String firstValue = (String) first.getValue();
                String secondValue = (String) second.getValue();
                Boolean thirdValue = (Boolean) third.getValue();
                // Unboxing means a null in state3 throws NullPointerException here, before the
                // callback runs, so state3 must hold a non-null Boolean.
                thirdValue.booleanValue();
                callback.invoke(
                        firstValue,
                        secondValue,
                        thirdValue
                );
                return unit;
            }
            case 3: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Function3 callback = fn;
                androidx.compose.runtime.MutableState third = state3;
                androidx.compose.runtime.MutableState second = state2;
                androidx.compose.runtime.MutableState first = state1;
                // When R6.q_2.I returns true for the text in state3, the callback receives null as
                // its third argument. Otherwise it receives that text after R6.q_2.g0 and
                // toString, like the first two arguments.
                callback.invoke(
                        (String) R6.q_2.g0((String) first.getValue()).toString(),
                        (String) R6.q_2.g0((String) second.getValue()).toString(),
                        R6.q_2.I((String) third.getValue()) ? null :
                                (String) R6.q_2.g0((String) third.getValue()).toString()
                );
                return unit;
            }
            default: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Function3 callback = fn;
                androidx.compose.runtime.MutableState third = state3;
                androidx.compose.runtime.MutableState second = state2;
                androidx.compose.runtime.MutableState first = state1;
                List catalog = GroupCatalog.items;
                String date = (String) first.getValue();
                // A date without a time part gets midnight appended
                if (!R6.q_2.I(date)) {
                    date = (String) first.getValue();
                    String separator = ":";
                    // The suffix is added only when R6.q_2.I(date) and R6.q_2.u(date, ":", false)
                    // both return false; in that case a value x is sent as xT00:00:00. Otherwise
                    // date keeps the text read from state1.
                    if (!R6.q_2.u(date, separator, false)) {
                        String midnight = "T00:00:00";
                        date = StringUtils2.concat((String) first.getValue(), midnight);
                    } else {
                        date = (String) first.getValue();
                    }
                }
                // The argument order differs from the other branches: the processed text from
                // state2 goes first, the date built from state1 goes second, and state3 goes
                // third.
                callback.invoke(
                        (String) R6.q_2.g0((String) second.getValue()).toString(),
                        date,
                        (String) third.getValue()
                );
                return unit;
            }
        }
    }
}
