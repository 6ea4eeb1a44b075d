/*
 * Composable content lambda that draws DirectPaymentDetailScreen.HeroStatusCard for the captured
 * HeroCardData and Function0; both variants make the identical call.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final int variant;
    public final HeroCardData cardData;
    public final Function0 callback;

    /**
     * The variant comes from the last argument, i2, and not from i.
     */
    public ContentWrapper(HeroCardData heroCardData, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.cardData = heroCardData;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                final Composer composer = (Composer)obj;
                ((Number)obj2).intValue();
                // The incoming flags are read but not used. Fixed flags run through
                // RecomposeScopeImplKt.updateChangedFlags are passed instead, so the card gets the
                // same flags on every call whatever obj2 holds.
                DirectPaymentDetailScreen.HeroStatusCard(this.cardData, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            default:
                final Composer composer2 = (Composer)obj;
                ((Number)obj2).intValue();
                DirectPaymentDetailScreen.HeroStatusCard(this.cardData, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        return Unit.INSTANCE;
    }
}
