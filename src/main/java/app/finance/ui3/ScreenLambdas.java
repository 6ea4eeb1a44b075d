/*
 * Supplies thirty fixed UI fragments as functions of a Composer and a flags value, selected by an
 * index: labels, hints, help texts and icons. Each shared constant wraps one index, and invoke
 * switches on it. Every branch has the same shape: cast the first argument to Composer, skip when
 * the flags and composer allow it, otherwise emit exactly one Text or Icon and return Unit. Text
 * comes from three sources: literal English passed through StringResourceIds2.formatIntegerString,
 * R.string resources looked up through StringResources.stringResource, or a bare literal.
 */
package app.finance.ui3;

import com.melvaza.churchos.R;

import app.compose.material.Icon;
import app.compose.material.Text;
import app.compose.runtime.Composer;
import app.compose.ui.ModifierCompanion;
import app.functions.Function2;
import app.icons.ArrowBackIcon;
import app.finance.ui4.StringResources;
import app.ui.DeleteIcons;
import app.ui.StringResourceIds2;
import app.ui.text.font.FontWeight;
import app.ui.text.TextStyle2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import androidx.compose.foundation.layout.a_2;
import kotlin.Unit;

public final class ScreenLambdas implements Function2 {
    /**
     * Indexes 0 to 3 render labels and a hint from literal English text. An index here must match
     * its case in invoke, or the constant draws a different fragment.
     */
    public static final ScreenLambdas ACCOUNT_NUMBER_LABEL = new ScreenLambdas(0);
    public static final ScreenLambdas PAYMENT_NOTE_LABEL = new ScreenLambdas(1);
    public static final ScreenLambdas DATE_LABEL = new ScreenLambdas(2);
    public static final ScreenLambdas SHOP_NAME_HINT = new ScreenLambdas(3);
    /**
     * Indexes 4, 5, 8, 12, 16 and 18 all draw the back arrow. Only 4 uses the unprocessed "Back"
     * literal and a zero colour, while the others tint it with ColorTokens.getInk.
     */
    public static final ScreenLambdas BACK_ICON = new ScreenLambdas(4);
    public static final ScreenLambdas PAYMENT_BACK_ICON = new ScreenLambdas(5);
    /**
     * Indexes 6 and 11 share R.string.delete_payment. Index 6 shows it as visible text, and 11
     * uses it as the delete icon's description.
     */
    public static final ScreenLambdas DELETE_PAYMENT_TEXT = new ScreenLambdas(6);
    public static final ScreenLambdas RECORD_PAYMENT_TEXT = new ScreenLambdas(7);
    public static final ScreenLambdas ADVANCE_BACK_ICON = new ScreenLambdas(8);
    public static final ScreenLambdas APPROVER_HINT = new ScreenLambdas(9);
    public static final ScreenLambdas DECISION_NOTE_LABEL = new ScreenLambdas(10);
    public static final ScreenLambdas DELETE_PAYMENT_ICON = new ScreenLambdas(11);
    public static final ScreenLambdas DECISION_BACK_ICON = new ScreenLambdas(12);
    /**
     * Index 13 draws a fixed "0.00" with no string lookup at all, so neither resources nor
     * formatting affect it.
     */
    public static final ScreenLambdas AMOUNT_PLACEHOLDER = new ScreenLambdas(13);
    public static final ScreenLambdas WITHDRAWAL_PURPOSE_LABEL = new ScreenLambdas(14);
    public static final ScreenLambdas ADDITIONAL_DETAILS_LABEL = new ScreenLambdas(15);
    public static final ScreenLambdas WITHDRAWAL_BACK_ICON = new ScreenLambdas(16);
    public static final ScreenLambdas STARRED_BALANCE_HINT = new ScreenLambdas(17);
    public static final ScreenLambdas STARRED_BACK_ICON = new ScreenLambdas(18);
    /**
     * Indexes 19 to 29 are help texts taken from R.string resources. Index 29 is reached through
     * the default branch, not through a case of its own.
     */
    public static final ScreenLambdas APPROVAL_HELP = new ScreenLambdas(19);
    public static final ScreenLambdas ASSIGN_MANAGER_HELP = new ScreenLambdas(20);
    public static final ScreenLambdas ASSIGN_RULES_HELP = new ScreenLambdas(21);
    public static final ScreenLambdas ASSIGN_DEACTIVATE_HELP = new ScreenLambdas(22);
    public static final ScreenLambdas ASSIGN_OVERVIEW_HELP = new ScreenLambdas(23);
    public static final ScreenLambdas ASSIGN_TRANSACTIONS_HELP = new ScreenLambdas(24);
    public static final ScreenLambdas ASSIGN_COA_HELP = new ScreenLambdas(25);
    public static final ScreenLambdas ASSIGN_ADD_CATEGORY_HELP = new ScreenLambdas(26);
    public static final ScreenLambdas ASSIGN_ADD_PAYEE_HELP = new ScreenLambdas(27);
    public static final ScreenLambdas ASSIGN_ADD_SHOP_HELP = new ScreenLambdas(28);
    public static final ScreenLambdas AMOUNT_HELP = new ScreenLambdas(29);

    /**
     * Selects the branch in invoke. The constants use 0 to 29, and any other value falls into the
     * default branch.
     */
    public final int index;

    /**
     * The constructor is public and accepts any int. For example, new ScreenLambdas(42) is valid
     * and renders the same as AMOUNT_HELP.
     */
    public ScreenLambdas(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj to Composer itself and reads obj2 as a Number. Passing anything else
        // for either argument throws ClassCastException before anything is drawn.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Every case shares this skip rule. With flags 6, 6 & 3 is 2, so a composer that
                // reports skipping jumps to its group end and draws nothing. With flags 7 or 0 the
                // low bits are 3 or 0, and the text is always rendered.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label goes through StringResourceIds2.formatIntegerString with the
                    // composer. Every other optional Text argument is passed as null, zero or
                    // false, so no modifier, colour or style is set here.
                    Text.render(StringResourceIds2.formatIntegerString("Account number", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Same form as case 0; only the literal differs, and the visible text itself
                    // marks the note as optional.
                    Text.render(StringResourceIds2.formatIntegerString("Payment note (optional)", composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Text.render(StringResourceIds2.formatIntegerString("Date", composer3), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // A longer hint sentence rendered exactly like the labels. Nothing in this
                    // class styles it differently from cases 0 to 2.
                    Text.render(StringResourceIds2.formatIntegerString("Type the shop name from the receipt", composer4), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Unlike the other back icons, the description is the raw "Back" literal, not
                    // passed through formatIntegerString. The colour argument is 0L, and the last
                    // two ints differ from those of the tinted variants.
                    Icon.render(ArrowBackIcon.getIcon(), "Back", null, 0L, composer5, 48, 12);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Back icon tinted with the ink colour read through the composer, with its
                    // description passed through formatIntegerString. Cases 8, 12 and 16 are
                    // identical to this one.
                    Icon.render(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer6), null, ColorTokens.getInk(composer6), composer6, 0, 4);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // Text from R.string.delete_payment, resolved through
                    // StringResources.stringResource instead of a literal.
                    Text.render(StringResources.stringResource(R.string.delete_payment, composer7), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    // Same form as case 6, using R.string.record_payment.
                    Text.render(StringResources.stringResource(R.string.record_payment, composer8), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    Icon.render(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer9), null, ColorTokens.getInk(composer9), composer9, 0, 4);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    // The only case that builds a style on the spot. The approver hint is resolved
                    // first, then a new copy of TextStyles.footnoteStyle with FontWeight.medium is
                    // created each time this branch runs.
                    String string = StringResources.stringResource(R.string.petty_cash_approver_hint, composer10);
                    TextStyle2 footnoteMedium = TextStyle2.create(TextStyles.footnoteStyle, 0L, 0L, FontWeight.medium, null, null, 0L, null, 0, 0L, null, 16777211);
                    // The warning colour, a modifier from a_2.m with ThemeSpacing.textPadding, and
                    // the derived style are all passed explicitly to Text.render.
                    long warningColor = ColorTokens.getWarning(composer10);
                    Text.render(string, a_2.m(ModifierCompanion.instance, ThemeSpacing.textPadding), warningColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footnoteMedium, composer10, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    // Literal label for the decision note, following the pattern of case 0.
                    Text.render(StringResourceIds2.formatIntegerString("Decision note (optional)", composer11), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    // A delete icon instead of an arrow, tinted with the critical colour. Its
                    // description reuses R.string.delete_payment from case 6.
                    Icon.render(DeleteIcons.deleteIcon(), StringResources.stringResource(R.string.delete_payment, composer12), null, ColorTokens.getCritical(composer12), composer12, 0, 4);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    Icon.render(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer13), null, ColorTokens.getInk(composer13), composer13, 0, 4);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    // A bare literal, neither formatted nor looked up. It is the only Text here
                    // passed 6 instead of 0 as the first int after the composer.
                    Text.render("0.00", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    // Literal question text for the withdrawal purpose, passed through
                    // formatIntegerString like case 0.
                    Text.render(StringResourceIds2.formatIntegerString("What is this withdrawal for?", composer15), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    Text.render(StringResourceIds2.formatIntegerString("Additional details", composer16), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    Icon.render(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer17), null, ColorTokens.getInk(composer17), composer17, 0, 4);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    // Starred-balance hint from resources. It gets a modifier from a_2.m with the
                    // fixed value 16 instead of a ThemeSpacing token, the soft ink colour and the
                    // unchanged footnote style.
                    Text.render(StringResources.stringResource(R.string.starred_balance_hint, composer18), a_2.m(ModifierCompanion.instance, 16), ColorTokens.getInkSoft(composer18), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer18, 48, 0, 65528);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    // The one back icon whose description comes from R.string.back instead of the
                    // "Back" literal. Its tint is still ColorTokens.getInk.
                    Icon.render(ArrowBackIcon.getIcon(), StringResources.stringResource(R.string.back, composer19), null, ColorTokens.getInk(composer19), composer19, 0, 4);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    // Approval help is the only help text given a colour, the warning token. Cases
                    // 20 to 28 pass every optional argument as null or zero.
                    Text.render(StringResources.stringResource(R.string.petty_fund_approval_help, composer20), null, ColorTokens.getWarning(composer20), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    // Cases 20 to 28 differ only in the R.string id passed to stringResource.
                    // Adding another help text takes a new constant, a new case and a new resource
                    // id.
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_manager_help, composer21), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_rules_help, composer22), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_deactivate_help, composer23), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_overview_help, composer24), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_transactions_help, composer25), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_coa_help, composer26), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_add_category_help, composer27), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Cases 28 and 27 appear in swapped order, which has no effect because a switch
            // matches by value. Index 28 still renders the shop help, and 27 the payee help.
            case 28:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_add_shop_help, composer28), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_fund_assign_add_payee_help, composer29), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Reached by index 29 and by any index outside 0 to 28, so an out-of-range index
            // renders the amount help instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    Text.render(StringResources.stringResource(R.string.petty_cash_amount_help, composer30), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer30, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
