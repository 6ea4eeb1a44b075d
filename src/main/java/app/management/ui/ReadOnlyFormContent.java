package app.management.ui;

import app.finance.ui3.FormSubmitAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Draws a button whose click runs a FormSubmitAction built from $onSave and three state holders.
 */
public final class ReadOnlyFormContent implements Function2 {
    public final kotlin.jvm.functions.Function3 $onSave;
    public final boolean $saving;
    public final androidx.compose.runtime.MutableState $supplier$delegate;
    public final androidx.compose.runtime.MutableState $validDate$delegate;

    public ReadOnlyFormContent(kotlin.jvm.functions.Function3 function3, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, boolean z) {
        this.$saving = z;
        this.$onSave = function3;
        this.$supplier$delegate = mutableState;
        this.$validDate$delegate = mutableState2;
        this.$validDate = mutableState3;
    }

    public final androidx.compose.runtime.MutableState $validDate;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Object obj;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            r0.E_2 cardColors = p3.r_2.c(composer2);
            boolean z = this.$saving;
            boolean z2 = true;
            if (z || R6.q_2.I((String) this.$supplier$delegate.getValue())) {
                z2 = false;
            }
            composer2.startReplaceGroup(980171871);
            // Unlike ConfigFormContent, the state holders themselves are checked with g, alongside
            // $onSave, before a new FormSubmitAction is made.
            boolean flags = ((composer2.changed(this.$onSave) | composer2.changed(this.$supplier$delegate)) | composer2.changed(this.$validDate$delegate)) | composer2.changed(this.$validDate);
            Object rememberedValue = composer2.rememberedValue();
            if (flags || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                obj = new FormSubmitAction(this.$onSave, this.$supplier$delegate, this.$validDate$delegate, this.$validDate, 1);
                composer2.updateRememberedValue(obj);
                rememberedValue = obj;
            }
            Function0 actionCallback = (Function0) rememberedValue;
            composer2.endReplaceGroup();
            r0.G2_2.k(actionCallback, null, z2, null, cardColors, null, TodayDutyCompanion.buttonLabel, composer2, 805306368, 490);
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
