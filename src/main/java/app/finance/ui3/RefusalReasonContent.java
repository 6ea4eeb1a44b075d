package app.finance.ui3;

import com.melvaza.churchos.R;
import com.melvaza.churchos.finance.model.EventGateRefusal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.finance.ui4.R7_2;
import r0.k5_2;
import v0.o_2;

public final class RefusalReasonContent implements Function2 {
    public final EventGateRefusal refusal;

    public RefusalReasonContent(EventGateRefusal eventGateRefusal) {
        this.refusal = eventGateRefusal;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            // Casts refusal to ReasonRequired, so any other EventGateRefusal subtype throws here.
            // getOverShare picks the over-share message; otherwise the reason-required one is
            // shown.
            k5_2.b(R7_2.b(((EventGateRefusal.ReasonRequired) this.refusal).getOverShare() ? R.string.approvals_refusal_over_share : R.string.approvals_refusal_reason_required, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
