/*
 * Supplies the refuse action for a gate refusal. Unless the skip test passes, it checks the reason
 * text with EventGateRefusal.Companion.reasonIsValid and obtains a DispatchingAction over refusal,
 * 29 and reasonState. It then hands action, validity, colors from p3.r_2.c and
 * ScreenComposables.refuseContent to r0.G2_2.k.
 */
package app.finance.ui3;

import app.finance.ui.DispatchingAction;
import com.melvaza.churchos.finance.model.EventGateRefusal;

public final class RefusalReasonDialog implements J6.e_2 {
    public final GateRefusalResult refusal;
    /**
     * Read as a String for the validity check on each call, and captured by the action too.
     */
    public final v0.U_2 reasonState;

    public RefusalReasonDialog(GateRefusalResult refusal, v0.U_2 reasonState) {
        this.refusal = refusal;
        this.reasonState = reasonState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            r0.E_2 colors = p3.r_2.c(composer);
            EventGateRefusal.Companion companion = EventGateRefusal.Companion;
            v0.L0_2 reason = this.reasonState;
            // Validity goes in the third argument; an invalid reason still builds and passes the
            // action.
            boolean reasonIsValid = companion.reasonIsValid((String) reason.getValue());
            composer.W(354724754);
            GateRefusalResult gateRefusalResult = this.refusal;
            // Reuse the remembered click action unless its inputs changed.
            boolean changed = composer.g(gateRefusalResult) | composer.g(reason);
            Object next = composer.M();
            if (changed || next == v0.l_2.a) {
                next = new DispatchingAction(gateRefusalResult, 29, reason);
                composer.g0(next);
            }
            J6.a_2 onClick = (J6.a_2) next;
            composer.q(false);
            r0.G2_2.k(onClick, null, reasonIsValid, null, colors, null, ScreenComposables.refuseContent, composer, 805306368, 490);
        }
        return v6.E_2.a;
    }
}
