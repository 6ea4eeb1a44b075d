/*
 * Composable content for a budget form's action button. It remembers a BudgetFormSubmitAction
 * built from the save callback, two flags and four text states, then passes that action with a
 * colour set and ApprovalActionButtons content to r0.G2_2.b. flag3 both feeds
 * ApprovalActionButtons and forces the third argument false.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.finance.ui2.ApprovalActionButtons;
import app.ui.AppButtonColors;
import app.ui.theme.ColorTokens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BudgetFormContent implements Function2 {
    /**
     * Receives the four form strings when the remembered submit action runs.
     */
    public final Function4<String, String, String, String, Unit> onSave;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final MutableState<String> state1;
    public final MutableState<String> state2;
    public final MutableState<String> state3;
    public final MutableState<String> state4;

    public BudgetFormContent(Function4<String, String, String, String, Unit> function4, boolean flag, boolean flag2, boolean flag3, boolean flag4, MutableState<String> mutableState, MutableState<String> mutableState2, MutableState<String> mutableState3, MutableState<String> mutableState4) {
        this.onSave = function4;
        this.flag1 = flag;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 while the composer is skipping means no input of this lambda
        // changed, so the whole group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(129268303);
            // Bitwise OR instead of || makes all three changed() comparisons run on every
            // composition.
            boolean changed = composer.changed(this.onSave) | composer.changed(this.flag1) | composer.changed(this.flag2);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt only when onSave, flag1 or flag2 differ from the last
            // composition or nothing is cached yet; the four states are not compared, because the
            // action reads their current values only when it runs.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                BudgetFormSubmitAction onSubmit = new BudgetFormSubmitAction(this.onSave, this.flag1, this.flag2, this.state1, this.state2, this.state3, this.state4);
                composer.updateRememberedValue(onSubmit);
                rememberedValue = onSubmit;
            }
            Function0 onSubmit2 = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            boolean isRejection = this.flag3;
            // The third argument is true only when flag3 is false and flag4 is true; for example
            // flag3=false with flag4=true gives true, while flag3=true gives false whatever flag4
            // is.
            r0.G2_2.b(onSubmit2, null, !isRejection && this.flag4, null, AppButtonColors.colors(ColorTokens.primary(composer), 0L, 0L, 0L, composer, 14), null, null, null, D0.f_2.b(2123680940, new ApprovalActionButtons(isRejection, 13), composer), composer, 805306368, 490);
        }
        return Unit.INSTANCE;
    }
}
