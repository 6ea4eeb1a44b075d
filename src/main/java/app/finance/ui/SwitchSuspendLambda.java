/*
 * Replays one of eight composable calls with captured arguments, chosen by caseIndex:
 * showBitmapAvatar, renderVoteResult, ListSection, lineEditor, masterCodeList, masterCodeCard,
 * renderPlanForm, and MinistryDetailSection in default. Six constructors fix caseIndex at 0, 1, 2,
 * 4, 6 and 7. The seventh takes caseIndex from its last argument and is the only way to reach
 * cases 3 and 5. The Object fields change meaning from case to case, so each branch casts them to
 * the types its constructor stored. Cases 1 through 7 derive changed flags from retries | 1, while
 * case 0 passes retries as an ordinary argument.
 */
package app.finance.ui;

import androidx.compose.runtime.Composer;
import app.finance.ui2.PollChairState;
import app.finance.ui2.PollDetailResponse;
import app.finance.ui2.PollUi;
import app.management.ui.BudgetScreens2;
import app.management.ui.FinanceMasterCodeComposables;
import app.management.ui.GovernanceScreens;
import app.management2.ManagementErrorState;
import app.ui.BitmapAvatar;
import com.melvaza.churchos.management.model.BjDeptDetail;
import com.melvaza.churchos.management.model.BjFinanceCodes;
import com.melvaza.churchos.management.model.BjMasterDetail;
import com.melvaza.churchos.ministry.model.ApAbm;
import com.melvaza.churchos.ministry.model.MinistryDetailResponse;
import com.melvaza.churchos.network.APIClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ministry.ui.BudgetLineEditorKt;
import ministry.ui.MinistryScreens;

import java.util.LinkedHashMap;
import java.util.List;

public final class SwitchSuspendLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Value 7, and any value without its own case, falls to default.
     */
    public final int caseIndex;
    public final Object primary;
    public final Object target;
    public final boolean flag;
    public final Object callbackA;
    public final Object callbackB;
    public final Object callbackC;
    /**
     * For cases 1 and above, it is ORed with 1 before updateChangedFlags. In case 0 it is a data
     * argument to showBitmapAvatar, and updateChangedFlags receives the constant 1 instead.
     */
    public final int retries;

    /**
     * Fixes caseIndex 1: callbackA and callbackB are Function1 values and callbackC a Function0,
     * passed in that order to renderVoteResult.
     */
    public SwitchSuspendLambda(PollDetailResponse primary, PollChairState target, boolean flag,
                               kotlin.jvm.functions.Function1 callbackA, kotlin.jvm.functions.Function1 callbackB, Function0 callbackC,
                               int retries) {
        this.caseIndex = 1;
        this.primary = primary;
        this.target = target;
        this.flag = flag;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.retries = retries;
    }

    /**
     * Fixes caseIndex 6: target holds a Function1 and callbackC a Function2, both handed to
     * renderPlanForm alongside callbackA and callbackB.
     */
    public SwitchSuspendLambda(ApAbm primary, boolean flag, kotlin.jvm.functions.Function1 target, Function2 callbackC,
                               kotlin.jvm.functions.Function1 callbackA, kotlin.jvm.functions.Function1 callbackB, int retries) {
        this.caseIndex = 6;
        this.primary = primary;
        this.flag = flag;
        this.target = target;
        this.callbackC = callbackC;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.retries = retries;
    }

    /**
     * Fixes caseIndex 7, which invoke handles in default: target and callbackA are both Function2,
     * and callbackB is a ComposableLambdaImpl.
     */
    public SwitchSuspendLambda(MinistryDetailResponse primary, boolean flag, Function0 callbackC,
                               Function2 target, Function2 callbackA, androidx.compose.runtime.internal.ComposableLambdaImpl callbackB,
                               int retries) {
        this.caseIndex = 7;
        this.primary = primary;
        this.flag = flag;
        this.callbackC = callbackC;
        this.target = target;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.retries = retries;
    }

    /**
     * Fixes caseIndex 4: primary is a String and target the APIClient, which masterCodeList
     * receives as its first argument.
     */
    public SwitchSuspendLambda(APIClient target, String primary, List callbackC, LinkedHashMap callbackA,
                               boolean flag, kotlin.jvm.functions.Function3 callbackB, int retries) {
        this.caseIndex = 4;
        this.target = target;
        this.primary = primary;
        this.callbackC = callbackC;
        this.callbackA = callbackA;
        this.flag = flag;
        this.callbackB = callbackB;
        this.retries = retries;
    }

    /**
     * Takes caseIndex from batchCount, so callers choose 3 for lineEditor or 5 for masterCodeCard.
     * handler becomes primary and must be the Line type that case casts to. lineIndex is stored as
     * callbackB, which case 3 casts to Function3 and case 5 to Function2. seed becomes retries.
     */
    public SwitchSuspendLambda(Object handler, BjFinanceCodes account, List deptId, boolean option,
                               Function0 suiteCount, kotlin.Function lineIndex, int seed, int batchCount) {
        this.caseIndex = batchCount;
        this.primary = handler;
        this.target = account;
        this.callbackA = deptId;
        this.flag = option;
        this.callbackC = suiteCount;
        this.callbackB = lineIndex;
        this.retries = seed;
    }

    /**
     * Fixes caseIndex 2: callbackC holds a String and callbackB a ManagementErrorState, and
     * neither is a callback.
     */
    public SwitchSuspendLambda(String primary, androidx.compose.ui.graphics.vector.ImageVector target, String callbackC, List callbackA,
                               boolean flag, ManagementErrorState callbackB, int retries) {
        this.caseIndex = 2;
        this.primary = primary;
        this.target = target;
        this.callbackC = callbackC;
        this.callbackA = callbackA;
        this.flag = flag;
        this.callbackB = callbackB;
        this.retries = retries;
    }

    /**
     * Fixes caseIndex 0: retries is a plain int argument for showBitmapAvatar, and callbackB holds
     * a Modifier.
     */
    public SwitchSuspendLambda(String primary, byte[] target, boolean flag, int retries,
                               Function0 callbackC, Function0 callbackA,
                               androidx.compose.ui.Modifier callbackB, int extra) {
        this.caseIndex = 0;
        this.primary = primary;
        this.target = target;
        this.flag = flag;
        this.retries = retries;
        this.callbackC = callbackC;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }

    // Re-invokes the composable selected by caseIndex with the captured arguments.
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                // A wrong Composer type or a null or non-Integer changed argument throws here;
                // changed's value is otherwise ignored.
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                // Uses the constant 1 because retries goes to showBitmapAvatar as its fourth
                // argument instead.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String name = (String) primary;
                Function0 actionCallback = (Function0) callbackA;
                androidx.compose.ui.Modifier modifierCompanion = (androidx.compose.ui.Modifier) callbackB;
                // Argument order matters: callbackC is passed before callbackA, followed by the
                // Modifier taken from callbackB.
                BitmapAvatar.showBitmapAvatar(name, (byte[]) target, flag, retries,
                        (Function0) callbackC, actionCallback, modifierCompanion, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                // Example: retries 4 becomes 5 before updateChangedFlags, and retries 5 stays 5.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                PollUi.renderVoteResult((PollDetailResponse) primary, (PollChairState) target, flag,
                        (kotlin.jvm.functions.Function1) callbackA, (kotlin.jvm.functions.Function1) callbackB, (Function0) callbackC,
                        composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                GovernanceScreens.ListSection((String) primary, (androidx.compose.ui.graphics.vector.ImageVector) target, (String) callbackC,
                        (List) callbackA, flag, (ManagementErrorState) callbackB, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                // Objects for this case come from the constructor that takes caseIndex; callbackB
                // must be a Function3 and primary a BjDeptDetail.Line.
                BudgetScreens2.lineEditor((BjDeptDetail.Line) primary, (BjFinanceCodes) target, (List) callbackA,
                        flag, (Function0) callbackC, (kotlin.jvm.functions.Function3) callbackB, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                FinanceMasterCodeComposables.masterCodeList((APIClient) target, (String) primary,
                        (List) callbackC, (LinkedHashMap) callbackA, flag, (kotlin.jvm.functions.Function3) callbackB,
                        composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 5: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                // Shares a constructor with case 3 but casts primary to BjMasterDetail.Line and
                // callbackB to Function2.
                FinanceMasterCodeComposables.masterCodeCard((BjMasterDetail.Line) primary,
                        (BjFinanceCodes) target, (List) callbackA, flag, (Function0) callbackC,
                        (Function2) callbackB, composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            case 6: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).intValue();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                BudgetLineEditorKt.renderPlanForm((ApAbm) primary, flag, (kotlin.jvm.functions.Function1) target,
                        (Function2) callbackC, (kotlin.jvm.functions.Function1) callbackA, (kotlin.jvm.functions.Function1) callbackB,
                        composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }

            // Reached for caseIndex 7 and for any unlisted value, such as 9 from the batchCount
            // constructor, which then fails the MinistryDetailResponse cast unless primary is one.
            default: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(retries | 1);
                MinistryDetailResponse response = (MinistryDetailResponse) primary;
                androidx.compose.runtime.internal.ComposableLambdaImpl composable = (androidx.compose.runtime.internal.ComposableLambdaImpl) callbackB;
                MinistryScreens.MinistryDetailSection(response, flag, (Function0) callbackC,
                        (Function2) target, (Function2) callbackA, composable,
                        composerInstance, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
