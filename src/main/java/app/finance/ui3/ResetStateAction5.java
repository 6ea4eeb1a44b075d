/*
 * No-argument action that makes one fixed write to a single MutableState, chosen from 30 branches
 * by the variant number. The writes fall into groups: append a blank DraftClaimLine to a list, set
 * null, set TRUE or FALSE, flip a boolean, set one of the strings resubmit, edit, drafts or draft,
 * or call WithdrawalScreensKt.setVisible with true or false. The state's value type must match the
 * branch, because casts and boolean unboxing are applied without checks.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction5 implements Function0 {
    public final int $variant;
    /**
     * Despite its name this is the state being written; only variants 0, 4 and 10 read it.
     */
    public final MutableState $composer;

    public ResetStateAction5(int variant, MutableState mutableState) {
        this.$variant = variant;
        this.$composer = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Null is written by variants 2, 3, 5, 6, 9, 12, 15 to 18, 20 to 22 and 25; FALSE by 1, 8
        // and 23; TRUE by 7 and 26.
        switch (this.$variant) {
            case 0: {
                MutableState mutableState = this.$composer;
                // Reads the current list and stores w6.n_2.R of that list and a new DraftClaimLine
                // whose six object arguments are null and whose int is 127; variant 10 does
                // exactly the same.
                mutableState.setValue(w6.n_2.R((List) mutableState.getValue(), new DraftClaimLine(null, null, null, null, null, null, 127)));
                return Unit.INSTANCE;
            }
            case 1:
                this.$composer.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 4: {
                MutableState mutableState = this.$composer;
                // Flips the boolean, so TRUE becomes FALSE and back. A null value throws
                // NullPointerException on unboxing, and a non-Boolean value throws
                // ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 5:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.$composer.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.$composer.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 10: {
                MutableState mutableState = this.$composer;
                mutableState.setValue(w6.n_2.R((List) mutableState.getValue(), new DraftClaimLine(null, null, null, null, null, null, 127)));
                return Unit.INSTANCE;
            }
            case 11:
                this.$composer.setValue("resubmit");
                return Unit.INSTANCE;
            case 12:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.$composer.setValue("edit");
                return Unit.INSTANCE;
            case 14:
                // Variants 14 and 28 call setVisible with true, while 19 and the default call it
                // with false, so any variant past 28 hides.
                WithdrawalScreensKt.setVisible(this.$composer, true);
                return Unit.INSTANCE;
            case 15:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 19:
                WithdrawalScreensKt.setVisible(this.$composer, false);
                return Unit.INSTANCE;
            case 20:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 23:
                this.$composer.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.$composer.setValue("drafts");
                return Unit.INSTANCE;
            case 25:
                this.$composer.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.$composer.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.$composer.setValue("draft");
                return Unit.INSTANCE;
            case 28:
                WithdrawalScreensKt.setVisible(this.$composer, true);
                return Unit.INSTANCE;
            default:
                WithdrawalScreensKt.setVisible(this.$composer, false);
                return Unit.INSTANCE;
        }
    }
}
