/*
 * Packages the seventeen values that one bank-transaction row needs into a two-argument function
 * object. The constructor stores each argument in a final field. invoke takes a v0.o_2 composer
 * and an Integer, copies every field into a local and passes them all, with the composer, to
 * FinanceScreens2.BankTransactionItem. No field is written after construction, so every invocation
 * passes the same arguments.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.BankTransactionRow;

import app.finance.ui3.FinanceScreens2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BankRowListContent implements Function2 {
    public final BankTransactionRow row;
    public final D0.e_2 content;
    public final java.util.List list1;
    public final java.util.List list2;
    public final java.util.List list3;
    public final java.util.List list4;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 firstAction;
    public final Function1 onChange;
    public final J6.g_2 lineCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean flag3;
    public final Function2 extraContent;
    public final Function0 fourthAction;
    /**
     * index is never forwarded as it is; invoke only sends v0.d_2.a0(index | 1) as the final
     * argument. The low bit is set first, so 6 becomes 7 and 7 stays 7.
     */
    public final int index;

    public BankRowListContent(
            BankTransactionRow row, D0.e_2 content,
            java.util.List list1,
            java.util.List list2,
            java.util.List list3,
            java.util.List list4,
            boolean flag1,
            boolean flag2,
            Function0 firstAction,
            Function1 onChange,
            J6.g_2 lineCallback,
            Function0 secondAction,
            Function0 thirdAction,
            boolean flag3,
            Function2 extraContent,
            Function0 fourthAction,
            int index
    ) {
        this.row = row;
        this.content = content;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.firstAction = firstAction;
        this.onChange = onChange;
        this.lineCallback = lineCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.flag3 = flag3;
        this.extraContent = extraContent;
        this.fourthAction = fourthAction;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A composer of any other type throws ClassCastException. The changed argument is only
        // cast and has getClass called on it, so a null or non-Integer value throws before
        // anything is drawn, but its number never reaches the call.
        v0.o_2 c = (v0.o_2) composer;
        ((Integer) changed).getClass();

        int updatedFlags = v0.d_2.a0(index | 1);
        BankTransactionRow row = this.row;
        D0.e_2 content = this.content;
        java.util.List first = list1;
        java.util.List second = list2;
        java.util.List third = list3;
        java.util.List fourth = list4;
        boolean firstFlag = flag1;
        boolean secondFlag = flag2;
        Function0 firstAction = this.firstAction;
        Function1 onChange = this.onChange;
        J6.g_2 lineCallback = this.lineCallback;

        Function0 secondAction = this.secondAction;
        Function0 thirdAction = this.thirdAction;
        boolean thirdFlag = flag3;
        Function2 extraContent = this.extraContent;
        Function0 fourthAction = this.fourthAction;
        // The argument order must match BankTransactionItem exactly. Four List fields share one
        // type and four Function0 fields share another, so swapping any two of them would still
        // compile and would wire the wrong data or action.
        FinanceScreens2.BankTransactionItem(
                row, content, first, second,
                third, fourth, firstFlag, secondFlag, firstAction,
                onChange, lineCallback, secondAction,
                thirdAction, thirdFlag, extraContent, fourthAction,
                c, updatedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
