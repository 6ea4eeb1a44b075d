/*
 * A click callback that switches a captured WithdrawalPayeeForm to the other-payee choice or the
 * own choice, and hands the resulting form to onChanged.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.WithdrawalPayeeForm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PayeeToggleAction implements Function0 {
    public final int variant;
    public final WithdrawalPayeeForm $form;
    /**
     * The requested choice: true selects chooseOther, false selects chooseMe.
     */
    public final boolean $useOther;
    public final Function1 $onChanged;

    public PayeeToggleAction(WithdrawalPayeeForm form, boolean useOther, Function1 onChanged, int variant) {
        this.variant = variant;
        this.$form = form;
        this.$useOther = useOther;
        this.$onChanged = onChanged;
    }

    @Override // kotlin.jvm.functions.Function0
    public /* bridge */ /* synthetic */ Object invoke() {
        applyToggle();
        return Unit.INSTANCE;
    }

    // Every variant behaves the same way.
    public final void applyToggle() {
        // Acts only when the requested choice differs from getOther(), so picking the option that
        // is already current does not call onChanged at all.
        if (this.$form.getOther() != this.$useOther) {
            this.$onChanged.invoke(this.$useOther ? this.$form.chooseOther() : this.$form.chooseMe());
        }
    }
}
