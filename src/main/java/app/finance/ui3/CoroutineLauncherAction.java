/*
 * Click handler that runs one of four coroutines against a keyed record. invoke picks the
 * coroutine class by variant and builds it from the repository and key. It then passes that
 * coroutine to FinanceReportScreens.resetAndSave, together with the scope, the captured states and
 * the status callback. Every branch makes the same resetAndSave call; only the coroutine class
 * differs, and invoke returns Unit once resetAndSave returns.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineLauncherAction implements Function0 {
    public final int variant;
    public final FinanceApi repository;
    public final String key;
    public final CoroutineScope stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final Function1 stateF;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;

    /**
     * Arguments map in order: coroutineScope to stateA, reviewResult to reviewResult3 to stateB to
     * stateD, statusState to stateE, statusCallback to stateF, and reviewResult4 to reviewResult6
     * to stateG to stateI. stateA is a CoroutineScope and stateF a Function1, not MutableState.
     */
    public CoroutineLauncherAction(FinanceApi repository, String key, CoroutineScope coroutineScope, MutableState reviewResult, MutableState reviewResult2, MutableState reviewResult3, MutableState statusState, Function1 statusCallback, MutableState reviewResult4, MutableState reviewResult5, MutableState reviewResult6, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.key = key;
        this.stateA = coroutineScope;
        this.stateB = reviewResult;
        this.stateC = reviewResult2;
        this.stateD = reviewResult3;
        this.stateE = statusState;
        this.stateF = statusCallback;
        this.stateG = reviewResult4;
        this.stateH = reviewResult5;
        this.stateI = reviewResult6;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses UnverifyContinuation, 1 uses ClaimUnsignContinuation and 2 uses
        // SignRequestCoroutine; any other value, including negatives such as -1 or larger ones
        // such as 3, falls through to VerifyCoroutine.
        switch (this.variant) {
            case 0: {
                // Each coroutine object gets a null continuation and is created fresh on every
                // invocation, so nothing from an earlier click is reused.
                UnverifyContinuation verifyCoroutine = new UnverifyContinuation(this.repository, this.key, null);
                FinanceReportScreens.resetAndSave(this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.key, this.repository, this.stateG, this.stateH, this.stateI, verifyCoroutine);
                return Unit.INSTANCE;
            }
            case 1: {
                ClaimUnsignContinuation verifyCoroutine = new ClaimUnsignContinuation(this.repository, this.key, null);
                FinanceReportScreens.resetAndSave(this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.key, this.repository, this.stateG, this.stateH, this.stateI, verifyCoroutine);
                return Unit.INSTANCE;
            }
            case 2: {
                SignRequestCoroutine verifyCoroutine = new SignRequestCoroutine(this.repository, this.key, null);
                FinanceReportScreens.resetAndSave(this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.key, this.repository, this.stateG, this.stateH, this.stateI, verifyCoroutine);
                return Unit.INSTANCE;
            }
            default: {
                VerifyCoroutine verifyCoroutine = new VerifyCoroutine(this.repository, this.key, null);
                FinanceReportScreens.resetAndSave(this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.key, this.repository, this.stateG, this.stateH, this.stateI, verifyCoroutine);
                return Unit.INSTANCE;
            }
        }
    }
}
