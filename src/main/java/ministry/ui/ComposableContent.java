/*
 * Supplies thirty shared two-argument functions, the STEP_0 to STEP_29 constants, each of which
 * passes one string to a single call along with the composer, and in two steps an icon as well.
 * One class serves every step: invoke switches on the index fixed at construction, casts its first
 * argument to v0.o_2 and reads its second as an integer flag word. In every branch, when the low
 * two bits of that word equal 2 and composer.D() returns true, only composer.Q() is called and
 * nothing else is passed on. Each path returns Unit.INSTANCE, and DialogComposables and
 * MeetingComposables keep several of these constants wrapped.
 */
package ministry.ui;

import app.finance.ui4.StringResources;
import app.ui.StringResourceIds2;
import app.ui.AppIconsKt;
import app.ui.PlanScreens;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {

    /**
     * Each STEP_n constant is built with index n, so it runs case n of invoke; the instances hold
     * no other state and can be shared between callers.
     */
    public static final ComposableContent STEP_0 = new ComposableContent(0);

    public static final ComposableContent STEP_1 = new ComposableContent(1);

    public static final ComposableContent STEP_2 = new ComposableContent(2);

    public static final ComposableContent STEP_3 = new ComposableContent(3);

    public static final ComposableContent STEP_4 = new ComposableContent(4);

    public static final ComposableContent STEP_5 = new ComposableContent(5);

    public static final ComposableContent STEP_6 = new ComposableContent(6);

    public static final ComposableContent STEP_7 = new ComposableContent(7);

    public static final ComposableContent STEP_8 = new ComposableContent(8);

    public static final ComposableContent STEP_9 = new ComposableContent(9);

    public static final ComposableContent STEP_10 = new ComposableContent(10);

    public static final ComposableContent STEP_11 = new ComposableContent(11);

    public static final ComposableContent STEP_12 = new ComposableContent(12);

    public static final ComposableContent STEP_13 = new ComposableContent(13);

    public static final ComposableContent STEP_14 = new ComposableContent(14);

    public static final ComposableContent STEP_15 = new ComposableContent(15);

    public static final ComposableContent STEP_16 = new ComposableContent(16);

    public static final ComposableContent STEP_17 = new ComposableContent(17);

    public static final ComposableContent STEP_18 = new ComposableContent(18);

    public static final ComposableContent STEP_19 = new ComposableContent(19);

    public static final ComposableContent STEP_20 = new ComposableContent(20);

    public static final ComposableContent STEP_21 = new ComposableContent(21);

    public static final ComposableContent STEP_22 = new ComposableContent(22);

    public static final ComposableContent STEP_23 = new ComposableContent(23);

    public static final ComposableContent STEP_24 = new ComposableContent(24);

    public static final ComposableContent STEP_25 = new ComposableContent(25);

    public static final ComposableContent STEP_26 = new ComposableContent(26);

    public static final ComposableContent STEP_27 = new ComposableContent(27);

    public static final ComposableContent STEP_28 = new ComposableContent(28);

    /**
     * STEP_29 has no case of its own, so it runs the default branch.
     */
    public static final ComposableContent STEP_29 = new ComposableContent(29);

    /**
     * Fixed at construction, so one instance always takes the same branch; values 0 to 28 each
     * have a case, and every other value, negatives included, reaches default.
     */
    public final int index;

    /**
     * Any int is accepted without failing, because indexes outside 0 to 28 simply reach the
     * default branch of invoke.
     */
    public ComposableContent(int index){
        this.index = index;
    }

    /**
     * Expects a v0.o_2 first and a Number second; other types make the casts throw
     * ClassCastException, and a null second argument throws NullPointerException when intValue is
     * read.
     */
    @Override
    public final Object invoke(Object object, Object object1) {
        // index selects which piece of content this shared lambda composes
        switch (index) {
            // Backs MeetingComposables.cachedContent7; unlike every later case, both of its paths
            // fall through to the single return after the if/else.
            case 0: {
                v0.o_2 composer = (v0.o_2) object;
                // Worked example: flag word 6 is binary 110 and 6 & 3 gives 2, so composer.D() is
                // consulted and, if it is true, only composer.Q() runs; word 7 gives 3, the &&
                // short-circuits and the text call always happens.
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    // Styled form of the call: besides the text it passes a value built by
                    // androidx.compose.foundation.layout.a_2.m from H0.n_2.N and
                    // ThemeSpacing.medium, ColorTokens.getInkSoft(composer) and
                    // TextStyles.counterStyle, and its trailing integer is 65528 rather than the
                    // 131070 of the text-only calls.
                    r0.k5_2.b(StringResources.getString(2131694051, composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium), ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            // Cases 1, 2 and 3 back DialogComposables.cachedDialog10, cachedDialog11 and
            // cachedDialog12, and each passes its literal through
            // StringResourceIds2.formatIntegerString before the call.
            case 1: {
                // The cast runs before the flag check, so a wrong first argument fails even when
                // the branch would otherwise do nothing beyond composer.Q().
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Text-only form of the call: only the string and the composer are supplied,
                    // every other slot is null, 0, 0L or false, and the trailing integer is
                    // 131070; most later cases repeat this shape with a different string.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Budget Code (optional)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 2: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Same shape as case 1; only the literal differs.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Reference (optional)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 3: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Same shape again; the literal differs from cases 1 and 2 only in its text.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Notes (optional)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            // Cases 4 and 5 back cachedDialog16 and cachedDialog17 and, like case 0, fetch their
            // text by numeric resource id through StringResources.getString instead of passing a
            // literal.
            case 4: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131692779, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 5: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131692778, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            // Backs cachedDialog18 and uses the styled form of case 0, but with a fixed literal
            // and TextStyles.footnoteStyle instead of a resource id and counterStyle.
            case 6: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Reconciliation data not available.", composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium), ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 0, 0, 65528);
                    return Unit.INSTANCE;
                }
            }
            // Cases 7 to 12 back cachedDialog4 to cachedDialog9 in the same order, each in the
            // text-only form with one fixed literal.
            case 7: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Add Transaction", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 8: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // The date pattern is only part of the text; this branch neither parses nor
                    // checks any date.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Date (YYYY-MM-DD)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 9: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // The currency marker is fixed inside the literal and is not read from any
                    // value held by this class.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Amount (RM)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null,composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 10: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Payee / Vendor (optional)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null,composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 11: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Text-only form; the literal is passed whole, slash and parentheses included,
                    // with no splitting into separate parts.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Reference / Voucher No. (optional)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null,composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 12: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Text-only form with the literal None; this branch passes the same text every
                    // time and reads no data to decide it.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("None", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            // First of the two icon cases: AppIconsKt.getAddIcon(), the literal New Meeting and
            // ColorTokens.getAccent(composer) go to r0.l2_2.a, which takes the two trailing
            // integers 0 and 4 rather than the three of the text calls.
            case 13: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.l2_2.a(AppIconsKt.getAddIcon(),
                            StringResourceIds2.formatIntegerString("New Meeting", composer), null, ColorTokens.getAccent(composer), composer, 0, 4);
                    return Unit.INSTANCE;
                }
            }
            case 14: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Text-only form; the question is a fixed literal, not built from any
                    // argument.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("What happened when you reached out?", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 15: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Another text-only date hint; as in case 8 the pattern is just text and
                    // nothing is validated here.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Next follow-up date (YYYY-MM-DD)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            // Styled form with counterStyle and the ink-soft color, as in case 0, except that the
            // text is a literal rather than a resource lookup.
            case 16: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("No meetings yet. Tap + to schedule this department's first meeting.", composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium), ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65528);
                    return Unit.INSTANCE;
                }
            }
            case 17: {
                // Reuses the literal of case 13 without the icon, supplying only
                // TextStyles.overlineStyle beyond the text; that choice of arguments pairs with
                // the trailing 65534 instead of 65528 or 131070.
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("New Meeting", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, TextStyles.overlineStyle, composer, 0, 0, 65534);
                    return Unit.INSTANCE;
                }
            }
            case 18: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Title", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 19: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Date and time hint in one literal; like cases 8 and 15 it carries no parsing
                    // or checks.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Date & Time (YYYY-MM-DDTHH:mm)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            case 20: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    // Text-only form; the optional marker lives in the literal only, and nothing
                    // here makes any input optional or required.
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Location (optional)", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null,composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }

            // Styled form identical to case 6 apart from the literal: footnoteStyle, the ink-soft
            // color and the same a_2.m value.
            case 21: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("No newcomers routed here yet.", composer), androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium), ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, TextStyles.footnoteStyle, composer, 0, 0, 65528);
                    return Unit.INSTANCE;
                }
            }

            // Cases 22 to 26 each fetch one string by numeric resource id through
            // StringResources.getString in the text-only form; the ids are used as they stand and
            // are not derived from index.
            case 22: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131690396, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }

            case 23: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131690413, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }

            case 24: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131690414, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }

            case 25: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131690404, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }

            case 26: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResources.getString(2131690404, composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }

            // Second icon case: PlanScreens.getArrowBackIcon() with the literal Back, tinted by
            // ColorTokens.getInk rather than the accent color used in case 13.
            case 27: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.l2_2.a(PlanScreens.getArrowBackIcon(),
                            StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
                    return Unit.INSTANCE;
                }
            }
            // Text-only form with a fixed literal, the last numbered case before default.
            case 28: {
                v0.o_2 composer = (v0.o_2) object;
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("Update Event Status", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
            // Runs for STEP_29 and for any index outside 0 to 28, so an instance built with an
            // unexpected index still passes this text instead of throwing.
            default: {
                v0.o_2 composer = (v0.o_2) object;
                // The flag check here matches every numbered case, so the same skip rule holds for
                // default as well.
                if ((((Number) object1).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                } else {
                    r0.k5_2.b(StringResourceIds2.formatIntegerString("What happened or what is next?", composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return Unit.INSTANCE;
                }
            }
        }

    }
}
