/*
 * Composable content lambda that draws the remove-attachment view for one ClaimAttachment, wired
 * to a removal callback that writes into the captured MutableState. The variant only changes the
 * replace-group key and the code given to ValueSetterCallback: 7 for variant 0 and 8 for any other
 * value. Both paths call WithdrawalScreensKt.showRemoveAttachment with the same attachment and a
 * fixed flag value of 48.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.finance.model.ClaimAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AttachmentPreview implements Function2 {
    /**
     * Picks the branch in invoke: 0 takes the first path, and every other value takes the default
     * path.
     */
    public final int variant;
    public final ClaimAttachment attachment;
    public final MutableState mutableState;

    public AttachmentPreview(ClaimAttachment claimAttachment, MutableState mutableState, int i) {
        this.variant = i;
        this.attachment = claimAttachment;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The body is skipped only when the low two bits of the changed flags equal 2
                    // and the composer allows skipping. For example, obj2 = 2 gives 2 & 3 = 2 and
                    // can skip, while obj2 = 3 gives 3 and always redraws.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1500263696);
                        Object remembered = composer.rememberedValue();
                        // The callback is created on first composition and then read back from the
                        // slot, so each recomposition passes the same instance. It is not keyed,
                        // so it is not rebuilt if mutableState is later a different object.
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new ValueSetterCallback(7, mutableState);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onRemove = (Function1) remembered;
                        composer.endReplaceGroup();
                        // The cached callback is passed as the removal handler, and 48 is passed
                        // as the flag argument on every call.
                        WithdrawalScreensKt.showRemoveAttachment(attachment, onRemove, composer, 48);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    // This uses the same skip rule as variant 0; only the group key and the
                    // callback code differ below.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1500203216);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new ValueSetterCallback(8, mutableState);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onRemove = (Function1) remembered;
                        composer.endReplaceGroup();
                        WithdrawalScreensKt.showRemoveAttachment(attachment, onRemove, composer, 48);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
