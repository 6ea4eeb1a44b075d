/*
 * Each time it is invoked, writes the id of a captured PaymentVoucherRef into a String state,
 * replacing whatever the state held.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.finance.model.PaymentVoucherRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentVoucherIdCopy implements Function0 {
    public final int variant;
    public final PaymentVoucherRef $ref;
    public final MutableState<String> $target;

    public PaymentVoucherIdCopy(PaymentVoucherRef ref, MutableState<String> target, int variant) {
        this.variant = variant;
        this.$ref = ref;
        this.$target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public /* bridge */ /* synthetic */ Object invoke() {
        copyId();
        return Unit.INSTANCE;
    }

    // Every variant behaves the same way.
    public final void copyId() {
        // The id is read at each call, not at construction, so the state gets whatever getId
        // returns at the moment of the click.
        String id = this.$ref.getId();
        this.$target.setValue(id);
    }
}
