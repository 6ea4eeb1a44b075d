/*
 * Renders one of nine account, settings, governance or household screens when invoke is called
 * with composer and a number. The four Object slots and flag hold that screen's inputs. Several
 * constructors fill the slots in different orders, so each branch casts and reorders them to match
 * the argument order its screen takes. Only the general constructor lets the caller choose kind;
 * the others fix it at 2, 4, 6, 7 or 8. Slots holding the wrong types for a kind fail with
 * ClassCastException at that branch's cast.
 */
package app.finance.ui3;

import app.finance.model.PFEntry;
import app.finance.ui4.AccountDialogsKt;
import app.finance.ui4.BudgetComposables;
import app.finance.ui4.HouseholdComposablesKt;
import app.finance.ui4.SettingsScreens;
import app.finance.ui4.TransactionScreensKt;
import app.finance.ui4.WithdrawalPayeeUi;
import app.finance.update.LedgerRepository;
import app.finance.viewmodel.FinancePeriodsViewModel;
import app.management.ui.GovernanceScreens;
import com.melvaza.churchos.finance.model.ManualAccountRow;
import com.melvaza.churchos.finance.model.WithdrawalPayee;
import com.melvaza.churchos.management.model.LeadershipDevelopmentResponse;
import com.melvaza.churchos.management.model.LeadershipMentorshipResponse;
import com.melvaza.churchos.management.model.LeadershipReviewsResponse;
import personal.layout.WidgetLayout;

import java.util.ArrayList;

public final class ReportActionLambda implements J6.e_2 {
    // Chooses which call invoke() makes.
    public final int kind;
    /**
     * Slot types depend on kind: first is a ManualAccountRow for kind 0, an ArrayList of rows for
     * kind 1, a FinancePeriodsViewModel for kind 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;

    /**
     * Stores onEdit in fourth and onDelete in second; the kind 7 branch passes fourth before
     * second, so transactionRow still gets onEdit before onDelete.
     */
    public ReportActionLambda(PFEntry entry, J6.c_2 onEdit, J6.c_2 onDelete, boolean enabled, J6.a_2 onDismiss, int changed) {
        this.kind = 7;
        this.first = entry;
        this.fourth = onEdit;
        this.second = onDelete;
        this.flag = enabled;
        this.third = onDismiss;
    }

    /**
     * Kind 8 has no case of its own and falls to default, which reads layout, onChange, repository
     * and label back from first, fourth, third and second.
     */
    public ReportActionLambda(WidgetLayout layout, boolean enabled, J6.c_2 onChange, LedgerRepository repository, String label, int changed) {
        this.kind = 8;
        this.first = layout;
        this.flag = enabled;
        this.fourth = onChange;
        this.third = repository;
        this.second = label;
    }

    /**
     * Kind comes from the caller; item, text, onDismiss and onAction go to first, second, third
     * and fourth, the layout read by the branches for kinds 0, 1, 3 and 5.
     */
    public ReportActionLambda(Object item, boolean enabled, Object text, J6.a_2 onDismiss, Object onAction, int changed, int kind) {
        this.kind = kind;
        this.first = item;
        this.flag = enabled;
        this.second = text;
        this.third = onDismiss;
        this.fourth = onAction;
    }

    /**
     * Title goes to second and subtitle to first; the kind 4 branch passes second then first, so
     * PeriodSelector sees the title before the subtitle.
     */
    public ReportActionLambda(boolean enabled, String title, String subtitle, J6.a_2 onDismiss, J6.e_2 onSelect, int changed) {
        this.kind = 4;
        this.flag = enabled;
        this.second = title;
        this.first = subtitle;
        this.third = onDismiss;
        this.fourth = onSelect;
    }

    /**
     * Text goes to second and otherText to first, and the kind 2 branch reads second first, so
     * ReasonField receives text, enabled, otherText in that order.
     */
    public ReportActionLambda(String text, boolean enabled, String otherText, J6.a_2 onDismiss, J6.c_2 onConfirm, int changed) {
        this.kind = 2;
        this.second = text;
        this.flag = enabled;
        this.first = otherText;
        this.third = onDismiss;
        this.fourth = onConfirm;
    }

    /**
     * Keeps development, mentorship and reviews in first, second and third, the order
     * DevelopmentSummarySection takes them in.
     */
    public ReportActionLambda(LeadershipDevelopmentResponse development, LeadershipMentorshipResponse mentorship, LeadershipReviewsResponse reviews, boolean enabled, J6.f_2 content, int changed) {
        this.kind = 6;
        this.first = development;
        this.second = mentorship;
        this.third = reviews;
        this.flag = enabled;
        this.fourth = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                Number number = (Number) obj2;
                // getClass throws NullPointerException on a null obj2; otherwise the number's
                // value is ignored and a fixed a0 value is used instead.
                number.getClass();
                int changedFlags = v0.d_2.a0(3073);
                ManualAccountScreens.AccountDetailsCard((ManualAccountRow) this.first, this.flag, (String) this.second, (J6.a_2) this.third, (J6.c_2) this.fourth, composer, changedFlags);
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) obj;
                Number number2 = (Number) obj2;
                number2.getClass();
                int changedFlags2 = v0.d_2.a0(3073);
                ArrayList rows = (ArrayList) this.first;
                boolean enabled = this.flag;
                String label = (String) this.second;
                J6.a_2 onDismiss = (J6.a_2) this.third;
                J6.c_2 onConfirm = (J6.c_2) this.fourth;
                AccountDialogsKt.showTransferDialog(rows, enabled, label, onDismiss, onConfirm, composer2, changedFlags2);
                return v6.E_2.a;
            case 2:
                v0.o_2 composer3 = (v0.o_2) obj;
                Number number3 = (Number) obj2;
                number3.getClass();
                int changedFlags3 = v0.d_2.a0(1);
                J6.a_2 onDismiss2 = (J6.a_2) this.third;
                J6.c_2 onConfirm2 = (J6.c_2) this.fourth;
                BudgetComposables.ReasonField((String) this.second, this.flag, (String) this.first, onDismiss2, onConfirm2, composer3, changedFlags3);
                return v6.E_2.a;
            case 3:
                v0.o_2 composer4 = (v0.o_2) obj;
                Number number4 = (Number) obj2;
                number4.getClass();
                int changedFlags4 = v0.d_2.a0(3073);
                J6.a_2 onDismiss3 = (J6.a_2) this.third;
                // For kind 3, second must be an Integer or null and fourth an H0.n_2 rather than a
                // callback, unlike the other kinds built by the general constructor.
                SettingsScreens.SettingsScreen((FinancePeriodsViewModel) this.first, this.flag, (Integer) this.second, onDismiss3, (H0.n_2) this.fourth, composer4, changedFlags4);
                return v6.E_2.a;
            case 4:
                v0.o_2 composer5 = (v0.o_2) obj;
                Number number5 = (Number) obj2;
                number5.getClass();
                int changedFlags5 = v0.d_2.a0(1);
                SettingsScreens.PeriodSelector(this.flag, (String) this.second, (String) this.first, (J6.a_2) this.third, (J6.e_2) this.fourth, composer5, changedFlags5);
                return v6.E_2.a;
            case 5:
                v0.o_2 composer6 = (v0.o_2) obj;
                Number number6 = (Number) obj2;
                number6.getClass();
                int changedFlags6 = v0.d_2.a0(1);
                WithdrawalPayeeUi.showConfirmation((WithdrawalPayee) this.first, this.flag, (String) this.second, (J6.a_2) this.third, (J6.c_2) this.fourth, composer6, changedFlags6);
                return v6.E_2.a;
            case 6:
                v0.o_2 composer7 = (v0.o_2) obj;
                Number number7 = (Number) obj2;
                number7.getClass();
                int changedFlags7 = v0.d_2.a0(1);
                GovernanceScreens.DevelopmentSummarySection((LeadershipDevelopmentResponse) this.first, (LeadershipMentorshipResponse) this.second, (LeadershipReviewsResponse) this.third, this.flag, (J6.f_2) this.fourth, composer7, changedFlags7);
                return v6.E_2.a;
            case 7:
                v0.o_2 composer8 = (v0.o_2) obj;
                Number number8 = (Number) obj2;
                number8.getClass();
                int changedFlags8 = v0.d_2.a0(1);
                TransactionScreensKt.transactionRow((PFEntry) this.first, (J6.c_2) this.fourth, (J6.c_2) this.second, this.flag, (J6.a_2) this.third, composer8, changedFlags8);
                return v6.E_2.a;
            default:
                v0.o_2 composer9 = (v0.o_2) obj;
                Number number9 = (Number) obj2;
                number9.getClass();
                // The default branch passes a0(4097), a value no other branch uses.
                int changedFlags9 = v0.d_2.a0(4097);
                LedgerRepository repository = (LedgerRepository) this.third;
                String label2 = (String) this.second;
                HouseholdComposablesKt.WidgetContent((WidgetLayout) this.first, this.flag, (J6.c_2) this.fourth, repository, label2, composer9, changedFlags9);
                return v6.E_2.a;
        }
    }
}
