/*
 * Binds a FinanceApi, an int and a no-argument callback, and when invoked with a composer and a
 * changed value it draws one finance screen picked by $r8$classId. Ids 0 and 1 both draw
 * DirectPaymentDetailScreen.PaymentScreen. Ids 3 to 6 draw stewardship batch and campaign screens,
 * id 7 draws ReconcileContent, and any higher id draws QrImportContent. Only id 2 hands the int to
 * its screen, FinancialReportsScreen, as an argument; every other id treats it as flags.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.finance.ui4.FinancialReportsScreenKt;
import v0.d_2;
import v0.o_2;

public final class ButtonRowContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final FinanceApi financeApi2;
    /**
     * Is read in two ways. Id 2 passes it to FinancialReportsScreen, while the other ids OR it
     * with 1 before d_2.a0; for example 4 becomes 5, and 5 stays 5.
     */
    public final int flags;
    public final Function0 callback;

    /**
     * Sets id 2, so objects built through this constructor always draw FinancialReportsScreen,
     * with the int passed as a screen argument.
     */
    public /* synthetic */ ButtonRowContent(FinanceApi financeApi, int flags, Function0 callback, int classId) {
        this.$r8$classId = 2;
        this.financeApi2 = financeApi;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        o_2 composer = (o_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.$r8$classId) {
            case 0:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                DirectPaymentDetailScreen.PaymentScreen(this.financeApi2, this.callback, composer, changedFlags);
                break;
            case 1:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                DirectPaymentDetailScreen.PaymentScreen(this.financeApi2, this.callback, composer, changedFlags);
                break;
            case 2:
                changed.getClass();
                // Uses the fixed value 385 here, because for this id the stored int is screen data
                // rather than flags.
                changedFlags = d_2.a0(385);
                FinancialReportsScreenKt.FinancialReportsScreen(this.financeApi2, this.flags, this.callback, composer, changedFlags);
                break;
            case 3:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                StewardshipScreensKt.BatchDetailScreen(this.financeApi2, this.callback, composer, changedFlags);
                break;
            case 4:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                StewardshipScreensKt.CampaignScreen(this.financeApi2, this.callback, composer, changedFlags);
                break;
            case 5:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                StewardshipScreensKt.BatchFormScreen(this.financeApi2, this.callback, composer, changedFlags);
                break;
            case 6:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                StewardshipScreensKt.CampaignFormScreen(this.financeApi2, this.callback, composer, changedFlags);
                break;
            case 7:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                StewardshipScreens.ReconcileContent(this.financeApi2, this.callback, composer, changedFlags);
                break;
            default:
                changed.intValue();
                changedFlags = d_2.a0(this.flags | 1);
                StewardshipScreens.QrImportContent(this.financeApi2, this.callback, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes the id from classId, and every id except 2 ORs the stored int with 1 before passing it
     * on.
     */
    public /* synthetic */ ButtonRowContent(FinanceApi financeApi, Function0 callback, int flags, int classId) {
        this.$r8$classId = classId;
        this.financeApi2 = financeApi;
        this.callback = callback;
        this.flags = flags;
    }
}
