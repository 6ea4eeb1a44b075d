/*
 * Click handler that hands a string to callback. Variants 2 and 3 first pass value through
 * CashReportComponents.adjustCount with -1 and 1, and every other variant forwards value
 * unchanged. value is fixed at construction, so repeated clicks send the same string unless the
 * handler is rebuilt with a new one.
 */
package app.finance.ui2;

import app.finance.ui3.CashReportComponents;

public final class StringCallbackAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;

    /**
     * Parameters arrive as variant, value, callback (i, s, j), which differs from the field order.
     * Only variants 2 and 3 treat value differently from the rest.
     */
    public StringCallbackAction(int i, String s, kotlin.jvm.functions.Function1 j) {
        this.variant = i;
        this.callback = j;
        this.value = s;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 2:
                {
                    // Step -1 for variant 2 and step 1 for variant 3 below. Whatever string
                    // adjustCount returns is forwarded as is.
                    String adjusted = CashReportComponents.adjustCount(-1, this.value);
                    this.callback.invoke(adjusted);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    String adjusted = CashReportComponents.adjustCount(1, this.value);
                    this.callback.invoke(adjusted);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            // Variants 0, 1 and 4 through 14, plus any other number including negatives, all end
            // with the same unchanged forward of value.
            default:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
