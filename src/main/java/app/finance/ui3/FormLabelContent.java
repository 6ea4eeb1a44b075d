package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.ui.StringResourceIds2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 class serves thirty fixed composable bodies, chosen by index. Each constant below
 * is created once and shared, and is passed wherever a body taking a Composer and a changed mask
 * is expected. Every body draws one label, except index 2.
 */
public final class FormLabelContent implements Function2 {
    /**
     * Indices run from 0 to 29 and must match the case numbers in invoke. A new constant needs its
     * own case; without one it falls into the default branch and shows "Account holder name".
     */
    public static final FormLabelContent NOTE_LABEL = new FormLabelContent(0);
    public static final FormLabelContent BANK_NAME_LABEL = new FormLabelContent(1);
    public static final FormLabelContent ICON_CONTENT = new FormLabelContent(2);
    public static final FormLabelContent ACCOUNT_NUMBER_LABEL = new FormLabelContent(3);
    public static final FormLabelContent PAYMENT_NOTE_LABEL = new FormLabelContent(4);
    public static final FormLabelContent FUND_ALLOCATION_LABEL = new FormLabelContent(5);
    public static final FormLabelContent NOT_SPECIFIED_LABEL = new FormLabelContent(6);
    /**
     * Each RESOURCE_LABEL name carries the resource id its case looks up. Renaming the constant
     * does not change the id shown, which is set only in invoke.
     */
    public static final FormLabelContent RESOURCE_LABEL_2131693352 = new FormLabelContent(7);
    public static final FormLabelContent SHOP_NAME_HINT = new FormLabelContent(8);
    public static final FormLabelContent RESOURCE_LABEL_2131693440 = new FormLabelContent(9);
    public static final FormLabelContent KM_LABEL = new FormLabelContent(10);
    public static final FormLabelContent RESOURCE_LABEL_2131694456 = new FormLabelContent(11);
    public static final FormLabelContent RESOURCE_LABEL_2131692934 = new FormLabelContent(12);
    public static final FormLabelContent DEPARTMENT_LABEL = new FormLabelContent(13);
    public static final FormLabelContent RESOURCE_LABEL_2131693220 = new FormLabelContent(14);
    public static final FormLabelContent RESOURCE_LABEL_2131693222 = new FormLabelContent(15);
    /**
     * BANK_NAME_LABEL, BANK_NAME_LABEL_2 and BANK_NAME_LABEL_3 show the same text, as do the KM
     * pair and the account holder pair. They stay separate instances, so each caller keeps its own
     * index.
     */
    public static final FormLabelContent BANK_NAME_LABEL_2 = new FormLabelContent(16);
    public static final FormLabelContent ACCOUNT_HOLDER_NAME_LABEL = new FormLabelContent(17);
    public static final FormLabelContent RESOURCE_LABEL_2131690293 = new FormLabelContent(18);
    public static final FormLabelContent RESOURCE_LABEL_2131690325 = new FormLabelContent(19);
    public static final FormLabelContent RESOURCE_LABEL_2131690321 = new FormLabelContent(20);
    /**
     * Looks up the same id as RESOURCE_LABEL_2131690293, index 18.
     */
    public static final FormLabelContent RESOURCE_LABEL_2131690293_2 = new FormLabelContent(21);
    public static final FormLabelContent RESOURCE_LABEL_2131690351 = new FormLabelContent(22);
    public static final FormLabelContent DESCRIPTION_LABEL = new FormLabelContent(23);
    public static final FormLabelContent KM_LABEL_2 = new FormLabelContent(24);
    public static final FormLabelContent RATE_LABEL = new FormLabelContent(25);
    public static final FormLabelContent AMOUNT_LABEL = new FormLabelContent(26);
    public static final FormLabelContent PURPOSE_LABEL = new FormLabelContent(27);
    public static final FormLabelContent BANK_NAME_LABEL_3 = new FormLabelContent(28);
    public static final FormLabelContent ACCOUNT_HOLDER_NAME_LABEL_2 = new FormLabelContent(29);
    /**
     * Set once at construction and never changed; it selects the case that invoke runs.
     */
    public final int index;

    /**
     * No range check is made here. Any int is accepted, and values outside 0 to 28 all reach the
     * default branch.
     */
    public FormLabelContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Only the two lowest bits of changed are tested. For example, changed = 6 gives 6
                // & 3 = 2, so if the composer is skipping, the earlier output is kept and nothing
                // is emitted. changed = 5 gives 1, so the label is always emitted again.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Literal text is passed through StringResourceIds2.formatIntegerString
                    // together with the composer. The id-based cases use app.finance.ui4.R7_2.b
                    // instead. The argument list is positional: the text goes first and the
                    // composer goes in its slot after the fixed values.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Note", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Bank name", composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // This is the only case that draws no text label. It calls r0.l2_2.a with
                    // d4.c_2.b() and a resource looked up by id, so its argument list differs from
                    // every other case.
                    r0.l2_2.a(d4.c_2.b(), app.finance.ui4.R7_2.b(2131690235, composer3), null, 0L, composer3, 0, 12);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Account number", composer4), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Payment note (optional)", composer5), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Fund allocation (optional)", composer6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Not specified", composer7), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    // Text comes from a resource id rather than a literal. Changing the number
                    // changes which resource is shown, not the constant's name.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131693352, composer8), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Type the shop name from the receipt", composer9), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131693440, composer10), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("KM", composer11), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131694456, composer12), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131692934, composer13), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Department", composer14), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131693220, composer15), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131693222, composer16), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    // Same text as cases 1 and 28.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Bank name", composer17), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Account holder name", composer18), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131690293, composer19), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131690325, composer20), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131690321, composer21), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    // Same resource id as case 18.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131690293, composer22), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    r0.k5_2.b(app.finance.ui4.R7_2.b(2131690351, composer23), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Description", composer24), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    // Same text as case 10.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("KM", composer25), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Rate (RM/km)", composer26), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Amount (RM)", composer27), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Purpose", composer28), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Bank name", composer29), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Handles index 29 and also any index outside 0 to 28. An unexpected index therefore
            // shows "Account holder name" instead of throwing.
            default:
                Composer composer30 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    // Same text as case 17.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Account holder name", composer30), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer30, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
