package app.finance.ui2;

import app.finance.ui3.CashReportComponents;

/**
 * Passes value to callback on click. Only variants 2 and 3 change it first, through adjustCount
 * with -1 and +1. Every other variant, including unknown ones, passes value unchanged.
 */
public final class StringCallbackAction implements J6.a_2 {

    public final int variant;
    public final J6.c_2 callback;
    public final String value;

    public StringCallbackAction(int i, String s, J6.c_2 j) {
        this.variant = i;
        this.callback = j;
        this.value = s;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 1:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 2:
                {
                    // value is final and never updated. Repeated clicks on the same action
                    // therefore send the same adjusted string rather than stepping further each
                    // time.
                    String adjusted = CashReportComponents.adjustCount(-1, this.value);
                    this.callback.invoke(adjusted);
                    return v6.E_2.a;
                }
            case 3:
                {
                    String adjusted = CashReportComponents.adjustCount(1, this.value);
                    this.callback.invoke(adjusted);
                    return v6.E_2.a;
                }
            case 4:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 5:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 6:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 7:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 8:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 9:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 10:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 11:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 12:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 13:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            case 14:
                this.callback.invoke(this.value);
                return v6.E_2.a;
            default:
                this.callback.invoke(this.value);
                return v6.E_2.a;
        }
    }
}
