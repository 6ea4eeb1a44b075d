/*
 * Maps each of thirty fixed indexes to one piece of budget-screen content, either an icon or a
 * single text string, drawn through the composer passed to invoke. Each public constant is a
 * shared instance built with one index, and invoke switches on that index every time it runs, so a
 * caller picks content by picking a constant. Every branch uses the same guard: it draws only when
 * the low two bits of the int argument are not 2 or $composer.D() is false, and otherwise calls
 * $composer.Q(). Nothing is stored between calls.
 */
package app.finance.ui3;

import app.finance.ui4.FinanceIcons;
import app.finance.ui4.StringResources;
import app.ui.DeleteIcons;
import app.ui.StringResourceIds2;
import app.ui.icons.ArrowBackIcon;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared composable content lambdas; the index picks which one is drawn.
public final class BudgetComposables2 implements Function2 {
    /**
     * Indexes 0 to 28 each have their own case in invoke, but index 29 has none and is drawn by
     * the default branch. A new constant added without a matching case would also fall to default
     * and draw the back icon.
     */
    public static final BudgetComposables2 SEARCH_ICON = new BudgetComposables2(0);
    public static final BudgetComposables2 OUTSIDE_BUDGET_CONFIRM_TEXT = new BudgetComposables2(1);
    public static final BudgetComposables2 DISMISS_UNMATCHED_TEXT = new BudgetComposables2(2);
    public static final BudgetComposables2 NO_SUB_SECTIONS_TEXT = new BudgetComposables2(3);
    public static final BudgetComposables2 ALL_EXPENSES_LINKED_TEXT = new BudgetComposables2(4);
    public static final BudgetComposables2 SEARCH_PLACEHOLDER_TEXT = new BudgetComposables2(5);
    public static final BudgetComposables2 BACK_ICON = new BudgetComposables2(6);
    public static final BudgetComposables2 SAVE_CATEGORY_ERROR_TEXT = new BudgetComposables2(7);
    public static final BudgetComposables2 REMOVE_CATEGORY_ICON = new BudgetComposables2(8);
    public static final BudgetComposables2 REMOVE_SUBCATEGORY_ICON = new BudgetComposables2(9);
    public static final BudgetComposables2 NEW_CATEGORY_TEXT = new BudgetComposables2(10);
    public static final BudgetComposables2 CATEGORY_NAME_LABEL = new BudgetComposables2(11);
    public static final BudgetComposables2 NEW_SUBCATEGORY_TEXT = new BudgetComposables2(12);
    public static final BudgetComposables2 SUBCATEGORY_NAME_LABEL = new BudgetComposables2(13);
    public static final BudgetComposables2 FIRST_RESOURCE_TEXT = new BudgetComposables2(14);
    public static final BudgetComposables2 SECOND_RESOURCE_TEXT = new BudgetComposables2(15);
    public static final BudgetComposables2 THIRD_RESOURCE_TEXT = new BudgetComposables2(16);
    public static final BudgetComposables2 REASON_LABEL = new BudgetComposables2(17);
    public static final BudgetComposables2 ACCOUNT_HOLDER_LABEL = new BudgetComposables2(18);
    public static final BudgetComposables2 ACCOUNT_NUMBER_LABEL = new BudgetComposables2(19);
    public static final BudgetComposables2 PAYMENT_NOTE_LABEL = new BudgetComposables2(20);
    public static final BudgetComposables2 DATE_LABEL = new BudgetComposables2(21);
    public static final BudgetComposables2 DESCRIPTION_LABEL = new BudgetComposables2(22);
    public static final BudgetComposables2 KM_LABEL = new BudgetComposables2(23);
    public static final BudgetComposables2 RATE_LABEL = new BudgetComposables2(24);
    public static final BudgetComposables2 AMOUNT_LABEL = new BudgetComposables2(25);
    public static final BudgetComposables2 REROUTE_REASON_PLACEHOLDER = new BudgetComposables2(26);
    public static final BudgetComposables2 REROUTE_TITLE = new BudgetComposables2(27);
    public static final BudgetComposables2 REROUTE_EXPLANATION = new BudgetComposables2(28);
    public static final BudgetComposables2 BACK_ICON_UNTINTED = new BudgetComposables2(29);
    /**
     * Holds the index given to the constructor; it never changes, and invoke reads it on every
     * call to choose the branch.
     */
    public final int actionCallback;

    /**
     * No range check is made: any int is accepted, and every value outside 0 to 28 draws what the
     * default branch draws.
     */
    public BudgetComposables2(int i) {
        this.actionCallback = i;
    }

    /**
     * obj is cast to v0.o_2 and obj2 to Number, so other argument types throw ClassCastException;
     * each branch returns Unit.INSTANCE whether it drew content or not.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The branch depends only on the stored index and never on the arguments, so one instance
        // always draws the same content.
        switch (this.actionCallback) {
            case 0: {
                final v0.o_2 $composer = (v0.o_2) obj;
                // The guard tests the low two bits of the int: content is drawn unless they equal
                // 2 and $composer.D() is true. For example, 6 (binary 110) has low bits 2, so with
                // D() true the icon is skipped, while 7 (low bits 3) or 0 always draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // The search icon goes to r0.l2_2.a with null in the second slot, where the
                    // back and remove icons pass a string, along with flags 48 and mask 12.
                    r0.l2_2.a(FinanceIcons.getSearchIcon(), null, null, 0L, $composer, 48, 12);
                } else {
                    // Reached only when both parts of the guard hold; no content call is made on
                    // this path, and every other branch has the same else arm.
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            // Indexes 1, 2, 5, 7, 10 to 13 and 17 to 28 share one plain text form: the literal
            // goes through StringResourceIds2.formatIntegerString with the composer, and r0.k5_2.b
            // gets that string, the composer and default values elsewhere, with trailing int
            // 131070.
            case 1: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Confirm this expense is outside the budget?", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            // Only the literal differs from case 1; it is passed whole, so both sentences are
            // drawn in one text call.
            case 2: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("It will no longer be listed as unmatched. Its category stays as it is and it isn't linked to any budget code.", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Unlike the plain text cases, this one also passes a modifier built by
                    // androidx.compose.foundation.layout.a_2.m from H0.n_2.N and
                    // ThemeSpacing.medium, plus the inkSoft colour and TextStyles.counterStyle,
                    // and its trailing int is 65528 instead of 131070.
                    String formatIntegerString = StringResourceIds2.formatIntegerString("No sub-sections for this category.", $composer);
                    p1.H_2 counterStyle = TextStyles.counterStyle;
                    // The colour is looked up through the composer on each draw rather than
                    // stored, so it is whatever ColorTokens.getInkSoft returns at that time.
                    long inkSoft = ColorTokens.getInkSoft($composer);
                    r0.k5_2.b(formatIntegerString, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium), inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, $composer, 0, 0, 65528);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Same styled call as case 3 with a different literal; if the look of one
                    // message changes, the other must be edited separately to stay alike.
                    String formatIntegerString = StringResourceIds2.formatIntegerString("Every expense is linked to a budget code.", $composer);
                    p1.H_2 counterStyle = TextStyles.counterStyle;
                    long inkSoft = ColorTokens.getInkSoft($composer);
                    r0.k5_2.b(formatIntegerString, androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium), inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, $composer, 0, 0, 65528);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Index 5 uses the plain text form with no modifier, colour or style.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Search budget codes or categories", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // The back icon from ArrowBackIcon gets the formatted "Back" string and
                    // ColorTokens.getInk as its colour, with mask 4; the default branch draws the
                    // same icon with 0L colour and mask 12.
                    r0.l2_2.a(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", $composer), null, ColorTokens.getInk($composer), $composer, 0, 4);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Index 7 also uses the plain text form; the text is fixed and carries no
                    // detail about why the save failed.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Could not save category", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // The delete icon is given ColorTokens.getCritical as its colour and a
                    // modifier from androidx.compose.foundation.layout.d_2.p(H0.n_2.N, 18), with
                    // flags 384 and mask 0.
                    U0.f_2 deleteIcon = DeleteIcons.getDeleteIcon();
                    String formatIntegerString = StringResourceIds2.formatIntegerString("Remove category", $composer);
                    long critical = ColorTokens.getCritical($composer);
                    r0.l2_2.a(deleteIcon, formatIntegerString, androidx.compose.foundation.layout.d_2.p(H0.n_2.N, 18), critical, $composer, 384, 0);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Identical to case 8 except for the label literal and the 16 passed to d_2.p
                    // in place of 18.
                    U0.f_2 deleteIcon = DeleteIcons.getDeleteIcon();
                    String formatIntegerString = StringResourceIds2.formatIntegerString("Remove subcategory", $composer);
                    long critical = ColorTokens.getCritical($composer);
                    // The same flags 384 and mask 0 as case 8 are passed.
                    r0.l2_2.a(deleteIcon, formatIntegerString, androidx.compose.foundation.layout.d_2.p(H0.n_2.N, 16), critical, $composer, 384, 0);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Indexes 10 to 13 all use the plain text form and differ only in their
                    // literal.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("New category", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Category name", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("New subcategory", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Subcategory name", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Indexes 14 to 16 are the only cases whose text comes from
                    // StringResources.getString with a numeric id and the composer instead of an
                    // inline literal run through formatIntegerString, so their wording cannot be
                    // seen in this class.
                    r0.k5_2.b(StringResources.getString(2131691632, $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResources.getString(2131691631, $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResources.getString(2131691638, $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Indexes 17 to 25 are field labels in the plain text form; notes such as
                    // required or optional are part of the literals and are not added by the call.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Reason (required)", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Account holder name", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Account number", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Payment note (optional)", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Date", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Description", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("KM", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // The units in indexes 24 and 25 live inside the literals, so changing them
                    // means editing these strings.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Rate (RM/km)", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Amount (RM)", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // Index 26 draws its sample sentence in the plain text form with no styling,
                    // the same as the title and explanation in 27 and 28.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("e.g. The previous Treasurer has left; the flow was updated.", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Re-route to the current flow", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    // The whole explanation is one literal passed in a single call; none of the
                    // rules it states is checked in this class.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Only the steps not yet decided are rebuilt from the current approval flow. Approved steps stay; nothing is skipped; the requester never approves their own request.", $composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
            // Reached by index 29 and by any value outside 0 to 28: the same back icon and "Back"
            // string as case 6, but with 0L where case 6 passes ColorTokens.getInk and mask 12
            // instead of 4.
            default: {
                final v0.o_2 $composer = (v0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.D()) {
                    r0.l2_2.a(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", $composer), null, 0L, $composer, 0, 12);
                } else {
                    $composer.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
