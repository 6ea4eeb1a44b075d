/*
 * Holds every argument of q3.n0_2.k and replays the call when invoked with a v0.o_2 and an
 * Integer, adding changed with bit 0 set (through v0.d_2.a0) and defaultFlags. All four branches
 * of invoke make the identical call, so the stored index picks a branch but never changes what
 * happens.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.PettyCashAccountsSummary;
import app.finance.viewmodel.PettyCashViewModel;

import java.util.List;

public final class PettyCashSummaryLambda implements J6.e_2 {
    public final int index;
    public final PettyCashViewModel viewModel;
    public final PettyCashAccountsSummary summary;
    public final List items;
    public final String text;
    public final boolean flag;
    public final J6.a_2 onAction;
    public final int changed;
    public final int defaultFlags;

    /**
     * The parameter list ends with changed, then defaultFlags, then index; in new
     * PettyCashSummaryLambda(vm, s, list, "x", true, cb, 0, 0, 3) the index is 3 and the default
     * branch runs.
     */
    public PettyCashSummaryLambda(PettyCashViewModel pettyCashViewModel, PettyCashAccountsSummary pettyCashAccountsSummary, List list, String str, boolean z, J6.a_2 actionCallback, int i, int i2, int i3) {
        this.index = i3;
        this.viewModel = pettyCashViewModel;
        this.summary = pettyCashAccountsSummary;
        this.items = list;
        this.text = str;
        this.flag = z;
        this.onAction = actionCallback;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // Before this line obj2 must be a non-null Integer, or the cast or intValue call
                // throws; changed 0 reaches a0 as 1, and changed 4 reaches it as 5.
                int changedFlags = v0.d_2.a0(this.changed | 1);
                q3.n0_2.k(this.viewModel, this.summary, this.items, this.text, this.flag, this.onAction, composer, changedFlags, this.defaultFlags);
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = v0.d_2.a0(this.changed | 1);
                q3.n0_2.k(this.viewModel, this.summary, this.items, this.text, this.flag, this.onAction, composer2, changedFlags2, this.defaultFlags);
                return v6.E_2.a;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = v0.d_2.a0(this.changed | 1);
                q3.n0_2.k(this.viewModel, this.summary, this.items, this.text, this.flag, this.onAction, composer3, changedFlags3, this.defaultFlags);
                return v6.E_2.a;
            // Any index other than 0, 1 or 2 lands here.
            default:
                v0.o_2 composer4 = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags4 = v0.d_2.a0(this.changed | 1);
                q3.n0_2.k(this.viewModel, this.summary, this.items, this.text, this.flag, this.onAction, composer4, changedFlags4, this.defaultFlags);
                return v6.E_2.a;
        }
    }
}
