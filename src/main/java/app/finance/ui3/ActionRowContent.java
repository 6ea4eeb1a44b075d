/*
 * Holds two strings, a list and a one-argument callback, and when invoked with a composer and a
 * changed value it draws one of two sections chosen by $r8$classId. Id 0 draws
 * DirectPaymentDetailScreen.PaymentMethodSection, and any other id draws
 * FinanceScreens.SelectionMenu. Both calls receive the same fields in the same order, after
 * d_2.a0(3073). The two constructors differ only in parameter order and in the id they store.
 */
package app.finance.ui3;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.management.ui.FinanceScreens;
import v0.d_2;
import v0.o_2;

public final class ActionRowContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final String string1;
    public final String string2;
    public final List list;
    public final Function1 callback;

    /**
     * Stores id 0, so invoke draws PaymentMethodSection.
     */
    public /* synthetic */ ActionRowContent(String string1, String string2, List list, Function1 callback, int flags) {
        this.$r8$classId = 0;
        this.string1 = string1;
        this.string2 = string2;
        this.list = list;
        this.callback = callback;
    }

    /**
     * Stores id 1, so invoke goes to the default branch and draws SelectionMenu.
     */
    public /* synthetic */ ActionRowContent(String string1, List list, String string2, Function1 callback, int flags) {
        this.$r8$classId = 1;
        this.string1 = string1;
        this.list = list;
        this.string2 = string2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.$r8$classId;
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags;
        switch (i) {
            case 0:
                changedFlags = d_2.a0(3073);
                List list = this.list;
                DirectPaymentDetailScreen.PaymentMethodSection(changedFlags, this.callback, this.string1, this.string2, list, composer);
                break;
            default:
                changedFlags = d_2.a0(3073);
                FinanceScreens.SelectionMenu(changedFlags, this.callback, this.string1, this.string2, this.list, composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
