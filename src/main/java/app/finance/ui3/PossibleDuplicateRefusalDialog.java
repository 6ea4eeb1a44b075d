/*
 * A two-argument callback that builds the confirm action for refusing a possible duplicate. It
 * passes that action, the PossibleDuplicateRefusal.Companion.reasonIsValid result for the current
 * reason text, the colors from p3.r_2.c and FinanceLine.buttonLabel to r0.G2_2.k.
 */
package app.finance.ui3;

import app.finance.ui.DispatchingAction;
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PossibleDuplicateRefusalDialog implements Function2 {
    public final DuplicateRefusalPair $tx;
    public final v0.U_2 $reason$delegate;

    public PossibleDuplicateRefusalDialog(DuplicateRefusalPair duplicateRefusalPair, v0.U_2 mutableState) {
        this.$tx = duplicateRefusalPair;
        this.$reason$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits equal 2 and composer.D() returns true, composer.Q() runs and
        // nothing is built.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            r0.E_2 cardColorsCashReportCard = p3.r_2.c(composer);
            boolean reasonIsValid = PossibleDuplicateRefusal.Companion.reasonIsValid((String) this.$reason$delegate.getValue());
            composer.W(1990550771);
            boolean objChanged = composer.i(this.$tx) | composer.g(this.$reason$delegate);
            DuplicateRefusalPair duplicateRefusalPair = this.$tx;
            v0.U_2 mutableState = this.$reason$delegate;
            Object value = composer.M();
            // A DispatchingAction over the pair and the reason holder is rebuilt only when one of
            // the two reports a change or composer.M() returns v0.l_2.a; otherwise the previous
            // one is reused.
            if (objChanged || value == v0.l_2.a) {
                value = new DispatchingAction(duplicateRefusalPair, 27, mutableState);
                composer.g0(value);
            }
            composer.q(false);
            r0.G2_2.k((Function0) value, null, reasonIsValid, null, cardColorsCashReportCard, null, FinanceLine.buttonLabel, composer, 805306368, 490);
        }
        return Unit.INSTANCE;
    }
}
