/*
 * Holds the arguments of app.finance.ui4.U_2.a and replays the call in the same order when
 * invoked. It adds obj cast to v0.o_2 and changed with bit 0 set through v0.d_2.a0. It keeps no
 * index or default-flags value.
 */
package app.finance.ui3;

import java.util.List;

public final class VerifyPettyCashAction implements J6.e_2 {
    public final List items;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String firstText;
    public final boolean thirdFlag;
    public final String secondText;
    public final J6.c_2 onChange;
    public final J6.a_2 onAction;
    public final int changed;

    public VerifyPettyCashAction(List list, boolean z, boolean z2, String str, boolean z3, String str2, J6.c_2 function1, J6.a_2 actionCallback, int i) {
        this.items = list;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.firstText = str;
        this.thirdFlag = z3;
        this.secondText = str2;
        this.onChange = function1;
        this.onAction = actionCallback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Before this line obj2 must be a non-null Integer, or the cast or getClass call throws;
        // changed 2 reaches a0 as 3.
        int changedFlags = v0.d_2.a0(this.changed | 1);
        J6.c_2 function1 = this.onChange;
        J6.a_2 actionCallback = this.onAction;
        app.finance.ui4.U_2.a(this.items, this.firstFlag, this.secondFlag, this.firstText, this.thirdFlag, this.secondText, function1, actionCallback, (v0.o_2) obj, changedFlags);
        return v6.E_2.a;
    }
}
