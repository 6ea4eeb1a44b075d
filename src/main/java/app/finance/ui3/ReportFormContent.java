/*
 * Holds the inputs of a report filter panel. When invoked with a v0.o_2 composer and an Integer,
 * it forwards all thirteen stored values plus the composer to FinanceScreensKt2.ReportFilterPanel.
 * Every field is final and is read straight into that call, so each invocation repeats the same
 * arguments.
 */
package app.finance.ui3;

import java.util.ArrayList;

import app.finance.api.FinanceApi;
import app.finance.screens.FinanceScreensKt2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportFormContent implements Function2 {
    public final int variant;
    public final Function1 onSelectEndDate;
    public final java.util.List list;
    public final Function0 onDismissEndDate;
    public final Function0 onDismissStartDate;
    public final x6.g_2 keys;
    public final java.util.ArrayList list1;
    public final Function1 onRowChanged;
    public final FinanceApi api;
    public final Function1 onStatusMessage;
    public final String text;
    public final Integer integer;
    public final H0.q_2 modifier;

    /**
     * Some parameters are stored under other field names: categories goes into list, rows into
     * list1 and pickerImpl into text.
     */
    public ReportFormContent(
            int variant,
            Function1 onSelectEndDate,
            java.util.List categories,
            Function0 onDismissEndDate,
            Function0 onDismissStartDate,
            x6.g_2 keys,
            java.util.ArrayList rows,
            Function1 onRowChanged,
            FinanceApi api,
            Function1 onStatusMessage,
            String pickerImpl,
            Integer integer,
            H0.q_2 modifier,
            int i
    ) {
        this.variant = variant;
        this.onSelectEndDate = onSelectEndDate;
        this.list = categories;
        this.onDismissEndDate = onDismissEndDate;
        this.onDismissStartDate = onDismissStartDate;
        this.keys = keys;
        this.list1 = rows;
        this.onRowChanged = onRowChanged;
        this.api = api;
        this.onStatusMessage = onStatusMessage;
        this.text = pickerImpl;
        this.integer = integer;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

            v0.o_2 c = (v0.o_2) composer;

            ((Integer) changed).getClass();

            // The final argument comes from the constant 1 and not from a stored index, so it is
            // the same on every invocation.
            int updatedFlags = v0.d_2.a0(1);
            java.util.ArrayList rows = list1;

            Integer value = integer;

            H0.q_2 mod = modifier;
            // Order matters here: two Function0 fields and several Function1 fields sit next to
            // each other, so swapping them would still compile.
            FinanceScreensKt2.ReportFilterPanel(variant, onSelectEndDate, list, onDismissEndDate, onDismissStartDate, keys, rows, onRowChanged, api, onStatusMessage, text, value, mod, c, updatedFlags);

        return kotlin.Unit.INSTANCE;
    }

}
