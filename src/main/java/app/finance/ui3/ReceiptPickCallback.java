/*
 * Callback for a picked Uri. When the Uri is non-null, it builds a new UriLoadCoroutine from the
 * receipt state, the context, the Uri and a file name, and passes it to U6.y_2.q together with the
 * stored scope.
 */
package app.finance.ui3;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReceiptPickCallback implements Function1 {
    public final int $variant;
    public final Context $context;
    public final Z6.d_2 $coroutineScope;
    public final MutableState $receiptUri;

    public ReceiptPickCallback(Z6.d_2 coroutineScope, MutableState receiptUri, Context context, int variant) {
        this.$variant = variant;
        this.$coroutineScope = coroutineScope;
        this.$receiptUri = receiptUri;
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object pickedUri) {
        switch (this.$variant) {
            case 0: {
                Uri uri = (Uri) pickedUri;
                Z6.d_2 coroutineScope = this.$coroutineScope;
                MutableState receiptUri = this.$receiptUri;
                // A null input is ignored and Unit is still returned, so the receipt state is left
                // as it was.
                if (uri != null) {
                    // Variant 0 names the file receipt.jpg and every other variant uses receipt
                    // with no extension; this is the only difference between the branches.
                    U6.y_2.q(coroutineScope, null, new UriLoadCoroutine(receiptUri, this.$context, uri, "receipt.jpg", null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = (Uri) pickedUri;
                Z6.d_2 coroutineScope = this.$coroutineScope;
                MutableState receiptUri = this.$receiptUri;
                if (uri != null) {
                    U6.y_2.q(coroutineScope, null, new UriLoadCoroutine(receiptUri, this.$context, uri, "receipt", null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
