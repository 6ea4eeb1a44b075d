package app.finance.ui3;

import com.melvaza.churchos.finance.model.WithdrawalPayeeForm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PayeeToggleAction implements Function0 {
    public final int variant;
    public final WithdrawalPayeeForm $form;
    public final boolean $useOther;
    public final Function1 $onChanged;

    public PayeeToggleAction(WithdrawalPayeeForm withdrawalPayeeForm, boolean z, Function1 function1, int variant) {
        this.variant = variant;
        this.$form = withdrawalPayeeForm;
        this.$useOther = z;
        this.$onChanged = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public /* bridge */ /* synthetic */ Object invoke() {
        applyToggle();
        return Unit.INSTANCE;
    }

    // Every variant behaves the same way.
    public final void applyToggle() {
        // Only a change of choice reaches onChanged. The callback receives whatever chooseOther()
        // or chooseMe() returns, not the captured form itself.
        if (this.$form.getOther() != this.$useOther) {
            this.$onChanged.invoke(this.$useOther ? this.$form.chooseOther() : this.$form.chooseMe());
        }
    }
}
