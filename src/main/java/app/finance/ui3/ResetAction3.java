package app.finance.ui3;

import app.finance.viewmodel.PettyCashViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 reloads fund requests. Variant 1 and every other value clear the selected id by
 * setting it to null.
 */
public final class ResetAction3 implements Function0 {
    public final int $variant;
    public final PettyCashViewModel $composer;

    public ResetAction3(PettyCashViewModel pettyCashViewModel, int variant) {
        this.$variant = variant;
        this.$composer = pettyCashViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$composer.loadFundRequests();
                return Unit.INSTANCE;
            case 1:
                this.$composer.clearDetail();
                return Unit.INSTANCE;
            default:
                this.$composer.clearDetail();
                return Unit.INSTANCE;
        }
    }
}
