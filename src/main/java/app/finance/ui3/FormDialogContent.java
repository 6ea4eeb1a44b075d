/*
 * A two-argument callback that renders one of two composables from a captured title and callback:
 * variant 0 calls ReceiptHelpers.ActionButton, and any other variant calls
 * WeeklyReportComposables.TopBar.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormDialogContent implements Function2 {
    public final int $variant;
    public final String $title;
    public final Function0 $onDismiss;
    public final int $changed;

    /**
     * The trailing int selects the variant and the int before it becomes $changed, whose lowest
     * bit is set on each call, so 8 is passed as 9.
     */
    public FormDialogContent(String str, Function0 actionCallback, int i, int i2) {
        this.$variant = i2;
        this.$title = str;
        this.$onDismiss = actionCallback;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                ReceiptHelpers.ActionButton(this.$title, this.$onDismiss, composer, v0.d_2.a0(this.$changed | 1));
                break;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                WeeklyReportComposables.TopBar(this.$title, this.$onDismiss, composer2, v0.d_2.a0(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
