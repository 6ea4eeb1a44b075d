/*
 * Handles a (flag, text) update with two exclusive outcomes: a true flag calls selectRow(null) on
 * the BankTransactionService, and a false flag stores the text in a String state.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.viewmodel.BankTransactionService;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextInputUpdate implements Function2<Boolean, String, Unit> {
    public final int variant;
    public final MutableState<String> $field$delegate;
    public final BankTransactionService $form;

    public TextInputUpdate(BankTransactionService financeViewModel3, MutableState<String> mutableState, int variant) {
        this.variant = variant;
        this.$form = financeViewModel3;
        this.$field$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Boolean bool, String str) {
        // Unboxes the flag first, so a null Boolean throws before either outcome runs.
        return invoke(bool.booleanValue(), str);
    }

    // Every variant behaves the same way.
    public final Unit invoke(boolean z, String str) {
        // On true, the incoming text is dropped and the field state is left untouched.
        if (z) {
            this.$form.selectRow(null);
        } else {
            this.$field$delegate.setValue(str);
        }
        return Unit.INSTANCE;
    }
}
