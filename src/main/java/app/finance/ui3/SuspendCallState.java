/*
 * Stores the result and three saved states for a suspended FinanceReportScreens.loadReports call.
 * On resume it records the result, sets the top bit of flags, and calls loadReports again with
 * this object as the continuation and null for the other arguments.
 */
package app.finance.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import v0.U_2;

public final class SuspendCallState extends ContinuationImpl {
    public U_2 stateA;
    public U_2 stateB;
    public U_2 stateC;
    public Object result;
    // Sign bit marks a resumed call.
    public int flags;

    public SuspendCallState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return FinanceReportScreens.loadReports(null, null, null, null, this);
    }
}
