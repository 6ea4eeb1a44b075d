/*
 * Zero-argument action that builds one of three coroutine objects around the same repository and
 * four MutableState slots, then passes it to U6.y_2.q with the stored scope. kind 0 builds
 * FinanceRefreshCoroutine, 1 builds ReconciliationCoroutine, and any other value builds
 * RefreshSuspendLambda2. A new object is built on every invocation, so no two calls share one
 * instance. The continuation argument is always null.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenStartAction implements Function0 {
    public final int kind;
    /**
     * Passed to U6.y_2.q on every call, together with null and the int 3.
     */
    public final CoroutineScope scope;
    public final FinanceApi repository;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;

    public ScreenStartAction(CoroutineScope scope, FinanceApi repository, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MutableState stateC = this.stateC;
                    MutableState stateD = this.stateD;
                    FinanceApi repository = this.repository;
                    MutableState stateA = this.stateA;
                    MutableState stateB = this.stateB;
                    // The constructor receives the states in the order A, B, C, D, in this branch
                    // and in both others, even though the locals are read in a different order.
                    FinanceRefreshCoroutine refresh = new FinanceRefreshCoroutine(repository, stateA, stateB, stateC, stateD, null);
                    U6.y_2.q(scope, null, refresh, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState stateC = this.stateC;
                    MutableState stateD = this.stateD;
                    FinanceApi repository = this.repository;
                    MutableState stateA = this.stateA;
                    MutableState stateB = this.stateB;
                    ReconciliationCoroutine reconciliation = new ReconciliationCoroutine(repository, stateA, stateB, stateC, stateD, null);
                    U6.y_2.q(scope, null, reconciliation, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState stateA = this.stateA;
                    MutableState stateB = this.stateB;
                    MutableState stateC = this.stateC;
                    MutableState stateD = this.stateD;
                    FinanceApi repository = this.repository;
                    RefreshSuspendLambda2 refresh = new RefreshSuspendLambda2(repository, stateA, stateB, stateC, stateD, null);
                    // All three branches make this same call with the same extra arguments; only
                    // the coroutine class differs.
                    U6.y_2.q(scope, null, refresh, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
