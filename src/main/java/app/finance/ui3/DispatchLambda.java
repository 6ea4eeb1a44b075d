/*
 * Holds the arguments of one of three calls and replays them when invoked with a v0.o_2 and an
 * Integer. Each constructor fixes index to 0, 1 or 2 and spreads its arguments over the shared
 * slots first, second, third, flag and callback. invoke then casts the slots back for that index
 * and calls ImportKt.CountRow, app.finance.ui4.D4_2.c or CareRequestScreensKt.careRequestScreen.
 * It passes changed, with bit 0 set, through v0.d_2.a0, and passes defaultFlags unchanged.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import app.ui.church.CareRequestScreensKt;
import app.membership.MembershipViewModel;

public final class DispatchLambda implements J6.e_2 {
    public final int index;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final v6.f_2 callback;
    public final int changed;
    public final int defaultFlags;

    /**
     * Index 0: first and second hold the two strings, third holds the Double, and callback holds
     * the J6.c_2.
     */
    public DispatchLambda(String str, String str2, Double d, boolean z, J6.c_2 function1, int i, int i2) {
        this.index = 0;
        this.first = str;
        this.second = str2;
        this.third = d;
        this.flag = z;
        this.callback = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Index 2 uses a different slot layout: second holds the view model, third the first action,
     * first the string, and callback the second action.
     */
    public DispatchLambda(MembershipViewModel membershipViewModel, J6.a_2 actionCallback, boolean z, String str, J6.a_2 actionCallback2, int i, int i2) {
        this.index = 2;
        this.second = membershipViewModel;
        this.third = actionCallback;
        this.flag = z;
        this.first = str;
        this.callback = actionCallback2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Index 1: first holds the FinanceApi, second the refund, third the action, and callback the
     * J6.c_2.
     */
    public DispatchLambda(FinanceApi financeApi, boolean z, WrongTransferRefund wrongTransferRefund, J6.a_2 actionCallback, J6.c_2 function1, int i, int i2) {
        this.index = 1;
        this.first = financeApi;
        this.flag = z;
        this.second = wrongTransferRefund;
        this.third = actionCallback;
        this.callback = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                // Before this line obj2 must be a non-null Integer, or the cast or getClass call
                // throws, and its value is not used. Bit 0 of changed is then forced on before a0,
                // so changed 6 becomes 7 and 7 stays 7.
                int changedFlags = v0.d_2.a0(this.changed | 1);
                J6.c_2 function1 = (J6.c_2) this.callback;
                int i = this.defaultFlags;
                ImportKt.CountRow((String) this.first, (String) this.second, (Double) this.third, this.flag, function1, composer, changedFlags, i);
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = v0.d_2.a0(this.changed | 1);
                J6.c_2 function12 = (J6.c_2) this.callback;
                int i2 = this.defaultFlags;
                app.finance.ui4.D4_2.c((FinanceApi) this.first, this.flag, (WrongTransferRefund) this.second, (J6.a_2) this.third, function12, composer2, changedFlags2, i2);
                return v6.E_2.a;
            // Reached for index 2, the only value the constructors set besides 0 and 1.
            default:
                v0.o_2 composer3 = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags3 = v0.d_2.a0(this.changed | 1);
                J6.a_2 actionCallback = (J6.a_2) this.callback;
                int i3 = this.defaultFlags;
                CareRequestScreensKt.careRequestScreen((MembershipViewModel) this.second, (J6.a_2) this.third, this.flag, (String) this.first, actionCallback, composer3, changedFlags3, i3);
                return v6.E_2.a;
        }
    }
}
