/*
 * Replays a receipt composable with a FinanceApi, a title, a subtitle and a close callback when
 * invoked with a Composer. Kind 0 shows FinanceScreens.ReceiptDetailScreen and any other kind
 * shows ReceiptComposables.ReceiptSummary. The two branches pass different constants, 385 and 1,
 * to updateChangedFlags rather than a stored value.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SaveAction implements Function2 {
    public final int kind;

    public final FinanceApi api;
    public final String title;
    public final String subtitle;

    public final Function0 onClose;

    /**
     * kind comes from the last parameter, and its value alone decides which screen invoke draws.
     */
    public SaveAction(FinanceApi api, 
                      String title, 
                      String subtitle, 
                      Function0 onClose, 
                      int flags,
                      int kind) {
        this.kind = kind;
        this.api = api;
        this.title = title;
        this.subtitle = subtitle;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, 
                               Object obj2) {
        switch (this.kind) {
            case 0: {
                // The Int argument is unboxed and ignored; only the Composer is used.
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(385);
                final String subtitle = this.subtitle;

                FinanceScreens.ReceiptDetailScreen(this.api,this.title,subtitle,this.onClose,$composer,$changed);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
                final String subtitle = this.subtitle;

                ReceiptComposables.ReceiptSummary(this.api,this.title,subtitle,this.onClose,$composer,$changed);
                return Unit.INSTANCE;
            }
        }
    }
}
