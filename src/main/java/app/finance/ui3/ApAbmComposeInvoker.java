/*
 * Packs the arguments of one of three composable calls into a J6.e_2 whose invoke renders that
 * call with the supplied composer. Each constructor fixes variant to 0, 1 or 2 and stores its
 * arguments in shared Object and int fields, so payload, subject, value and secondValue mean
 * different things per variant. invoke switches on variant, casts the stored objects back to their
 * real types and forwards them to StewardshipDetailScreen, YearFilterPanel or renderAbm2Block.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import com.melvaza.churchos.ministry.model.ApAbm;
import java.util.Set;
import ministry.ui.BudgetLineEditorKt;

public final class ApAbmComposeInvoker implements J6.e_2 {
    /**
     * Holds the action callback in variants 0 and 1 and a Set in variant 2; invoke casts it back
     * to match.
     */
    public final Object payload;
    public final int variant;
    /**
     * Holds a FinanceApi in variant 0, a J6.c_2 in variant 1 and an ApAbm.Abm2Block in variant 2.
     */
    public final Object subject;
    public final int value;
    public final int secondValue;
    public final boolean enabled;
    public final int flags;

    public ApAbmComposeInvoker(int i, int i2, boolean z, J6.a_2 actionCallback, J6.c_2 function1, int i3) {
        this.variant = 1;
        this.value = i;
        this.secondValue = i2;
        this.enabled = z;
        this.payload = actionCallback;
        this.subject = function1;
        this.flags = i3;
    }

    public ApAbmComposeInvoker(FinanceApi financeApi, int i, boolean z, J6.a_2 actionCallback, int i2, int i3) {
        this.variant = 0;
        this.subject = financeApi;
        this.value = i;
        this.enabled = z;
        this.payload = actionCallback;
        this.secondValue = i2;
        this.flags = i3;
    }

    public ApAbmComposeInvoker(int i, int i2, ApAbm.Abm2Block abm2Block, Set set, boolean z, int i3) {
        this.variant = 2;
        this.value = i;
        this.secondValue = i2;
        this.subject = abm2Block;
        this.payload = set;
        this.enabled = z;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer;
        switch (this.variant) {
            case 0:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // In variant 0, secondValue gets the low bit before going through v0.d_2.a0, not
                // flags; flags is passed untouched as the last argument.
                int updateChangedFlags = v0.d_2.a0(1 | this.secondValue);
                J6.a_2 actionCallback = (J6.a_2) this.payload;
                int i = this.flags;
                FinanceScreens.StewardshipDetailScreen((FinanceApi) this.subject, this.value, this.enabled, actionCallback, composer, updateChangedFlags, i);
                break;
            case 1:
            // The fields are final and only the first constructor sets variant 1, so this branch
            // serves that constructor alone.
            default:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                BudgetLineEditorKt.YearFilterPanel(this.value, this.secondValue, this.enabled, (J6.a_2) this.payload, (J6.c_2) this.subject, composer, v0.d_2.a0(this.flags | 1));
                break;
            case 2:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.a0(this.flags | 1);
                Set set = (Set) this.payload;
                boolean z = this.enabled;
                BudgetLineEditorKt.renderAbm2Block(this.value, this.secondValue, (ApAbm.Abm2Block) this.subject, set, z, composer, updateChangedFlags2);
                break;
        }
        return v6.E_2.a;
    }
}
