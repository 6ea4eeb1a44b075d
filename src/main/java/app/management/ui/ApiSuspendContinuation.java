/*
 * Keeps the locals of a suspended department budget load (the client, two state holders and two
 * strings) so loadDepartmentBudget can continue once its awaited call returns.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for BudgetScreens2.loadDepartmentBudget.
public final class ApiSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public APIClient client;
    public MutableState stateA;
    public MutableState stateB;
    public String first;
    public String second;

    public ApiSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells the re-entered function that this frame is a resumption.
        this.label |= Integer.MIN_VALUE;
        return BudgetScreens2.loadDepartmentBudget(null, null, null, null, null, null, null, this);
    }
}
