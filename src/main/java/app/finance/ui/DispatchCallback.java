/*
 * Holds up to three captured objects plus one int. When Compose invokes it, it casts those objects
 * to the parameter types of one of 30 composables picked by the tag. The constructors only fill
 * slots, and the tag fixes how each slot is read, so first, second and third mean different things
 * in each branch. Callers must pair a tag with slot contents of matching types, or the casts in
 * invoke throw ClassCastException during composition. The boxed changed argument is unboxed and
 * ignored, and the captured int supplies the mask.
 */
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
public final class DispatchCallback implements kotlin.jvm.functions.Function2 {
    /**
     * Tags 0 to 28 have their own case; every other value, including 29, reaches DebtDetail in the
     * default branch.
     */
    public final int tag;
    /**
     * Typed only as Object, so its real type depends on the tag: a FinanceApi for tags 7, 9 and
     * 10, but a Modifier for tag 16.
     */
    public final Object first;
    /**
     * Usually ORed with 1 into the changed mask. Tags 10 and 15 instead pass it as a plain int
     * argument and use the fixed value 3073 as the mask.
     */
    public final int flags;
    /**
     * Most often a String or a callback; tag 11 reads it as a PettyCashViewModel and tag 23 as a
     * List.
     */
    public final Object second;
    /**
     * Usually the trailing callback or Modifier; tags 9, 18 and 22 read it as a String, tag 17 as
     * a BdDocument and tag 23 as a List.
     */
    public final Object third;

    /**
     * Builds the tag-10 callback for PersonalScreen. flagBits becomes that screen's int argument
     * rather than a mask, and extraFlags is dropped.
     */
    public DispatchCallback(int flagBits, int extraFlags, kotlin.jvm.functions.Function0 thirdCallback, FinanceApi apiArg, String textArg) {
        this.tag = 10;
        this.first = apiArg;
        this.flags = flagBits;
        this.second = textArg;
        this.third = thirdCallback;
    }

    /**
     * Builds the tag-15 callback for showChapterScreen, where flagBits is passed as an int
     * argument; extraFlags is not kept.
     */
    public DispatchCallback(DevotionViewModel viewModelArg, BibleBook book, int flagBits, kotlin.jvm.functions.Function0 thirdCallback, int extraFlags) {
        this.tag = 15;
        this.first = viewModelArg;
        this.second = book;
        this.flags = flagBits;
        this.third = thirdCallback;
    }

    /**
     * General form: each object goes to the slot of the same name, so the caller must know which
     * slot each tag reads.
     */
    public DispatchCallback(Object firstArg, Object secondArg, Object thirdArg, int flagBits, int tagValue) {
        this.tag = tagValue;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.flags = flagBits;
    }

    /**
     * Puts the String in second, not first, matching branches such as 4, 13 and 16 that read a
     * String from second; otherwise it is the same as the other general constructor.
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
        switch (this.tag) {
            case 0: {
                // The composer cast is repeated in every branch; an object that is not a Composer
                // throws before anything renders.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Example: captured flags 0 gives updateChangedFlags(1). Every branch except 10
                // and 15 repeats this pattern.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String content = (String) this.second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                // first must hold a ListEntry and third a Modifier; second supplies the text.
                UnlockPeriodContinuation.EntryRow((ListEntry) this.first, content, modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String content = (String) this.first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                // The slots cross here: second becomes the first String argument and first becomes
                // the second. Both are Strings, so a swap at construction still casts fine but
                // reverses them.
                TextPairRow.TextPair((String) this.second, content, modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AmountBreakdown.Section((SessionViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Both callbacks are Function0 here, so which one the screen gets in which
                // position rests only on slot order.
                AttendanceScreen.Content((AttendanceViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The String from second is passed ahead of the view model held in first.
                SessionScreenKt.SessionScreen((String) this.second, (AttendanceViewModel) this.first, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FinanceScreensKt.filterScreen((AttendanceApi) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BankReviewScreenKt.ReviewLine((BankReviewLine) this.first, (String) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DirectPaymentDetailScreen.editTemplate((FinanceApi) this.first, (RecurringPaymentTemplate) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Tags 2, 12, 19, 20 and 26 share this shape: a model object in first, a Function0
                // in second and a Function1 in third.
                FinanceDepartmentScreens.showNode((FinanceDepartmentNode) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Both second and third are Strings here, so swapping them at construction
                // compiles and casts fine but reverses the arguments.
                PaymentVoucherScreens.PaymentVoucherActions((FinanceApi) this.first, (String) this.second, (String) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The mask is fixed because the captured int travels as PersonalScreen's second
                // argument and cannot also seed the mask.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                PersonalScreensKt.PersonalScreen((FinanceApi) this.first, this.flags, (String) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The entry is in first and the view model in second, the reverse of tag 13, where
                // first holds the view model.
                PettyCashFundScreenKt.EntryEditor((PettyCashFundEntry) this.first, (PettyCashViewModel) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PettyCashScreens.AttachmentRow((PettyCashAttachment) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PettyCashScreens.PettyCashDetailScreen((PettyCashViewModel) this.first, (String) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BankTransactionScreenKt.transactionDetails((BankTransactionRow) this.first, (String) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Same fixed mask as tag 10, for the same reason: flags is the third argument of
                // showChapterScreen.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                BibleScreensKt.showChapterScreen((DevotionViewModel) this.first, (BibleBook) this.second, this.flags, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The String from second leads and first is read as the Modifier, so this tag
                // needs the Modifier in first, not in third as tag 0 does.
                GovernanceScreens.showDatePicker((String) this.second, (androidx.compose.ui.Modifier) this.first, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // first is an APIClient here, unlike the FinanceApi read by tags 7, 9 and 10.
                BudgetScreens.ExportButton((APIClient) this.first, (String) this.second, (BdDocument) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Both trailing slots are Strings, so their order at construction must match the
                // parameter order of ReportFilterField.
                GovernanceScreens.ReportFilterField((LeadershipViewModel) this.first, (String) this.second, (String) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HouseholdComposablesKt.HouseholdDetailHeader((HouseholdDetailRecord) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MemberScreens.MemberProfileContent((MemberFullProfileResponse) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MembershipViewModel membershipViewModel = (MembershipViewModel) this.first;
                // This argument order differs from the other branches. The mask comes first, then
                // the callback from third, the view model from first, the String from second, and
                // the composer last.
                NewcomerScreens2.NewcomerDetailScreen(changed, (kotlin.jvm.functions.Function0) this.third, membershipViewModel, (String) this.second, composer);
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // An ImageVector in first, then two Strings whose order rests only on how second
                // and third were filled.
                MinistryEventScreens.IconTextRow((androidx.compose.ui.graphics.vector.ImageVector) this.first, (String) this.second, (String) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // second and third must both be Lists; the raw casts do not check element types.
                MinistryScreens.EventWorkspaceContent((EventWorkspaceResponse) this.first, (List) this.second, (List) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // first must be an ArrayList specifically, not just any List, or the cast fails;
                // the String from second leads.
                ReportComposablesKt.ReportList((String) this.second, (ArrayList) this.first, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The String from second comes first; first must hold a t2.j_2 instance.
                MediaImageComposables.RemoteImage((String) this.second, (t2.j_2) this.first, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ModerationScreens.ModerationScreen((OneApiClient) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Tags 27, 28 and the default share one shape: a LedgerRepository in first, a
                // record in second and a callback in third. Only the record type and the target
                // differ.
                AccountScreens.AccountDetail((LedgerRepository) this.first, (Account) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BillsScreenKt.BillDetail((LedgerRepository) this.first, (RecurringRecord) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Reached by tag 29 and by any value not listed above. A wrong tag lands here and
            // usually fails on the LedgerRepository or DebtRecord cast.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DebtScreens.DebtDetail((LedgerRepository) this.first, (DebtRecord) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
