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
 * One class draws many list items; variant picks the screen. item and $onPress are untyped slots
 * whose types depend on variant.
 */
public final class ItemContentDispatcher implements J6.e_2 {
    public final int variant;
    public final Object item;
    public final Object $onPress;
    public final int $$changed;

    /**
     * The caller must pair variant with matching types. For example, 0 takes a SessionViewModel
     * and an H0.n_2, 3 takes a HouseholdMineInfo and a String base URL, and 6 takes a callback as
     * item and a D0.e_2 as $onPress.
     */
    public ItemContentDispatcher(int $changed, int variant, Object item, Object onPress) {
        this.variant = variant;
        this.item = item;
        this.$onPress = onPress;
        this.$$changed = $changed;
    }

    /**
     * Builds variant 4 only. depth is stored in $$changed; flags is not stored.
     */
    public ItemContentDispatcher(ManualAccountRow row, int depth, J6.a_2 onDelete, int flags) {
        this.variant = 4;
        this.item = row;
        this.$$changed = depth;
        this.$onPress = onDelete;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case unboxes p2 without using it. Except for variant 4, the stored $$changed gets
        // bit 0 set before a0.
        switch (this.variant) {
            case 0:
                v0.o_2 $composer = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force = this.$$changed | 1;
                // Here $onPress is passed as a modifier, not a callback.
                SpaceSettingsScreens.SwitchSpaceSection((SessionViewModel) this.item, (H0.n_2) this.$onPress, $composer, v0.d_2.a0($force));
                return v6.E_2.a;
            case 1:
                ApprovalsViewModel approvals = (ApprovalsViewModel) this.item;
                J6.a_2 it = (J6.a_2) this.$onPress;
                v0.o_2 $composer2 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force2 = this.$$changed | 1;
                DashboardContent.showApprovals(approvals, it, $composer2, v0.d_2.a0($force2));
                return v6.E_2.a;
            case 2:
                PollVoteResponse result = (PollVoteResponse) this.item;
                J6.a_2 onViewPoll = (J6.a_2) this.$onPress;
                v0.o_2 $composer3 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force3 = this.$$changed | 1;
                PollUi.renderPollOutcome(result, onViewPoll, $composer3, v0.d_2.a0($force3));
                return v6.E_2.a;
            case 3:
                HouseholdMineInfo info = (HouseholdMineInfo) this.item;
                String baseUrl = (String) this.$onPress;
                v0.o_2 $composer4 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force4 = this.$$changed | 1;
                MembershipProfileScreen.renderFamilyHeader(info, baseUrl, $composer4, v0.d_2.a0($force4));
                return v6.E_2.a;
            case 4:
                v0.o_2 $composer5 = (v0.o_2) p1;
                ((Number) p2).intValue();
                // Variant 4 passes $$changed as the row's depth argument, and the flags are built
                // from the constant 1 rather than from $$changed.
                int $force5 = v0.d_2.a0(1);
                int $changed = this.$$changed;
                AccountDialogsKt.showAccountRow((ManualAccountRow) this.item, $changed, (J6.a_2) this.$onPress, $composer5, $force5);
                return v6.E_2.a;
            case 5:
                AuthoritativeFinancialSummary summary = (AuthoritativeFinancialSummary) this.item;
                // $onPress holds the reconciliation data, not a handler.
                FinanceReconciliationResponse reconciliation = (FinanceReconciliationResponse) this.$onPress;
                v0.o_2 $composer6 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force6 = this.$$changed | 1;
                FinanceSummaryContent.balanceSection(summary, reconciliation, $composer6, v0.d_2.a0($force6));
                return v6.E_2.a;
            case 6:
                v0.o_2 $composer7 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force7 = this.$$changed | 1;
                // Roles are swapped: item is the callback and $onPress the D0.e_2.
                FileUploadKt.ClaimFromFundScreen((J6.a_2) this.item, (D0.e_2) this.$onPress, $composer7, v0.d_2.a0($force7));
                return v6.E_2.a;
            case 7:
                FinanceDepartmentTransaction it2 = (FinanceDepartmentTransaction) this.item;
                J6.a_2 onReceipt = (J6.a_2) this.$onPress;
                v0.o_2 $composer8 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force8 = this.$$changed | 1;
                FinanceDepartmentScreens.showTransaction(it2, onReceipt, $composer8, v0.d_2.a0($force8));
                return v6.E_2.a;
            case 8:
                StatementFile file = (StatementFile) this.item;
                J6.a_2 onClick = (J6.a_2) this.$onPress;
                v0.o_2 $composer9 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force9 = this.$$changed | 1;
                ReceiptUtilsKt.ReceiptRow(file, onClick, $composer9, v0.d_2.a0($force9));
                return v6.E_2.a;
            case 9:
                DevotionViewModel viewModel = (DevotionViewModel) this.item;
                // This handler is a J6.e_2, unlike the J6.a_2 callbacks in most other cases.
                J6.e_2 onBack = (J6.e_2) this.$onPress;
                v0.o_2 $composer10 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force10 = this.$$changed | 1;
                BibleScreensKt.showBibleScreen(viewModel, onBack, $composer10, v0.d_2.a0($force10));
                return v6.E_2.a;
            case 10:
                APIClient apiClient = (APIClient) this.item;
                J6.a_2 onClose = (J6.a_2) this.$onPress;
                v0.o_2 $composer11 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force11 = this.$$changed | 1;
                GovernanceScreens.ManageAgendaDialog(apiClient, onClose, $composer11, v0.d_2.a0($force11));
                return v6.E_2.a;
            case 11:
                U0.f_2 icon = (U0.f_2) this.item;
                // $onPress is the label text here.
                String label = (String) this.$onPress;
                v0.o_2 $composer12 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force12 = this.$$changed | 1;
                GovernanceScreens.IconLabelRow(icon, label, $composer12, v0.d_2.a0($force12));
                return v6.E_2.a;
            case 12:
                LeadershipViewModel leadershipViewModel = (LeadershipViewModel) this.item;
                // The handler is a J6.c_2, unlike the J6.a_2 callbacks in most other cases.
                J6.c_2 onPresent = (J6.c_2) this.$onPress;
                v0.o_2 $composer13 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force13 = this.$$changed | 1;
                GovernanceScreens.AttendanceReportsSection(leadershipViewModel, onPresent, $composer13, v0.d_2.a0($force13));
                return v6.E_2.a;
            case 13:
                ManagementApi managementApi2 = (ManagementApi) this.item;
                J6.a_2 onDismiss = (J6.a_2) this.$onPress;
                v0.o_2 $composer14 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force14 = this.$$changed | 1;
                GovernanceScreens.orgChartScreen(managementApi2, onDismiss, $composer14, v0.d_2.a0($force14));
                return v6.E_2.a;
            case 14:
                MemberDirectoryCard member = (MemberDirectoryCard) this.item;
                J6.a_2 onTap = (J6.a_2) this.$onPress;
                v0.o_2 $composer15 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force15 = this.$$changed | 1;
                MembershipScreens.MemberItem(member, onTap, $composer15, v0.d_2.a0($force15));
                return v6.E_2.a;
            case 15:
                MinistryTeamPerson person = (MinistryTeamPerson) this.item;
                J6.a_2 onRemove = (J6.a_2) this.$onPress;
                v0.o_2 $composer16 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force16 = this.$$changed | 1;
                MinistryScreens.teamMemberCard(person, onRemove, $composer16, v0.d_2.a0($force16));
                return v6.E_2.a;
            case 16:
                ProposalDetailResponse it3 = (ProposalDetailResponse) this.item;
                J6.a_2 onDismiss2 = (J6.a_2) this.$onPress;
                v0.o_2 $composer17 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force17 = this.$$changed | 1;
                MinistryScreens.ProposalPrintPreview(it3, onDismiss2, $composer17, v0.d_2.a0($force17));
                return v6.E_2.a;
            // Any variant above 16, and any negative one, lands here and must carry a
            // PersonalHomeLayoutStore.
            default:
                PersonalHomeLayoutStore item = (PersonalHomeLayoutStore) this.item;
                J6.a_2 onClick2 = (J6.a_2) this.$onPress;
                v0.o_2 $composer18 = (v0.o_2) p1;
                ((Number) p2).intValue();
                int $force18 = this.$$changed | 1;
                HouseholdComposablesKt.BottomNavItem(item, onClick2, $composer18, v0.d_2.a0($force18));
                return v6.E_2.a;
        }
    }
}
