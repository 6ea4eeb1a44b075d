/*
 * Holds the captured arguments of one of 28 composable calls and replays that call when invoked
 * with a Composer and an Integer. Each constructor spreads up to four values over the untyped
 * slots first to fourth, and the slot order differs between overloads. Each case in invoke casts
 * those slots back to its target's parameter types and passes them in its own order. A slot order
 * that does not match its case shows up only when invoke runs, as a ClassCastException, or not at
 * all when two slots share a type. Outside case 5, the flag value passed is built from number with
 * bit 0 set.
 */
package app.navigation;

import app.attendance.AttendanceUiKt;
import app.attendance.ChurchScreens;
import app.attendance.api.AttendanceApi;
import app.attendance2.CheckInViewModel;
import app.finance.api.FinanceApi;
import app.finance.ui3.ClaimScreens;
import app.finance.ui3.PaymentVoucherScreens;
import app.finance.ui3.ReceiptHelpers;
import app.finance.ui4.FinanceContents;
import app.finance.ui4.PettyCashAnnualScreen;
import app.finance.ui4.PostDetailKt;
import app.finance.ui4.BudgetContent;
import app.finance.ui4.ProgressComposables;
import app.finance.model.PFBudget;
import app.finance.update.LedgerRepository;
import app.management.ui.AnnualPlanningLetterKt;
import app.management.ui.BudgetScreens;
import app.management.ui.GovernanceScreens;
import app.management.ui.ManagementScreens;
import app.management2.LeadershipViewModel;
import app.ministry.MinistryViewModel;
import app.network.service.MembershipApi;
import app.notifications.SessionViewModel;
import app.ui.ChartSelectionKt;
import app.ui.MemberFormScreen;
import app.ui.ProfileScreenKt;
import app.ui.church.MembershipApprovalScreenKt;
import attendance.model.ActiveAttendanceSessionInfo;
import attendance.model.AttendanceMemberSearchResult;
import dashboard.model.HomeNudges;
import ministry.ui.DepartmentLedgerUi;
import ministry.ui.DepartmentScreensKt;
import ministry.ui.MinistryScreens;

import com.melvaza.churchos.finance.model.ClaimDetailResponse;
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData;
import com.melvaza.churchos.finance.model.PettyCashTahunanLine;
import com.melvaza.churchos.finance.model.TrialBalanceData;
import com.melvaza.churchos.management.model.BdDocument;
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction;
import com.melvaza.churchos.ministry.model.MinistryDetailResponse;
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse;
import com.melvaza.churchos.ministry.model.VolunteerServingSlot;
import com.melvaza.churchos.network.APIClient;
import com.melvaza.churchos.one.model.OnePostDetail;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

// Restart lambda for composables; id selects which screen is re-invoked with the captured values.
public final class ScopedActionRunner implements Function2 {
    /**
     * Picks the case in invoke. Ids 0 to 26 each have their own target; any other value, negative
     * or above 26, runs BudgetContent.editBudget.
     */
    public final int id;
    /**
     * The four Object slots carry whatever the chosen case needs. Their types are checked only by
     * the casts in invoke, so a wrong value fails there rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Source of the flag value. Most cases pass v0.d_2.a0(number | 1), while case 5 passes number
     * itself as an ordinary argument.
     */
    public final int number;

    /**
     * Stores the four values into first to fourth in parameter order. The leading int is number,
     * not id, so the two ints must not be swapped at the call site.
     */
    public ScopedActionRunner(int number, int id, Object first, Object second, Object third, Object fourth) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.number = number;
    }

    /**
     * Always selects case 5. info, title, onPrimary and onSecondary go to first through fourth in
     * that order, which is the order ReportCard reads them.
     */
    public ScopedActionRunner(ActiveAttendanceSessionInfo info, int number, String title, Function0 onPrimary, Function0 onSecondary, int marker) {
        this.id = 5;
        this.first = info;
        this.number = number;
        this.second = title;
        this.third = onPrimary;
        this.fourth = onSecondary;
    }

    /**
     * Always selects case 14. After viewModel the slots are filled backwards: route goes to
     * second, onNavigate to third and onBack to fourth, matching how case 14 passes them on.
     */
    public ScopedActionRunner(SessionViewModel viewModel, Function0 onBack, Function1 onNavigate, String route, int number) {
        this.id = 14;
        this.first = viewModel;
        this.fourth = onBack;
        this.third = onNavigate;
        this.second = route;
        this.number = number;
    }

    /**
     * Keeps value and otherValue in first and second, but puts callback in third and extraValue in
     * fourth. Java prefers this overload to the kotlin.Function one whenever the fourth argument
     * is statically a Function1, because Function1 is the more specific type.
     */
    public ScopedActionRunner(Object value, Object otherValue, Object extraValue, Function1 callback, int number, int id) {
        this.id = id;
        this.first = value;
        this.second = otherValue;
        this.fourth = extraValue;
        this.third = callback;
        this.number = number;
    }

    /**
     * Swaps the leading pair: value lands in second and otherValue in first, with extraValue in
     * third and function in fourth. This overload is chosen when the fourth argument's static type
     * is a kotlin.Function that is not a Function1, such as a Function2.
     */
    public ScopedActionRunner(Object value, Object otherValue, Object extraValue, kotlin.Function function, int number, int id) {
        this.id = id;
        this.second = value;
        this.first = otherValue;
        this.third = extraValue;
        this.fourth = function;
        this.number = number;
    }

    /**
     * Always selects case 10. content goes to first and label to second, and ProgressBar receives
     * the slots in the order second, third, first, fourth.
     */
    public ScopedActionRunner(String label, Function1 onChange, Function2 content, Function1 onSelect, int number) {
        this.id = 10;
        this.second = label;
        this.third = onChange;
        this.first = content;
        this.fourth = onSelect;
        this.number = number;
    }

    /**
     * Like the kotlin.Function overload, this swaps the two strings into second and first, but it
     * puts callback in third and value in fourth. Java picks it over the Object overloads when
     * both leading arguments are statically String.
     */
    public ScopedActionRunner(String text, String otherText, Object value, Function1 callback, int number, int id) {
        this.id = id;
        this.second = text;
        this.first = otherText;
        this.fourth = value;
        this.third = callback;
        this.number = number;
    }

    /**
     * Always selects case 11. The list goes to first, text to second and otherText to fourth,
     * which are the slots SelectionPanel reads for its list and its two strings.
     */
    public ScopedActionRunner(String text, String otherText, List list, Function1 callback, int number) {
        this.id = 11;
        this.second = text;
        this.fourth = otherText;
        this.first = list;
        this.third = callback;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // In every case rawComposer must be a Composer and rawChanged a non-null Integer, or the
        // cast or the unboxing throws before the composable is called.
        switch (this.id) {
            case 0:
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Example: number 6 gives a0(6 | 1), which is a0(7). An odd number such as 7
                // reaches a0 unchanged, since 7 | 1 is still 7.
                ChartSelectionKt.optionGroup(
                        (java.util.List) this.first,
                        (String) this.second,
                        (Function1) this.third,
                        (H0.n_2) this.fourth,
                        composer,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads second before first: the String slot becomes the first argument and the
                // SessionViewModel the second.
                MemberFormScreen.MemberForm(
                        (String) this.second,
                        (SessionViewModel) this.first,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer2,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads all four slots in order. first must be the HomeNudges and second the
                // SessionViewModel, the opposite arrangement to case 1.
                ProfileScreenKt.HomeNudgesCard(
                        (HomeNudges) this.first,
                        (SessionViewModel) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer3,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Both leading slots are Strings, read as second then first. If they were stored
                // the other way round, the wrong texts would be passed without any exception.
                AttendanceUiKt.ReceiptPanel(
                        (String) this.second,
                        (String) this.first,
                        (AttendanceApi) this.third,
                        (Function0) this.fourth,
                        composer4,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads fourth before third here, so the Function0 comes first and the Function1
                // second.
                AttendanceUiKt.EventSheet(
                        (AttendanceMemberSearchResult) this.first,
                        (CheckInViewModel) this.second,
                        (Function0) this.fourth,
                        (Function1) this.third,
                        composer5,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // The only case where number is a value argument. The flag here is the fixed
                // a0(24577) and does not follow number.
                ChurchScreens.ReportCard(
                        (ActiveAttendanceSessionInfo) this.first,
                        this.number,
                        (String) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer6,
                        v0.d_2.a0(24577)
                );
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                ClaimScreens.showClaimDetail(
                        (FinanceApi) this.first,
                        (ClaimDetailResponse) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer7,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Three Function0 slots follow one another, so exchanging them changes which
                // callback runs without failing any cast.
                FinanceContents.TrialBalanceContent(
                        (TrialBalanceData) this.first,
                        (Function0) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer8,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                PaymentVoucherScreens.PaymentVoucherPayScreen(
                        (FinanceApi) this.first,
                        (PaymentVoucherDetailData) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer9,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // The line item sits in first and the FinanceApi in second, the reverse of cases 6
                // and 8.
                PettyCashAnnualScreen.showLineItem(
                        (PettyCashTahunanLine) this.first,
                        (FinanceApi) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer10,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // first holds a Function2, but it is passed third, after the label and the first
                // Function1.
                ProgressComposables.ProgressBar(
                        (String) this.second,
                        (Function1) this.third,
                        (Function2) this.first,
                        (Function1) this.fourth,
                        composer11,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // The argument order differs from every other case: the flag comes first and the
                // Composer last, with the slots read as third, second, fourth, first.
                ReceiptHelpers.SelectionPanel(
                        v0.d_2.a0(this.number | 1),
                        (Function1) this.third,
                        (String) this.second,
                        (String) this.fourth,
                        (java.util.List) this.first,
                        composer12
                );
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads second, first, fourth, third: the two Strings, then the Function0 ahead of
                // the Function1.
                ReceiptHelpers.dashedBorderBox(
                        (String) this.second,
                        (String) this.first,
                        (Function0) this.fourth,
                        (Function1) this.third,
                        composer13,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // second and third are both Strings, read in slot order.
                BudgetScreens.CycleDocument(
                        (APIClient) this.first,
                        (String) this.second,
                        (String) this.third,
                        (BdDocument) this.fourth,
                        composer14,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads first, fourth, third, second, the reverse of how the SessionViewModel
                // constructor filled the last three slots. The callee therefore receives
                // viewModel, onBack, onNavigate, route.
                ManagementScreens.showChurchOsManagement(
                        (SessionViewModel) this.first,
                        (Function0) this.fourth,
                        (Function1) this.third,
                        (String) this.second,
                        composer15,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Same shape as case 16, with an object in first, two Strings and then a
                // Function0, but the first slot must be a LeadershipViewModel rather than an
                // APIClient.
                GovernanceScreens.showEditField(
                        (LeadershipViewModel) this.first,
                        (String) this.second,
                        (String) this.third,
                        (Function0) this.fourth,
                        composer16,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                AnnualPlanningLetterKt.LetterDialog(
                        (APIClient) this.first,
                        (String) this.second,
                        (String) this.third,
                        (Function0) this.fourth,
                        composer17,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // fourth must be a Function3, the only three-argument function any case expects.
                GovernanceScreens.showMemberPicker(
                        (java.util.List) this.first,
                        (java.util.List) this.second,
                        (Function0) this.third,
                        (kotlin.jvm.functions.Function3) this.fourth,
                        composer18,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                MembershipApprovalScreenKt.membershipApprovalScreen(
                        (MembershipApi) this.first,
                        (String) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer19,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // The String in second is passed before the List in first.
                DepartmentLedgerUi.TransactionForm(
                        (String) this.second,
                        (java.util.List) this.first,
                        (MinistryViewModel) this.third,
                        (Function0) this.fourth,
                        composer20,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Like case 24, third must be a MinistryViewModel and fourth a Function0.
                DepartmentLedgerUi.TransactionRow(
                        (DepartmentLedgerTransaction) this.first,
                        (String) this.second,
                        (MinistryViewModel) this.third,
                        (Function0) this.fourth,
                        composer21,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads second, first, fourth, third, so the MinistryViewModel sits in fourth and
                // the Function1 in third.
                DepartmentScreensKt.meetingsSection(
                        (String) this.second,
                        (String) this.first,
                        (MinistryViewModel) this.fourth,
                        (Function1) this.third,
                        composer22,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // second holds the VolunteerServingSlot and first the List, and they are passed in
                // that order.
                MinistryScreens.VolunteerSlotScreen(
                        (VolunteerServingSlot) this.second,
                        (java.util.List) this.first,
                        (Function0) this.third,
                        (Function2) this.fourth,
                        composer23,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // second holds a Function2 and third the APIClient here, unlike cases 13 and 16,
                // where the client sits in first.
                MinistryScreens.TeamAssignmentSection(
                        (MinistryDetailResponse) this.first,
                        (Function2) this.second,
                        (APIClient) this.third,
                        (Function0) this.fourth,
                        composer24,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reads the two String slots as second then first, as cases 3, 12 and 21 do.
                MinistryScreens.ReportDetailScreen(
                        (String) this.second,
                        (String) this.first,
                        (MinistryViewModel) this.third,
                        (Function0) this.fourth,
                        composer25,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // third and fourth are both Function1, so the casts cannot catch a swap between
                // them.
                MinistryScreens.showRotaSheet(
                        (VolunteerOverviewResponse) this.first,
                        (String) this.second,
                        (Function1) this.third,
                        (Function1) this.fourth,
                        composer26,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // fourth must be a t2.j_2 instance and is passed before the Function1 in third.
                PostDetailKt.PostDetailHeader(
                        (OnePostDetail) this.first,
                        (String) this.second,
                        (t2.j_2) this.fourth,
                        (Function1) this.third,
                        composer27,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
            default:
                Composer composer28 = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Reached for every id outside 0 to 26. An unknown id therefore runs editBudget
                // and fails on these casts unless its slots happen to fit.
                BudgetContent.editBudget(
                        (LedgerRepository) this.first,
                        (PFBudget) this.second,
                        (Set) this.third,
                        (Function0) this.fourth,
                        composer28,
                        v0.d_2.a0(this.number | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
