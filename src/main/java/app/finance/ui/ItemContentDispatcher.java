/*
 * Holds one of eighteen composable screen or row calls behind a single two-argument function
 * object and picks the call by variant. A caller puts the target's data in item and its second
 * argument in $onPress. When invoked with a Composer and an int, invoke casts both fields to the
 * types the chosen call needs. It then forwards them with flags derived from $$changed. Variant 4
 * has its own constructor and uses the stored int as a plain argument rather than as flags. Every
 * branch returns kotlin.Unit.INSTANCE.
 */
package app.finance.ui;

import app.approvals.ApprovalsViewModel;
import app.finance.api.StatementFile;
import app.finance.ui2.PollUi;
import app.finance.ui2.PollVoteResponse;
import app.finance.ui3.FinanceSummaryContent;
import app.finance.ui4.AccountDialogsKt;
import app.finance.ui4.BibleScreensKt;
import app.finance.ui4.FileUploadKt;
import app.finance.ui4.FinanceDepartmentScreens;
import app.finance.ui4.HouseholdComposablesKt;
import app.finance.ui4.MembershipScreens;
import app.finance.ui4.ReceiptUtilsKt;
import app.management.ManagementApi;
import app.management.ui.GovernanceScreens;
import app.management2.LeadershipViewModel;
import app.notifications.SessionViewModel;
import personal.layout.PersonalHomeLayoutStore;
import app.calmevik.DevotionViewModel;
import app.ui.DashboardContent;
import app.ui.MembershipProfileScreen;
import app.ui.SpaceSettingsScreens;

import com.melvaza.churchos.finance.model.AuthoritativeFinancialSummary;
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction;
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse;
import com.melvaza.churchos.finance.model.ManualAccountRow;
import com.melvaza.churchos.membership.model.HouseholdMineInfo;
import com.melvaza.churchos.membership.model.MemberDirectoryCard;
import com.melvaza.churchos.ministry.model.MinistryTeamPerson;
import com.melvaza.churchos.ministry.model.ProposalDetailResponse;
import com.melvaza.churchos.network.APIClient;

import ministry.ui.MinistryScreens;

/**
 * Implements the two-argument function interface so an instance can be stored and run again as
 * composable content. All fields are final, so one instance always replays the same call with the
 * same arguments.
 */
public final class ItemContentDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 to 16 each have a case, and every other value, negatives
     * included, falls to the default bottom-navigation item call.
     */
    public final int variant;
    /**
     * First argument for the selected call. Its runtime type must match the cast in that branch or
     * invoke throws ClassCastException; for example, variant 7 needs a
     * FinanceDepartmentTransaction.
     */
    public final Object item;
    /**
     * Second argument for the selected call despite the name. It is a callback in most branches,
     * but a Modifier for 0, a String for 3 and 11, a FinanceReconciliationResponse for 5, and a
     * Function2 or Function1 for 9 and 12.
     */
    public final Object $onPress;
    /**
     * Recomposition flags for the call; for variant 4 it instead carries the row depth handed to
     * showAccountRow.
     */
    public final int $$changed;

    /**
     * The caller must pair variant with matching types. For example, 0 takes a SessionViewModel
     * and an androidx.compose.ui.Modifier, 3 takes a HouseholdMineInfo and a String base URL, and 6 takes a callback as
     * item and a androidx.compose.runtime.internal.ComposableLambdaImpl as $onPress.
     */
    public ItemContentDispatcher(int $changed, int variant, Object item, Object onPress) {
        this.variant = variant;
        this.item = item;
        this.$onPress = onPress;
        this.$$changed = $changed;
    }

    /**
     * Builds variant 4 directly: the row becomes item, onDelete becomes $onPress, and depth is
     * parked in $$changed. invoke passes that depth through unchanged as showAccountRow's int
     * argument.
     */
    public ItemContentDispatcher(ManualAccountRow row, int depth, kotlin.jvm.functions.Function0 onDelete, int flags) {
        this.variant = 4;
        this.item = row;
        this.$$changed = depth;
        this.$onPress = onDelete;
    }

    /**
     * p1 is the Composer and p2 an int. Each branch unboxes p2 but ignores its value and takes
     * flags from the stored $$changed, so every run reproduces the original call.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            // Space-switching section: item must be a SessionViewModel and $onPress a Modifier,
            // and both are cast without any check.
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // Setting the lowest bit marks the rerun as forced before updateChangedFlags
                // adjusts the bits; for example, stored flags 6 become 7. The other branches
                // repeat this step, except variant 4.
                int $force = this.$$changed | 1;
                SpaceSettingsScreens.SwitchSpaceSection((SessionViewModel) this.item, (androidx.compose.ui.Modifier) this.$onPress, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force));
                return kotlin.Unit.INSTANCE;
            case 1:
                ApprovalsViewModel approvals = (ApprovalsViewModel) this.item;
                kotlin.jvm.functions.Function0 it = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force2 = this.$$changed | 1;
                DashboardContent.showApprovals(approvals, it, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force2));
                return kotlin.Unit.INSTANCE;
            case 2:
                PollVoteResponse result = (PollVoteResponse) this.item;
                kotlin.jvm.functions.Function0 onViewPoll = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force3 = this.$$changed | 1;
                PollUi.renderPollOutcome(result, onViewPoll, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force3));
                return kotlin.Unit.INSTANCE;
            case 3:
                HouseholdMineInfo info = (HouseholdMineInfo) this.item;
                // Here the String is a base URL passed on to the family header, not a callback.
                String baseUrl = (String) this.$onPress;
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force4 = this.$$changed | 1;
                MembershipProfileScreen.renderFamilyHeader(info, baseUrl, $composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force4));
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer $composer5 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // Variant 4 never uses $$changed for flags: it always passes
                // updateChangedFlags(1), because the field holds the depth read on the next line.
                int $force5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                int $changed = this.$$changed;
                // Depth goes second and the fixed flags last, following showAccountRow's parameter
                // order.
                AccountDialogsKt.showAccountRow((ManualAccountRow) this.item, $changed, (kotlin.jvm.functions.Function0) this.$onPress, $composer5, $force5);
                return kotlin.Unit.INSTANCE;
            case 5:
                AuthoritativeFinancialSummary summary = (AuthoritativeFinancialSummary) this.item;
                // Both inputs in this branch are data, and no callback is passed.
                FinanceReconciliationResponse reconciliation = (FinanceReconciliationResponse) this.$onPress;
                androidx.compose.runtime.Composer $composer6 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force6 = this.$$changed | 1;
                FinanceSummaryContent.balanceSection(summary, reconciliation, $composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force6));
                return kotlin.Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer $composer7 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force7 = this.$$changed | 1;
                // Roles are swapped: item is the callback and $onPress the androidx.compose.runtime.internal.ComposableLambdaImpl.
                FileUploadKt.ClaimFromFundScreen((kotlin.jvm.functions.Function0) this.item, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$onPress, $composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force7));
                return kotlin.Unit.INSTANCE;
            case 7:
                FinanceDepartmentTransaction it2 = (FinanceDepartmentTransaction) this.item;
                kotlin.jvm.functions.Function0 onReceipt = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer8 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force8 = this.$$changed | 1;
                FinanceDepartmentScreens.showTransaction(it2, onReceipt, $composer8, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force8));
                return kotlin.Unit.INSTANCE;
            case 8:
                StatementFile file = (StatementFile) this.item;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer9 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force9 = this.$$changed | 1;
                ReceiptUtilsKt.ReceiptRow(file, onClick, $composer9, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force9));
                return kotlin.Unit.INSTANCE;
            case 9:
                DevotionViewModel viewModel = (DevotionViewModel) this.item;
                // This handler is a kotlin.jvm.functions.Function2, unlike the kotlin.jvm.functions.Function0 callbacks in most other cases.
                kotlin.jvm.functions.Function2 onBack = (kotlin.jvm.functions.Function2) this.$onPress;
                androidx.compose.runtime.Composer $composer10 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force10 = this.$$changed | 1;
                BibleScreensKt.showBibleScreen(viewModel, onBack, $composer10, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force10));
                return kotlin.Unit.INSTANCE;
            case 10:
                APIClient apiClient = (APIClient) this.item;
                kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer11 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force11 = this.$$changed | 1;
                GovernanceScreens.ManageAgendaDialog(apiClient, onClose, $composer11, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force11));
                return kotlin.Unit.INSTANCE;
            case 11:
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.item;
                // The label string travels in $onPress, paired with the icon held in item.
                String label = (String) this.$onPress;
                androidx.compose.runtime.Composer $composer12 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force12 = this.$$changed | 1;
                GovernanceScreens.IconLabelRow(icon, label, $composer12, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force12));
                return kotlin.Unit.INSTANCE;
            case 12:
                LeadershipViewModel leadershipViewModel = (LeadershipViewModel) this.item;
                // The handler is a kotlin.jvm.functions.Function1, unlike the kotlin.jvm.functions.Function0 callbacks in most other cases.
                kotlin.jvm.functions.Function1 onPresent = (kotlin.jvm.functions.Function1) this.$onPress;
                androidx.compose.runtime.Composer $composer13 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force13 = this.$$changed | 1;
                GovernanceScreens.AttendanceReportsSection(leadershipViewModel, onPresent, $composer13, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force13));
                return kotlin.Unit.INSTANCE;
            case 13:
                ManagementApi managementApi2 = (ManagementApi) this.item;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer14 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force14 = this.$$changed | 1;
                GovernanceScreens.orgChartScreen(managementApi2, onDismiss, $composer14, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force14));
                return kotlin.Unit.INSTANCE;
            case 14:
                MemberDirectoryCard member = (MemberDirectoryCard) this.item;
                kotlin.jvm.functions.Function0 onTap = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer15 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force15 = this.$$changed | 1;
                MembershipScreens.MemberItem(member, onTap, $composer15, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force15));
                return kotlin.Unit.INSTANCE;
            case 15:
                MinistryTeamPerson person = (MinistryTeamPerson) this.item;
                kotlin.jvm.functions.Function0 onRemove = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer16 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force16 = this.$$changed | 1;
                MinistryScreens.teamMemberCard(person, onRemove, $composer16, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force16));
                return kotlin.Unit.INSTANCE;
            case 16:
                ProposalDetailResponse it3 = (ProposalDetailResponse) this.item;
                kotlin.jvm.functions.Function0 onDismiss2 = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer17 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force17 = this.$$changed | 1;
                MinistryScreens.ProposalPrintPreview(it3, onDismiss2, $composer17, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force17));
                return kotlin.Unit.INSTANCE;
            // Reached for every variant outside 0 to 16, so a variant that does not match the
            // stored types fails here with a ClassCastException unless item is a
            // PersonalHomeLayoutStore.
            default:
                // This local named item shadows the field only inside this branch; its value is
                // still read from this.item.
                PersonalHomeLayoutStore item = (PersonalHomeLayoutStore) this.item;
                kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) this.$onPress;
                androidx.compose.runtime.Composer $composer18 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                int $force18 = this.$$changed | 1;
                HouseholdComposablesKt.BottomNavItem(item, onClick2, $composer18, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($force18));
                return kotlin.Unit.INSTANCE;
        }
    }
}
