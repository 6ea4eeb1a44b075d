/*
 * Takes a chosen Uri and passes it to ReceiptUtilsKt.uploadReceipt with the stored scope, context
 * and three states; the two kinds differ only in the file name they give.
 */
package app.finance.ui3;

import android.content.Context;
import android.net.Uri;
import app.finance.ui4.ReceiptUtilsKt;

public final class ReceiptUriCallback implements J6.c_2 {
    // Chooses which file name the upload uses.
    public final int kind;
    public final Z6.d_2 scope;
    public final v0.U_2 firstState;
    public final Context context;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;

    public ReceiptUriCallback(Z6.d_2 scope, v0.U_2 firstState, Context context, v0.U_2 secondState, v0.U_2 thirdState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Uri or null, or the cast throws ClassCastException before
                // any upload starts.
                Uri uri = (Uri) obj;
                Z6.d_2 scope = this.scope;
                v0.U_2 secondState = this.secondState;
                v0.U_2 thirdState = this.thirdState;
                // Kind 0 names the upload "receipt.jpg"; every other kind uses "receipt" with no
                // extension.
                ReceiptUtilsKt.uploadReceipt(scope, this.firstState, this.context, secondState, thirdState, uri, "receipt.jpg");
                return v6.E_2.a;
            default:
                Uri uri2 = (Uri) obj;
                Z6.d_2 scope2 = this.scope;
                v0.U_2 secondState2 = this.secondState;
                v0.U_2 thirdState2 = this.thirdState;
                ReceiptUtilsKt.uploadReceipt(scope2, this.firstState, this.context, secondState2, thirdState2, uri2, "receipt");
                return v6.E_2.a;
        }
    }
}
