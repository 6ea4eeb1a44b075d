/*
 * Captures a claim attachment and a confirm callback and, when invoked with a Composer, calls
 * WithdrawalScreensKt.showRemoveAttachment with them; both variants do the same thing.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melvaza.churchos.finance.model.ClaimAttachment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimAttachmentAction2 implements Function2 {
    public final int $variant;
    /**
     * Passed to showRemoveAttachment as its first argument; the field is final, so a different
     * attachment needs a new instance.
     */
    public final ClaimAttachment $attachment;
    public final Function1 $onConfirm;

    /**
     * The changed argument is dropped, and invoke uses a fixed flags value instead.
     */
    public ClaimAttachmentAction2(ClaimAttachment claimAttachment, Function1 onConfirm, int changed, int variant) {
        this.$variant = variant;
        this.$attachment = claimAttachment;
        this.$onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // 49 is binary 110001, so the lowest bit, the Compose force flag, is set whatever
                // the caller passed.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(49);
                WithdrawalScreensKt.showRemoveAttachment(this.$attachment, this.$onConfirm, composer, changedBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(49);
                WithdrawalScreensKt.showRemoveAttachment(this.$attachment, this.$onConfirm, composer, changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
