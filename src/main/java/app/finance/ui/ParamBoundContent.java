/*
 * Compose callback that re-invokes one of fourteen composables, chosen by kind, with a stored
 * target object and int. The composer is the first invoke argument, and the second argument is
 * ignored. For kinds 0 and 11, value is a data argument and the change flags are fixed. For every
 * other kind, value holds change flags, which get their lowest bit set before updateChangedFlags.
 * The target is cast to whatever type the chosen composable expects, so a kind paired with the
 * wrong target type fails with ClassCastException.
 */
package app.finance.ui;

import app.finance.ui3.DirectPaymentDetailScreen;
import app.finance.ui3.FinanceSummaryContent;
import app.finance.ui4.BibleScreensKt;
import app.finance.ui4.ReceiptUtilsKt;
import app.management.ui.BudgetCycleScreensKt;
import app.management.ui.GovernanceScreens;
import app.ministry.MinistryViewModel;
import app.attendance2.AttendanceViewModel;
import app.calmevik.DevotionViewModel;
import app.ui.ChartSelectionKt;
import com.melvaza.churchos.finance.model.AuthoritativeFinancialSummary;
import com.melvaza.churchos.finance.model.DirectPaymentStep;
import com.melvaza.churchos.management.model.BjWorkflow;
import com.melvaza.churchos.management.model.OrgChartResponse;
import com.melvaza.churchos.ministry.model.EventWorkspaceResponse;
import com.melvaza.churchos.ministry.model.VolunteerServingSlot;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import ministry.ui.DepartmentScreensKt;
import ministry.ui.MinistryScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamBoundContent implements Function2 {
    public final int kind;
    /**
     * Cast per case: a Modifier for kind 0, a composable lambda for 1, an Integer for 11, and a
     * model, view model or callback for the rest.
     */
    public final Object target;
    /**
     * Holds a data int for kinds 0 and 11, and change flags for every other kind.
     */
    public final int value;

    /**
     * Fixes kind to 1, the only case that takes a androidx.compose.runtime.internal.ComposableLambdaImpl target.
     */
    public ParamBoundContent(androidx.compose.runtime.internal.ComposableLambdaImpl content, int value) {
        this.kind = 1;
        this.target = content;
        this.value = value;
    }

    public ParamBoundContent(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Behaves like the three-argument form; the extra third int is discarded.
     */
    public ParamBoundContent(Object target, int value, int ignored, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer)object;
        switch (n) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Same call as kind 0 of IntArgAction, but with a caller-supplied Modifier instead
                // of Modifier.Companion.
                ModuleMenuGroups.showCountLabel(this.value, flags, (androidx.compose.ui.Modifier)this.target, composer);
                break;
            }
            case 1: {
                // Example: value 4 becomes 5 through the OR with 1 before it reaches
                // updateChangedFlags.
                ChartSelectionKt.constrainedContent(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), (androidx.compose.runtime.internal.ComposableLambdaImpl)this.target, composer);
                break;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                FinanceSummaryContent.periodTotals((AuthoritativeFinancialSummary)this.target, composer, flags);
                break;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                DirectPaymentDetailScreen.ActionIconButton((Function0)this.target, composer, flags);
                break;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                DirectPaymentDetailScreen.DirectPaymentStepItem((DirectPaymentStep)this.target, composer, flags);
                break;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                ReceiptUtilsKt.ReceiptPicker((Function2)this.target, composer, flags);
                break;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                BibleScreensKt.showJourneyScreen((DevotionViewModel)this.target, composer, flags);
                break;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                BudgetCycleScreensKt.BlockerItem((BjWorkflow.Blocker)this.target, composer, flags);
                break;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                GovernanceScreens.ReportSelector((AttendanceViewModel)this.target, composer, flags);
                break;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                GovernanceScreens.drawOrgChart((OrgChartResponse)this.target, composer, flags);
                break;
            }
            case 10: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                MinistryScreens.ConnectionStatus((MinistryViewModel)this.target, composer, flags);
                break;
            }
            case 11: {
                // Here value is the first data argument and target the second, so the flags come
                // from the constant 1 rather than from value.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                DepartmentScreensKt.contactStat(this.value, (Integer)this.target, composer, flags);
                break;
            }
            case 12: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                MinistryScreens.WorkspaceResponseItem((EventWorkspaceResponse)this.target, composer, flags);
                break;
            }
            // Kind 13 and any unlisted kind land here, and they expect a VolunteerServingSlot
            // target.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                MinistryScreens.ServingSlotCard((VolunteerServingSlot)this.target, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
