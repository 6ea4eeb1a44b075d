package app.finance.ui;

import app.finance.api.FinanceApi;
import app.finance.ui3.BankReviewScreenKt;
import app.finance.ui3.DirectPaymentDetailScreen;
import app.finance.ui3.PaymentVoucherScreens;
import app.finance.ui4.AccountScreens;
import app.finance.ui4.BankTransactionScreenKt;
import app.finance.ui4.BibleScreensKt;
import app.finance.ui4.BillsScreenKt;
import app.finance.ui4.FinanceDepartmentScreens;
import app.finance.ui4.HouseholdComposablesKt;
import app.finance.ui4.MediaImageComposables;
import app.finance.ui4.MemberScreens;
import app.finance.ui4.NewcomerScreens2;
import app.finance.ui4.PersonalScreensKt;
import app.finance.ui4.PettyCashFundScreenKt;
import app.finance.ui4.PettyCashScreens;
import app.finance.viewmodel.PettyCashViewModel;
import app.finance.update.LedgerRepository;
import app.finance.model.Account;
import app.finance.model.DebtRecord;
import app.finance.model.RecurringRecord;
import app.finance.screens.DebtScreens;
import app.attendance.api.AttendanceApi;
import app.attendance.FinanceScreensKt;
import app.attendance2.AttendanceViewModel;
import app.calmevik.DevotionViewModel;
import app.management.ui.BudgetScreens;
import app.management.ui.GovernanceScreens;
import app.management2.LeadershipViewModel;
import app.membership.MembershipViewModel;
import app.notifications.SessionViewModel;
import app.ui.AmountBreakdown;
import app.ui.AttendanceScreen;
import app.ui.SessionScreenKt;
import app.ui.TextPairRow;
import app.ui.UnlockPeriodContinuation;
import app.photos.OneApiClient;
import app.post.ui.ModerationScreens;
import ministry.ui.MinistryEventScreens;
import ministry.ui.MinistryScreens;
import ministry.ui.ReportComposablesKt;

import com.melvaza.churchos.finance.model.BankReviewLine;
import com.melvaza.churchos.finance.model.BankTransactionRow;
import com.melvaza.churchos.finance.model.FinanceDepartmentNode;
import com.melvaza.churchos.finance.model.PettyCashAttachment;
import com.melvaza.churchos.finance.model.PettyCashFundEntry;
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate;
import com.melvaza.churchos.growth.model.BibleBook;
import com.melvaza.churchos.management.model.BdDocument;
import com.melvaza.churchos.membership.model.HouseholdDetailRecord;
import com.melvaza.churchos.membership.model.MemberFullProfileResponse;
import com.melvaza.churchos.ministry.model.EventWorkspaceResponse;
import com.melvaza.churchos.network.APIClient;

import java.util.ArrayList;
import java.util.List;

// Composable lambda with three captured values; the tag picks the screen to render.
public final class DispatchCallback implements J6.e_2 {
    /**
     * Selects the invoke branch. Tags 0 to 28 have their own branch. Any other value, including 29
     * and negatives, renders DebtDetail.
     */
    public final int tag;
    public final Object first;
    /**
     * Usually the changed mask. Tags 10 and 15 instead pass it to the screen as an ordinary int
     * argument.
     */
    public final int flags;
    public final Object second;
    public final Object third;

    /**
     * Tag 10 only. flagBits is handed to PersonalScreen as data, so that branch uses a fixed mask.
     */
    public DispatchCallback(int flagBits, int extraFlags, J6.a_2 thirdCallback, FinanceApi apiArg, String textArg) {
        this.tag = 10;
        this.first = apiArg;
        this.flags = flagBits;
        this.second = textArg;
        this.third = thirdCallback;
    }

    /**
     * Tag 15 only. flagBits becomes the int argument of showChapterScreen.
     */
    public DispatchCallback(DevotionViewModel viewModelArg, BibleBook book, int flagBits, J6.a_2 thirdCallback, int extraFlags) {
        this.tag = 15;
        this.first = viewModelArg;
        this.second = book;
        this.flags = flagBits;
        this.third = thirdCallback;
    }

    /**
     * General form for the other tags. The caller must pick a tagValue whose branch casts first,
     * second and third to the types passed here.
     */
    public DispatchCallback(Object firstArg, Object secondArg, Object thirdArg, int flagBits, int tagValue) {
        this.tag = tagValue;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.flags = flagBits;
    }

    /**
     * Java picks this overload whenever the first argument's static type is String. That string
     * then lands in second, not first, so choose the argument order with the target branch's reads
     * in mind.
     */
    public DispatchCallback(String textArg, Object firstArg, Object thirdArg, int flagBits, int tagValue) {
        this.tag = tagValue;
        this.second = textArg;
        this.first = firstArg;
        this.third = thirdArg;
        this.flags = flagBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Every branch unboxes the Integer argument and discards it. A null throws
        // NullPointerException before any screen is called.
        switch (this.tag) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                // flags | 1 sets the lowest bit; for example, 4 becomes 5.
                int changed = v0.d_2.a0(this.flags | 1);
                String content = (String) this.second;
                H0.n_2 modifier = (H0.n_2) this.third;
                UnlockPeriodContinuation.EntryRow((ListEntry) this.first, content, modifier, composer, changed);
                return v6.E_2.a;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // Here first holds the content string and second the other text. This is the
                // reverse of case 0, where the content is in second.
                String content = (String) this.first;
                H0.q_2 modifier = (H0.q_2) this.third;
                TextPairRow.TextPair((String) this.second, content, modifier, composer, changed);
                return v6.E_2.a;
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                AmountBreakdown.Section((SessionViewModel) this.first, (J6.a_2) this.second, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // Cases 3 and 4 both take an AttendanceViewModel from first. Case 4 also reads its
                // session string from second.
                AttendanceScreen.Content((AttendanceViewModel) this.first, (J6.a_2) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 4: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                SessionScreenKt.SessionScreen((String) this.second, (AttendanceViewModel) this.first, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 5: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                FinanceScreensKt.filterScreen((AttendanceApi) this.first, (J6.a_2) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 6: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                BankReviewScreenKt.ReviewLine((BankReviewLine) this.first, (String) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 7: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                DirectPaymentDetailScreen.editTemplate((FinanceApi) this.first, (RecurringPaymentTemplate) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 8: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                FinanceDepartmentScreens.showNode((FinanceDepartmentNode) this.first, (J6.a_2) this.second, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 9: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                PaymentVoucherScreens.PaymentVoucherActions((FinanceApi) this.first, (String) this.second, (String) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 10: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                // Fixed mask, because this.flags is spent as PersonalScreen's int parameter
                // instead of being merged in.
                int changed = v0.d_2.a0(3073);
                PersonalScreensKt.PersonalScreen((FinanceApi) this.first, this.flags, (String) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 11: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                PettyCashFundScreenKt.EntryEditor((PettyCashFundEntry) this.first, (PettyCashViewModel) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 12: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                PettyCashScreens.AttachmentRow((PettyCashAttachment) this.first, (J6.a_2) this.second, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 13: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                PettyCashScreens.PettyCashDetailScreen((PettyCashViewModel) this.first, (String) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 14: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                BankTransactionScreenKt.transactionDetails((BankTransactionRow) this.first, (String) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 15: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                // Fixed mask, because this.flags is the int parameter of showChapterScreen here.
                int changed = v0.d_2.a0(3073);
                BibleScreensKt.showChapterScreen((DevotionViewModel) this.first, (BibleBook) this.second, this.flags, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 16: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // Unlike most branches, first holds the modifier and second holds the string.
                GovernanceScreens.showDatePicker((String) this.second, (H0.q_2) this.first, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 17: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                BudgetScreens.ExportButton((APIClient) this.first, (String) this.second, (BdDocument) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 18: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                GovernanceScreens.ReportFilterField((LeadershipViewModel) this.first, (String) this.second, (String) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 19: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                HouseholdComposablesKt.HouseholdDetailHeader((HouseholdDetailRecord) this.first, (J6.a_2) this.second, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 20: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                MemberScreens.MemberProfileContent((MemberFullProfileResponse) this.first, (J6.a_2) this.second, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 21: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                MembershipViewModel membershipViewModel = (MembershipViewModel) this.first;
                // NewcomerDetailScreen takes the mask first and the composer last, unlike its
                // neighbours. Keep this argument order.
                NewcomerScreens2.NewcomerDetailScreen(changed, (J6.a_2) this.third, membershipViewModel, (String) this.second, composer);
                return v6.E_2.a;
            }
            case 22: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                MinistryEventScreens.IconTextRow((U0.f_2) this.first, (String) this.second, (String) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 23: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // Both lists are cast to the raw List type with no element check. Their element
                // types depend entirely on the caller.
                MinistryScreens.EventWorkspaceContent((EventWorkspaceResponse) this.first, (List) this.second, (List) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 24: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // first must be an ArrayList, not just any List, or this cast throws
                // ClassCastException.
                ReportComposablesKt.ReportList((String) this.second, (ArrayList) this.first, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 25: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // The string comes from second and the t2.j_2 value from first.
                MediaImageComposables.RemoteImage((String) this.second, (t2.j_2) this.first, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 26: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                ModerationScreens.ModerationScreen((OneApiClient) this.first, (J6.a_2) this.second, (J6.c_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 27: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                AccountScreens.AccountDetail((LedgerRepository) this.first, (Account) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            case 28: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                BillsScreenKt.BillDetail((LedgerRepository) this.first, (RecurringRecord) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerObj;
                ((Integer) changedObj).intValue();
                int changed = v0.d_2.a0(this.flags | 1);
                // Reached for tag 29 and for any value above 28 or below 0.
                DebtScreens.DebtDetail((LedgerRepository) this.first, (DebtRecord) this.second, (J6.a_2) this.third, composer, changed);
                return v6.E_2.a;
            }
        }
    }
}
