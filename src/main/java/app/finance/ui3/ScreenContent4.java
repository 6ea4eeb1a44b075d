/*
 * Carries the inputs of a receipt form. When invoked with a v0.o_2 composer and an Integer, it
 * passes them to ReceiptHelpers.ReceiptForm together with the composer, the result of
 * v0.d_2.a0(12779905) and the stored index.
 */
package app.finance.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent4 implements Function2 {

    public final String text2;
    public final String text1;
    public final Function1 onMemberFilterChange;
    public final String text3;
    public final java.util.List list;
    public final Function1 onAmountChange;
    public final SignatureSlotState slot;
    public final Function1 onCurrencyChange;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final boolean flag;
    public final int index;

    /**
     * Several arguments are stored under other names: fundName goes into text3, members into list,
     * amount into slot, currency into onCurrencyChange, debouncing into primaryAction and
     * finalContributorId into flag. index takes i2, the last argument.
     */
    public ScreenContent4(
            String text1,
            String text2,
            Function1 onMemberFilterChange,
            String fundName,
            java.util.List members,
            Function1 onAmountChange,
            SignatureSlotState amount,
            Function1 currency,
            Function0 debouncing,
            Function0 secondaryAction,
            boolean finalContributorId,
            int i,
            int i2
    ) {
        this.text1 = text1;
        this.text2 = text2;
        this.onMemberFilterChange = onMemberFilterChange;
        this.text3 = fundName;
        this.list = members;
        this.onAmountChange = onAmountChange;
        this.slot = amount;
        this.onCurrencyChange = currency;
        this.primaryAction = debouncing;
        this.secondaryAction = secondaryAction;
        this.flag = finalContributorId;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.o_2 c = (v0.o_2) composer;
        ((Integer) changed).getClass();
        // This value comes from a fixed constant and not from index; index is passed separately as
        // the last argument of ReceiptForm.
        int updatedFlags = v0.d_2.a0(12779905);

        String secondText  = text2;
        boolean enabled = flag;
        int i1 = index;
        // The fields text1 and text2 are declared in swapped order, but they are passed in
        // constructor order, with text1 first.
        ReceiptHelpers.ReceiptForm(
                text1, secondText,
                onMemberFilterChange, text3, list,
                onAmountChange, slot, onCurrencyChange,
                primaryAction, secondaryAction, enabled,
                c, updatedFlags, i1
        );
        return kotlin.Unit.INSTANCE;
    }
}
