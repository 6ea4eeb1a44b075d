/*
 * Maps an integer kind to one fixed piece of finance-screen UI. Most kinds draw a text label with
 * k5_2.b, and kinds 9, 17, 19, 22 and 25 draw an icon with l2_2.a. The thirty constants fix kinds
 * 0 through 29, and invoke switches on the kind on every call, so an instance keeps no other
 * state. The first argument to invoke is cast to the composer type o_2. The low two bits of the
 * second argument, a Number, decide whether the body runs or Q is called on the composer instead.
 */
package app.finance.screens;

import H0.n_2;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.d_2;
import icons.ArrowBackIcon;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import r0.k5_2;
import r0.l2_2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import app.ui.DeleteIcons;
import app.ui.StringResourceIds2;
import v0.o_2;

/**
 * Composable bodies for fixed labels, hints and icons of the finance screens, selected by kind.
 */
public final class FinanceScreenLambda implements Function2 {
    /**
     * Kinds 0 to 29 follow declaration order here and must match the case numbers in invoke. Kind
     * 29 has no case of its own and reaches the default branch.
     */
    public static final FinanceScreenLambda NEW_CATEGORY_TEXT = new FinanceScreenLambda(0);
    public static final FinanceScreenLambda CATEGORY_NAME_TEXT = new FinanceScreenLambda(1);
    public static final FinanceScreenLambda ADD_CATEGORY_FAILED_TEXT = new FinanceScreenLambda(2);
    public static final FinanceScreenLambda DELETE_ENTRY_PROMPT_TEXT = new FinanceScreenLambda(3);
    public static final FinanceScreenLambda ENTRY_AMOUNT_TEXT = new FinanceScreenLambda(4);
    public static final FinanceScreenLambda NO_ACCOUNT_TEXT = new FinanceScreenLambda(5);
    public static final FinanceScreenLambda NOT_DEBT_PAYMENT_TEXT = new FinanceScreenLambda(6);
    public static final FinanceScreenLambda ENTRY_DATE_TEXT = new FinanceScreenLambda(7);
    public static final FinanceScreenLambda ENTRY_NOTE_TEXT = new FinanceScreenLambda(8);
    /**
     * Kinds 9, 17 and 22 draw the same back-arrow icon with the same label and colour. They are
     * separate cases, so editing one leaves the others unchanged.
     */
    public static final FinanceScreenLambda ENTRY_BACK_ICON = new FinanceScreenLambda(9);
    public static final FinanceScreenLambda GOAL_DATE_TEXT = new FinanceScreenLambda(10);
    public static final FinanceScreenLambda DELETE_GOAL_PROMPT_TEXT = new FinanceScreenLambda(11);
    public static final FinanceScreenLambda ADD_SAVINGS_TEXT = new FinanceScreenLambda(12);
    /**
     * Kinds 4 and 13, 7 and 14, and 8 and 16 show identical text in separate cases. A wording
     * change must be made in every case that should change.
     */
    public static final FinanceScreenLambda SAVINGS_AMOUNT_TEXT = new FinanceScreenLambda(13);
    public static final FinanceScreenLambda SAVINGS_DATE_TEXT = new FinanceScreenLambda(14);
    public static final FinanceScreenLambda NO_GOALS_TEXT = new FinanceScreenLambda(15);
    public static final FinanceScreenLambda SAVINGS_NOTE_TEXT = new FinanceScreenLambda(16);
    public static final FinanceScreenLambda LIST_BACK_ICON = new FinanceScreenLambda(17);
    public static final FinanceScreenLambda NOTHING_ADDED_TEXT = new FinanceScreenLambda(18);
    /**
     * Kinds 19 and 25 both draw the delete icon but differ in label, in the number passed to
     * d_2.p, and in colour.
     */
    public static final FinanceScreenLambda DELETE_ICON = new FinanceScreenLambda(19);
    public static final FinanceScreenLambda GOAL_NAME_TEXT = new FinanceScreenLambda(20);
    public static final FinanceScreenLambda TARGET_AMOUNT_TEXT = new FinanceScreenLambda(21);
    public static final FinanceScreenLambda GOAL_BACK_ICON = new FinanceScreenLambda(22);
    public static final FinanceScreenLambda IMPORT_DELETE_NOTICE_TEXT = new FinanceScreenLambda(23);
    public static final FinanceScreenLambda NONE_TEXT = new FinanceScreenLambda(24);
    public static final FinanceScreenLambda DELETE_ENTRIES_ICON = new FinanceScreenLambda(25);
    public static final FinanceScreenLambda NO_ACCOUNTS_FOR_IMPORT_TEXT = new FinanceScreenLambda(26);
    public static final FinanceScreenLambda PDF_PROTECTED_TEXT = new FinanceScreenLambda(27);
    public static final FinanceScreenLambda PDF_PASSWORD_TEXT = new FinanceScreenLambda(28);
    public static final FinanceScreenLambda DELETE_IMPORT_PROMPT_TEXT = new FinanceScreenLambda(29);
    /**
     * Read on every call to invoke to pick the branch. Because it is final, an instance always
     * draws the same element.
     */
    public final int kind;

    /**
     * Accepts any int without checking. Every value other than 0 to 28, negative ones included,
     * falls to the default branch and shows the delete-import prompt, so an unknown kind looks
     * exactly like kind 29.
     */
    public FinanceScreenLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments arrive as raw Objects. Every branch casts the first to o_2 and the second to
     * Number, so any other type throws ClassCastException before anything is drawn. Any Number
     * subtype works, because only intValue is read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each body is skipped when nothing changed and the composer allows skipping.
        switch (this.kind) {
            // Every case has the same shape: cast the composer, test the flags, then either draw
            // or call Q, and break to the shared return.
            case 0:
                o_2 composer = (o_2) obj;
                // Only the low two bits are tested. With flags 6, 6 & 3 = 2, so D decides whether
                // to skip. With flags 3 or 0 the masked value is 3 or 0, and the label is drawn
                // without calling D, because the || short-circuits.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
                    // Only the text result and the composer are supplied. Every other argument is
                    // null, zero or false, and the trailing 131070 is the same in every
                    // plain-label case.
                    k5_2.b(StringResourceIds2.formatIntegerString("New category", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    // Reached only when the masked flags equal 2 and D returned true. Q is called
                    // instead of k5_2.b, so no label is drawn on this call.
                    composer.Q();
                    break;
                }
            case 1:
                o_2 composer2 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Category name", composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.Q();
                    break;
                }
            case 2:
                o_2 composer3 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Could not add category", composer3), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    composer3.Q();
                    break;
                }
            case 3:
                o_2 composer4 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.D()) {
                    // Only the prompt text is produced here. Confirming or cancelling the deletion
                    // is handled outside this class.
                    k5_2.b(StringResourceIds2.formatIntegerString("Delete this entry?", composer4), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    composer4.Q();
                    break;
                }
            case 4:
                o_2 composer5 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Amount", composer5), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    composer5.Q();
                    break;
                }
            case 5:
                o_2 composer6 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("No account", composer6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.Q();
                    break;
                }
            case 6:
                o_2 composer7 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Not a debt payment", composer7), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    break;
                } else {
                    composer7.Q();
                    break;
                }
            case 7:
                o_2 composer8 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.D()) {
                    // The YYYY-MM-DD pattern is only display text. Nothing in this class parses or
                    // checks a date.
                    k5_2.b(StringResourceIds2.formatIntegerString("Date (YYYY-MM-DD)", composer8), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                    break;
                } else {
                    composer8.Q();
                    break;
                }
            case 8:
                o_2 composer9 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Note (optional)", composer9), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                    break;
                } else {
                    composer9.Q();
                    break;
                }
            case 9:
                o_2 composer10 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.D()) {
                    // l2_2.a receives the back-arrow image, the formatIntegerString result for
                    // "Back", null, ColorTokens.getInk read through the same composer, and then 0
                    // and 4.
                    l2_2.a(ArrowBackIcon.getArrowBack(), StringResourceIds2.formatIntegerString("Back", composer10), null, ColorTokens.getInk(composer10), composer10, 0, 4);
                    break;
                } else {
                    composer10.Q();
                    break;
                }
            case 10:
                o_2 composer11 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.D()) {
                    // Kind 10 uses the same date pattern as kinds 7 and 14 but different wording,
                    // so it has its own case.
                    k5_2.b(StringResourceIds2.formatIntegerString("Reach it by (YYYY-MM-DD)", composer11), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                    break;
                } else {
                    composer11.Q();
                    break;
                }
            case 11:
                o_2 composer12 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Delete this goal?", composer12), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                    break;
                } else {
                    composer12.Q();
                    break;
                }
            case 12:
                o_2 composer13 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer13.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Add savings", composer13), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                    break;
                } else {
                    composer13.Q();
                    break;
                }
            case 13:
                o_2 composer14 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer14.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Amount", composer14), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                    break;
                } else {
                    composer14.Q();
                    break;
                }
            case 14:
                o_2 composer15 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer15.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Date (YYYY-MM-DD)", composer15), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                    break;
                } else {
                    composer15.Q();
                    break;
                }
            case 15:
                o_2 composer16 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer16.D()) {
                    // Unlike the plain labels, this empty-state message passes a modifier from
                    // a_2.m with ThemeSpacing.contentPadding, the soft ink colour and
                    // TextStyles.footnoteStyle. The integers 48, 1572864 and 65528 go with that
                    // set, which kinds 18 and 26 repeat.
                    k5_2.b(StringResourceIds2.formatIntegerString("No goals yet. Add something you are saving for, like an emergency fund.", composer16), a_2.m(n_2.N, ThemeSpacing.contentPadding), ColorTokens.getInkSoft(composer16), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer16, 48, 1572864, 65528);
                    break;
                } else {
                    composer16.Q();
                    break;
                }
            case 16:
                o_2 composer17 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer17.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Note (optional)", composer17), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                    break;
                } else {
                    composer17.Q();
                    break;
                }
            case 17:
                o_2 composer18 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer18.D()) {
                    l2_2.a(ArrowBackIcon.getArrowBack(), StringResourceIds2.formatIntegerString("Back", composer18), null, ColorTokens.getInk(composer18), composer18, 0, 4);
                    break;
                } else {
                    composer18.Q();
                    break;
                }
            case 18:
                o_2 composer19 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer19.D()) {
                    // Same arguments as kind 15 apart from the text, so the two empty-state
                    // messages share padding, colour and style.
                    k5_2.b(StringResourceIds2.formatIntegerString("Nothing added yet.", composer19), a_2.m(n_2.N, ThemeSpacing.contentPadding), ColorTokens.getInkSoft(composer19), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer19, 48, 1572864, 65528);
                    break;
                } else {
                    composer19.Q();
                    break;
                }
            case 19:
                o_2 composer20 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer20.D()) {
                    // The delete icon passes d_2.p(n_2.N, 16) as the third argument and
                    // ColorTokens.getInkFaint, with 384 and 0 as the last two integers instead of
                    // the 0 and 4 used by the back-arrow cases.
                    l2_2.a(DeleteIcons.getDelete(), StringResourceIds2.formatIntegerString("Delete", composer20), d_2.p(n_2.N, 16), ColorTokens.getInkFaint(composer20), composer20, 384, 0);
                    break;
                } else {
                    composer20.Q();
                    break;
                }
            case 20:
                o_2 composer21 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer21.D()) {
                    // The example goal name in parentheses is part of the label text only and is
                    // not filled into any field.
                    k5_2.b(StringResourceIds2.formatIntegerString("Goal name (e.g. Emergency fund)", composer21), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                    break;
                } else {
                    composer21.Q();
                    break;
                }
            case 21:
                o_2 composer22 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer22.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Target amount", composer22), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                    break;
                } else {
                    composer22.Q();
                    break;
                }
            case 22:
                o_2 composer23 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer23.D()) {
                    l2_2.a(ArrowBackIcon.getArrowBack(), StringResourceIds2.formatIntegerString("Back", composer23), null, ColorTokens.getInk(composer23), composer23, 0, 4);
                    break;
                } else {
                    composer23.Q();
                    break;
                }
            case 23:
                o_2 composer24 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer24.D()) {
                    // This notice uses the soft colour and footnote style of the empty states but
                    // passes null instead of the padded modifier. It has 0 and 65530 where those
                    // cases have 48 and 65528.
                    k5_2.b(StringResourceIds2.formatIntegerString("This removes only the entries that came from that import. Entries you added by hand are not touched.", composer24), null, ColorTokens.getInkSoft(composer24), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer24, 0, 1572864, 65530);
                    break;
                } else {
                    composer24.Q();
                    break;
                }
            case 24:
                o_2 composer25 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer25.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("None", composer25), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                    break;
                } else {
                    composer25.Q();
                    break;
                }
            case 25:
                o_2 composer26 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer26.D()) {
                    // Compared with kind 19, this variant passes 18 to d_2.p and colours the icon
                    // with ColorTokens.getCritical instead of the faint ink.
                    l2_2.a(DeleteIcons.getDelete(), StringResourceIds2.formatIntegerString("Delete these entries", composer26), d_2.p(n_2.N, 18), ColorTokens.getCritical(composer26), composer26, 384, 0);
                    break;
                } else {
                    composer26.Q();
                    break;
                }
            case 26:
                o_2 composer27 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer27.D()) {
                    // The escaped character is part of the literal and goes through
                    // formatIntegerString like any other text. Padding, colour and style match
                    // kinds 15 and 18.
                    k5_2.b(StringResourceIds2.formatIntegerString("Add an account first (Finance \u2192 Accounts), then import into it.", composer27), a_2.m(n_2.N, ThemeSpacing.contentPadding), ColorTokens.getInkSoft(composer27), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer27, 48, 1572864, 65528);
                    break;
                } else {
                    composer27.Q();
                    break;
                }
            case 27:
                o_2 composer28 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer28.D()) {
                    // Kinds 27 and 28 are plain labels. Nothing in this class reads, holds or
                    // checks a password.
                    k5_2.b(StringResourceIds2.formatIntegerString("This PDF is password protected", composer28), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                    break;
                } else {
                    composer28.Q();
                    break;
                }
            case 28:
                o_2 composer29 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer29.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("PDF password", composer29), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                    break;
                } else {
                    composer29.Q();
                    break;
                }
            // Covers kind 29 and every value outside 0 to 28. A new kind needs its own case before
            // this branch, or it will show the delete-import prompt.
            default:
                o_2 composer30 = (o_2) obj;
                // Same skip test as every other case, so a skipped pass for kind 29 also calls Q
                // rather than drawing.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer30.D()) {
                    k5_2.b(StringResourceIds2.formatIntegerString("Delete this import?", composer30), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer30, 0, 0, 131070);
                    break;
                } else {
                    composer30.Q();
                    break;
                }
        }
        // Every branch breaks to this single return, so each call yields Unit.INSTANCE whether it
        // drew or skipped.
        return Unit.INSTANCE;
    }
}
