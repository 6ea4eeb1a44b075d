/*
 * Composable action whose kind picks the target. 0 calls ReceiptDialogs.receiptTextField and any
 * other value calls CashReportComponents.LabelRow. Each call gets the stored label, detail and
 * callback plus the supplied Composer and returns Unit. Both branches pass v0.d_2.a0(1) as the
 * changed value rather than any stored flag.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.finance.ui4.ReceiptDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveFileAction implements Function2 {
    public final int kind;
    public final String label;
    public final String detail;
    public final Function1 callback;

    public SaveFileAction(String label, String detail, Function1 callback, int unused, int kind) {
        this.kind = kind;
        this.label = label;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                {
                    // The argument is the constant 1, so every invocation passes the same changed
                    // value.
                    int changed = v0.d_2.a0(1);
                    String detail = this.detail;
                    Function1 callback = this.callback;
                    ReceiptDialogs.receiptTextField(label, detail, callback, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = v0.d_2.a0(1);
                    String detail = this.detail;
                    Function1 callback = this.callback;
                    CashReportComponents.LabelRow(label, detail, callback, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
