/*
 * Wraps a detail-screen composable as a Function2(Composer, Number) so it can be passed where a
 * composable lambda is expected. The last constructor argument picks the screen. Variants 0 to 2
 * call WithdrawalScreensKt.showDetail and 3 to 5 call
 * DirectPaymentDetailScreen.PaymentDetailScreen. Variants 6 to 8 call
 * FinanceScreens.ClaimDetailScreen, and 10 calls PaymentVoucherScreens.PaymentVoucherLoadScreen.
 * Variants 9, 11 and any other value call PaymentVoucherDetailScreen. Every branch forwards the
 * same API, name string and two callbacks in the same order.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopedActionLambda implements Function2 {
    public final int $variant;
    public final FinanceApi scope;
    public final String name;
    public final Function0 success;
    public final Function0 failure;
    public final int flags;

    /**
     * success and failure are stored in argument order and forwarded in that order, so swapping
     * them at a call site swaps them in the screen.
     */
    public ScopedActionLambda(FinanceApi financeApi, String str, Function0 actionCallback, Function0 actionCallback2, int i, int i2) {
        this.$variant = i2;
        this.scope = financeApi;
        this.name = str;
        this.success = actionCallback;
        this.failure = actionCallback2;
        // flags is the caller's flag word. Each branch sets its lowest bit before passing it to
        // updateChangedFlags.
        this.flags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Variants 0, 1 and 2 make the same call, so choosing among them has no effect
                // here.
                WithdrawalScreensKt.showDetail(this.scope, this.name, this.success, this.failure, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                WithdrawalScreensKt.showDetail(this.scope, this.name, this.success, this.failure, composer2, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                WithdrawalScreensKt.showDetail(this.scope, this.name, this.success, this.failure, composer3, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).getClass();
                // Variants 3 to 5 are also identical; each renders the direct payment detail
                // screen.
                DirectPaymentDetailScreen.PaymentDetailScreen(this.scope, this.name, this.success, this.failure, composer4, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).getClass();
                DirectPaymentDetailScreen.PaymentDetailScreen(this.scope, this.name, this.success, this.failure, composer5, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).getClass();
                DirectPaymentDetailScreen.PaymentDetailScreen(this.scope, this.name, this.success, this.failure, composer6, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).getClass();
                // Variants 6 to 8 are identical as well; each renders the claim detail screen.
                FinanceScreens.ClaimDetailScreen(this.scope, this.name, this.success, this.failure, composer7, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).getClass();
                FinanceScreens.ClaimDetailScreen(this.scope, this.name, this.success, this.failure, composer8, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).getClass();
                FinanceScreens.ClaimDetailScreen(this.scope, this.name, this.success, this.failure, composer9, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Number) obj2).getClass();
                PaymentVoucherScreens.PaymentVoucherDetailScreen(this.scope, this.name, this.success, this.failure, composer10, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).getClass();
                // Variant 10 is the only one that renders the voucher load screen instead of the
                // voucher detail screen.
                PaymentVoucherScreens.PaymentVoucherLoadScreen(this.scope, this.name, this.success, this.failure, composer11, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Number) obj2).getClass();
                PaymentVoucherScreens.PaymentVoucherDetailScreen(this.scope, this.name, this.success, this.failure, composer12, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer13 = (Composer) obj;
                ((Number) obj2).getClass();
                // Any variant above 11, and any negative value, falls through to the voucher
                // detail screen. As in every branch, a stored flags value of 4 reaches
                // updateChangedFlags as 5.
                PaymentVoucherScreens.PaymentVoucherDetailScreen(this.scope, this.name, this.success, this.failure, composer13, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
