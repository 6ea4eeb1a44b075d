/*
 * A one-argument callback that takes a Uri and passes it to ReceiptHelpers.compressImage, together
 * with the stored scope, context, FinanceApi and string value. The index picks the tag and the
 * StateUpdateAction code handed along: "prepared" with 12, "prepared2" with 13, or "verified" with
 * 11 for any other index.
 */
package app.finance.ui3;

import android.content.Context;
import android.net.Uri;
import app.finance.api.FinanceApi;

public final class UriResultHandler implements J6.c_2 {
    public final int index;
    public final v0.U_2 state;
    public final Z6.d_2 scope;
    public final Context context;
    public final FinanceApi financeApi;
    public final String value;

    /**
     * The state comes last in the parameter list although it is stored first, and index is the
     * first parameter.
     */
    public UriResultHandler(int i, FinanceApi financeApi, Z6.d_2 coroutineScopeHolder, Context context, String str, v0.U_2 mutableState) {
        this.index = i;
        this.state = mutableState;
        this.scope = coroutineScopeHolder;
        this.context = context;
        this.financeApi = financeApi;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Uri uri = (Uri) obj;
                // A new StateUpdateAction is built on each call, bound to the same stored state.
                StateUpdateAction preparedCallback = new StateUpdateAction(12, this.state);
                ReceiptHelpers.compressImage(this.scope, this.context, this.financeApi, this.value, uri, "prepared", preparedCallback);
                return v6.E_2.a;
            case 1:
                Uri uri2 = (Uri) obj;
                StateUpdateAction prepared2Callback = new StateUpdateAction(13, this.state);
                ReceiptHelpers.compressImage(this.scope, this.context, this.financeApi, this.value, uri2, "prepared2", prepared2Callback);
                return v6.E_2.a;
            default:
                Uri uri3 = (Uri) obj;
                StateUpdateAction verifiedCallback = new StateUpdateAction(11, this.state);
                ReceiptHelpers.compressImage(this.scope, this.context, this.financeApi, this.value, uri3, "verified", verifiedCallback);
                return v6.E_2.a;
        }
    }
}
