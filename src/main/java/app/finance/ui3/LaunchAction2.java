/*
 * Launches a coroutine in the given scope and passes it the FinanceApi, a string and three
 * MutableState holders to fill. switchId 0 runs RefreshProposalStatus and any other value runs
 * SectionLoadCoroutine. invoke returns right after launching, so results arrive later through the
 * state objects.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAction2 implements Function0 {
    public final int switchId;


    public LaunchAction2(CoroutineScope coroutineScope, FinanceApi financeApi, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.switchId = i;
        this.coroutineScope = coroutineScope;
        this.financeApi = financeApi;
        this.str = str;
        this.mutableState = mutableState;
        this.mutableState2 = mutableState2;
        this.mutableState3 = mutableState3;
    }

    public final CoroutineScope coroutineScope;
    public final FinanceApi financeApi;
    public final String str;
    public final MutableState mutableState;
    public final MutableState mutableState2;
    public final MutableState mutableState3;

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (switchId) {
            case 0:
                // Both branches pass the same five values in the same order, so the two block
                // classes must accept the same constructor parameters.
                BuildersKt.launch$default(this.coroutineScope, null, new RefreshProposalStatus(this.financeApi, this.str, this.mutableState, this.mutableState2, this.mutableState3, null), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.launch$default(this.coroutineScope, null, new SectionLoadCoroutine(this.financeApi, this.str, this.mutableState, this.mutableState2, this.mutableState3, null), 3);
                return Unit.INSTANCE;
        }
    }
}
