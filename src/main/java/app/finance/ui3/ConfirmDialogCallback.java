/*
 * Boolean callback that, on true, starts one of three receipt actions with the stored Context,
 * launcher and MutableState: tag 0 calls AnswerStore.launchReceiptCapture, tag 1
 * ReceiptUtilsKt.captureReceipt, and any other tag ReceiptUtilsKt.createUploadUri. On false it
 * does nothing.
 */
package app.finance.ui3;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.finance.ui4.ReceiptUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmDialogCallback implements Function1 {
    public final int $id;
    public final Context context;
    public final d.h_2 launcher;
    public final MutableState state;

    public ConfirmDialogCallback(Context context, d.h_2 launcher, MutableState mutableState, int i2) {
        this.$id = i2;
        this.context = context;
        this.launcher = launcher;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        boolean it = ((Boolean) obj).booleanValue();
        switch (this.$id) {
            case 0:
                if (it) {
                    AnswerStore.launchReceiptCapture(this.context, this.launcher, this.state);
                }
                return Unit.INSTANCE;
            case 1:
                if (it) {
                    ReceiptUtilsKt.captureReceipt(this.context, this.launcher, this.state);
                }
                return Unit.INSTANCE;
            default:
                if (it) {
                    ReceiptUtilsKt.createUploadUri(this.context, this.launcher, this.state);
                }
                return Unit.INSTANCE;
        }
    }
}
