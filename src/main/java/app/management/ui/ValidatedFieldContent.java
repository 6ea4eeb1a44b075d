package app.management.ui;

import app.finance.ui3.FormValueAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * textState must hold a String. Its value is read on every invoke to decide whether the button is
 * enabled.
 */
public final class ValidatedFieldContent implements Function2 {
    public final androidx.compose.runtime.MutableState textState;
    public final boolean disabled;
    public final androidx.compose.runtime.MutableState secondaryState;
    public final Function2 action;

    public ValidatedFieldContent(boolean z, Function2 function2, androidx.compose.runtime.MutableState state3, androidx.compose.runtime.MutableState state4) {
        super();
        this.disabled = z;
        this.action = function2;
        this.textState = state3;
        this.secondaryState = state4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            r0.E_2 colors = p3.r_2.c(composer);
            boolean disabled = this.disabled;
            androidx.compose.runtime.MutableState textState = this.textState;
            // Enabled only while not disabled and the text is not blank
            boolean enabled = !disabled && !StringsKt.isBlank((String) textState.getValue());
            composer.startReplaceGroup(-1996_655_356);
            Function2 action = this.action;
            // Uses | rather than ||, so g runs for action, textState and secondaryState on every
            // pass. onClick is rebuilt when any of them changed or when nothing is stored yet.
            boolean changed = composer.changed(action) | composer.changed(textState);
            androidx.compose.runtime.MutableState secondaryState = this.secondaryState;
            boolean anyChanged = changed | composer.changed(secondaryState);
            Object remembered = composer.rememberedValue();
            if (anyChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new FormValueAction(action, textState, secondaryState, 2);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // For example, disabled false with text "  " still turns the button off, because the
            // text is blank.
            r0.G2_2.k(onClick, null, enabled, null, colors, null, ValidatedFieldSingletons.buttonContent, composer, 805_306_368, 490);
        }
        return Unit.INSTANCE;
    }
}
