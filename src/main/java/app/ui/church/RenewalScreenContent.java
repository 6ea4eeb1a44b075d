/*
 * Draws the fixed content for the renewal, newcomer and communication screens: mostly single icons
 * or lines of text, plus one variant that draws nothing. invoke casts its first argument to a
 * Composer, keeps the two low bits of the second, and routes to one invokeCase_N method chosen by
 * caseIndex. Every variant starts with the same check on those bits and the composer's D(), and
 * calls Q() instead of emitting when the check passes. Text comes either from literal strings
 * through StringResourceIds2.formatIntegerString or from integer ids through
 * StringResources.getString. The QR vector is built on first use and kept in a static field that
 * all instances share.
 */
package app.ui.church;

import app.finance.ui4.StringResources;
import app.ui.StringResourceIds2;
import app.ui.theme.ColorTokens;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeSpacing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import r0.k5_2;
import r0.l2_2;

/**
 * Composable content for the renewal, newcomer and communication screens;
 * {@link #caseIndex} selects which piece of content is drawn.
 */
public final class RenewalScreenContent
    implements Function2 {

    // Shared instances, one per content variant.
    public static final RenewalScreenContent BACK_NAV = new RenewalScreenContent(0);
    /**
     * Each constant holds only its final index, so one instance can be shared across compositions.
     * The index is the case that invoke runs; for example, RENEWAL_NOT_FOUND is 1 and routes to
     * invokeCase_1.
     */
    public static final RenewalScreenContent RENEWAL_NOT_FOUND = new RenewalScreenContent(1);
    public static final RenewalScreenContent NO_DECISION_NEEDED = new RenewalScreenContent(2);
    public static final RenewalScreenContent SCREEN_RES_3 = new RenewalScreenContent(3);
    public static final RenewalScreenContent NO_RECENT_NEWCOMERS = new RenewalScreenContent(4);
    public static final RenewalScreenContent SCREEN_RES_5 = new RenewalScreenContent(5);
    public static final RenewalScreenContent SCREEN_RES_6 = new RenewalScreenContent(6);
    public static final RenewalScreenContent SCREEN_RES_7 = new RenewalScreenContent(7);
    public static final RenewalScreenContent SCREEN_RES_8 = new RenewalScreenContent(8);
    public static final RenewalScreenContent SCREEN_RES_9 = new RenewalScreenContent(9);
    public static final RenewalScreenContent SCREEN_RES_10 = new RenewalScreenContent(10);
    public static final RenewalScreenContent SCREEN_RES_11 = new RenewalScreenContent(11);
    public static final RenewalScreenContent SCREEN_RES_12 = new RenewalScreenContent(12);
    public static final RenewalScreenContent SCREEN_RES_13 = new RenewalScreenContent(13);
    public static final RenewalScreenContent SCREEN_RES_14 = new RenewalScreenContent(14);
    public static final RenewalScreenContent SCREEN_RES_15 = new RenewalScreenContent(15);
    public static final RenewalScreenContent SCREEN_RES_16 = new RenewalScreenContent(16);
    /**
     * SHOW_QR_ICON (17) and ADD_NEWCOMER_ICON (18) emit icons tinted with the accent color rather
     * than text.
     */
    public static final RenewalScreenContent SHOW_QR_ICON = new RenewalScreenContent(17);
    public static final RenewalScreenContent ADD_NEWCOMER_ICON = new RenewalScreenContent(18);
    public static final RenewalScreenContent SCREEN_RES_19 = new RenewalScreenContent(19);
    public static final RenewalScreenContent SCREEN_RES_20 = new RenewalScreenContent(20);
    public static final RenewalScreenContent SCREEN_RES_21 = new RenewalScreenContent(21);
    public static final RenewalScreenContent ADD_COMMUNICATION = new RenewalScreenContent(22);
    public static final RenewalScreenContent DESCRIPTION_HINT = new RenewalScreenContent(23);
    /**
     * EMPTY_CONTENT (24) emits nothing in either branch; its method only runs the skip check and
     * returns Unit.
     */
    public static final RenewalScreenContent EMPTY_CONTENT = new RenewalScreenContent(24);
    public static final RenewalScreenContent SCREEN_RES_25 = new RenewalScreenContent(25);
    public static final RenewalScreenContent SCREEN_RES_26 = new RenewalScreenContent(26);
    public static final RenewalScreenContent SCREEN_RES_27 = new RenewalScreenContent(27);
    public static final RenewalScreenContent SCREEN_RES_28 = new RenewalScreenContent(28);
    public static final RenewalScreenContent SCREEN_RES_29 = new RenewalScreenContent(29);

    /**
     * Set once and never changed. Any value outside 0 to 28, including negatives, falls through to
     * invokeCase_29.
     */
    public final int caseIndex;

    /**
     * Public, so other code can create further instances; the index is not range-checked.
     */
    public RenewalScreenContent(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer first argument throws ClassCastException. The second argument is read as
        // any Number, so a null throws on unboxing. Masking with 3 keeps 0 to 3; for example, 6
        // becomes 2 and is treated like 2.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)p1;
        // Low bits of the change flags; 2 together with a skipping composer means the group can be skipped.
        int $changed = ((Number)p2).intValue() & 3;

        // Each branch returns Unit.INSTANCE. The default branch covers 29 and also every unlisted
        // index, such as 30 or -1, so a bad index draws the case 29 text instead of failing.
        switch (caseIndex) {
            case 0: return invokeCase_0($composer, $changed);
            case 1: return invokeCase_1($composer, $changed);
            case 2: return invokeCase_2($composer, $changed);
            case 3: return invokeCase_3($composer, $changed);
            case 4: return invokeCase_4($composer, $changed);
            case 5: return invokeCase_5($composer, $changed);
            case 6: return invokeCase_6($composer, $changed);
            case 7: return invokeCase_7($composer, $changed);
            case 8: return invokeCase_8($composer, $changed);
            case 9: return invokeCase_9($composer, $changed);
            case 10: return invokeCase_10($composer, $changed);
            case 11: return invokeCase_11($composer, $changed);
            case 12: return invokeCase_12($composer, $changed);
            case 13: return invokeCase_13($composer, $changed);
            case 14: return invokeCase_14($composer, $changed);
            case 15: return invokeCase_15($composer, $changed);
            case 16: return invokeCase_16($composer, $changed);
            case 17: return invokeCase_17($composer, $changed);
            case 18: return invokeCase_18($composer, $changed);
            case 19: return invokeCase_19($composer, $changed);
            case 20: return invokeCase_20($composer, $changed);
            case 21: return invokeCase_21($composer, $changed);
            case 22: return invokeCase_22($composer, $changed);
            case 23: return invokeCase_23($composer, $changed);
            case 24: return invokeCase_24($composer, $changed);
            case 25: return invokeCase_25($composer, $changed);
            case 26: return invokeCase_26($composer, $changed);
            case 27: return invokeCase_27($composer, $changed);
            case 28: return invokeCase_28($composer, $changed);
            default: return invokeCase_29($composer, $changed);
        }
    }

    /**
     * Back arrow icon. The vector comes from app.ui.J_2.e(), the literal "Back" goes through
     * formatIntegerString as the content description, and the tint is the ink color.
     */
    private Object invokeCase_0(androidx.compose.runtime.Composer $composer, int $changed) {
        // Q() is called and nothing is emitted only when the masked flag is exactly 2 and D()
        // returns true. Flags 0, 1 and 3, or 2 with D() false, all rebuild the icon.
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector arrowBack = app.ui.J_2.e();
            String contentDescription = StringResourceIds2.formatIntegerString("Back", $composer);
            // The trailing 0 and 4 are also used by the other described icons (cases 3, 17 and
            // 18). The search icons in cases 15 and 21 pass 48 with a null description instead.
            l2_2.a(arrowBack, contentDescription, null, ColorTokens.getInk($composer), $composer, 0, 4);
        }
        return Unit.INSTANCE;
    }

    /**
     * Not-found message. It is the only variant that uses the critical color, shown in
     * counterStyle and padded by ThemeSpacing.medium.
     */
    private Object invokeCase_1(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResourceIds2.formatIntegerString("This renewal record could not be found.", $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.counterStyle;
            long color = ColorTokens.getCritical($composer);
            // Modifier.Companion is passed through a_2.m together with the spacing value. The
            // text-only variants in cases 5, 7 and later pass null in this slot instead.
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.medium), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 1572864, 65528);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same layout as invokeCase_1, with its own literal message and the soft ink color instead of
     * the critical one.
     */
    private Object invokeCase_2(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResourceIds2.formatIntegerString("No decision required from you for this renewal.", $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.counterStyle;
            long color = ColorTokens.getInkSoft($composer);
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.medium), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 1572864, 65528);
        }
        return Unit.INSTANCE;
    }

    /**
     * Second back arrow, identical to invokeCase_0 except that the vector comes from d4.c_2.b(). A
     * change to one arrow's tint or description is not copied to the other.
     */
    private Object invokeCase_3(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector arrowBack = d4.c_2.b();
            String contentDescription = StringResourceIds2.formatIntegerString("Back", $composer);
            l2_2.a(arrowBack, contentDescription, null, ColorTokens.getInk($composer), $composer, 0, 4);
        }
        return Unit.INSTANCE;
    }

    /**
     * Empty-state line for the newcomer list, in footnote style and soft ink. It passes a literal
     * 16 with the modifier rather than the ThemeSpacing token used by cases 1 and 2.
     */
    private Object invokeCase_4(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResourceIds2.formatIntegerString("No recent newcomer records", $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            long color = ColorTokens.getInkSoft($composer);
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, 16), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 1572864, 65528);
        }
        return Unit.INSTANCE;
    }

    /**
     * From here on, most text is looked up by integer id through StringResources.getString instead
     * of being a literal. This case pairs the string with footnoteStyle and passes null for the
     * modifier and 0L for the color slot.
     */
    private Object invokeCase_5(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131694645, $composer);
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    /**
     * Cases 6, 13, 14 and 16 share one shape: a resource string, the modifier with 16, soft ink
     * and footnote style. Only the resource id differs, so a layout change usually has to be made
     * in all four.
     */
    private Object invokeCase_6(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResources.getString(2131694098, $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            long color = ColorTokens.getInkSoft($composer);
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, 16), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 0, 65528);
        }
        return Unit.INSTANCE;
    }

    /**
     * Overline-styled resource string with a null modifier. Cases 25 and 26 repeat this shape with
     * other ids.
     */
    private Object invokeCase_7(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131692876, $composer);
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.overlineStyle;
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    /**
     * Plain resource string. Cases 8 to 12, 19 and 27 to 29 pass null for both modifier and style,
     * end with 131070 instead of 65534, and differ only in the resource id.
     */
    private Object invokeCase_8(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131693644, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_9(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131694345, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_10(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131693498, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_11(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131694694, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_12(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131693622, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_13(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResources.getString(2131691675, $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            long color = ColorTokens.getInkSoft($composer);
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, 16), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 0, 65528);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_14(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResources.getString(2131694071, $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            long color = ColorTokens.getInkSoft($composer);
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, 16), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 0, 65528);
        }
        return Unit.INSTANCE;
    }

    /**
     * Search icon with no content description, tinted soft ink. invokeCase_21 repeats it call for
     * call, so both must be edited together to stay alike.
     */
    private Object invokeCase_15(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector searchIcon = q3.k0_2.c();
            l2_2.a(searchIcon, null, null, ColorTokens.getInkSoft($composer), $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_16(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResources.getString(2131694092, $composer);
            H0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            long color = ColorTokens.getInkSoft($composer);
            k5_2.b(text, androidx.compose.foundation.layout.a_2.m(modifier, 16), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 48, 0, 65528);
        }
        return Unit.INSTANCE;
    }

    /**
     * QR button icon, tinted with the accent color and described by the literal "Show QR".
     */
    private Object invokeCase_17(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            // The shared static field is read first. When it is already set, the whole path
            // construction below is skipped, so the vector is built on the first non-skipped call
            // that finds it null and reused by later calls, from any instance.
            androidx.compose.ui.graphics.vector.ImageVector qrCode = app.finance.ui4.V_2.a;
            if (qrCode == null) {
                // Build the "Filled.QrCode2" vector once and cache it.
                U0.e_2 builder = new U0.e_2("Filled.QrCode2", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = U0.H_2.a;
                // This fill is attached to the finished path only once, in the U0.e_2.a call after
                // the last group.
                O0.V_2 fill = new O0.V_2(O0.v_2.b);
                U0.g_2 path = new U0.g_2(0);
                // Calls come in groups, each opening with n(x, y) at an absolute point and closing
                // with g(). The first group opens at (15, 21).
                path.n(15.0F, 21.0F);
                path.k(-2.0F);
                path.t(-2.0F);
                path.k(2.0F);
                path.s(21.0F);
                path.g();
                path.n(13.0F, 14.0F);
                path.k(-2.0F);
                path.t(5.0F);
                path.k(2.0F);
                path.s(14.0F);
                path.g();
                // This group opens through n0.a_2.y with the path and four numbers instead of an n
                // call, and then closes with g() like the others.
                n0.a_2.y(path, 21.0F, 12.0F, -2.0F, 4.0F);
                path.k(2.0F);
                path.s(12.0F);
                path.g();
                path.n(19.0F, 10.0F);
                path.k(-2.0F);
                path.t(2.0F);
                path.k(2.0F);
                path.s(10.0F);
                path.g();
                path.n(7.0F, 12.0F);
                path.j(5.0F);
                path.t(2.0F);
                path.k(2.0F);
                path.s(12.0F);
                path.g();
                path.n(5.0F, 10.0F);
                path.j(3.0F);
                path.t(2.0F);
                path.k(2.0F);
                path.s(10.0F);
                path.g();
                path.n(12.0F, 5.0F);
                path.k(2.0F);
                path.s(3.0F);
                path.k(-2.0F);
                path.s(5.0F);
                path.g();
                path.n(4.5F, 4.5F);
                path.t(3.0F);
                path.k(3.0F);
                path.t(-3.0F);
                path.j(4.5F);
                path.g();
                path.n(9.0F, 9.0F);
                path.j(3.0F);
                path.s(3.0F);
                path.k(6.0F);
                path.s(9.0F);
                path.g();
                path.n(4.5F, 16.5F);
                path.t(3.0F);
                path.k(3.0F);
                path.t(-3.0F);
                path.j(4.5F);
                path.g();
                path.n(9.0F, 21.0F);
                path.j(3.0F);
                path.t(-6.0F);
                path.k(6.0F);
                path.s(21.0F);
                path.g();
                path.n(16.5F, 4.5F);
                path.t(3.0F);
                path.k(3.0F);
                path.t(-3.0F);
                path.j(16.5F);
                path.g();
                path.n(21.0F, 9.0F);
                path.k(-6.0F);
                path.s(3.0F);
                path.k(6.0F);
                path.s(9.0F);
                path.g();
                path.n(19.0F, 19.0F);
                path.t(-3.0F);
                path.m(-4.0F, 0.0F);
                path.t(2.0F);
                path.k(2.0F);
                path.t(3.0F);
                path.k(4.0F);
                path.t(-2.0F);
                path.j(19.0F);
                path.g();
                path.n(17.0F, 12.0F);
                path.m(-4.0F, 0.0F);
                path.t(2.0F);
                path.k(4.0F);
                path.s(12.0F);
                path.g();
                path.n(13.0F, 10.0F);
                path.j(7.0F);
                path.t(2.0F);
                path.k(2.0F);
                path.t(2.0F);
                path.k(2.0F);
                path.t(-2.0F);
                path.k(2.0F);
                path.s(10.0F);
                path.g();
                path.n(14.0F, 9.0F);
                path.s(7.0F);
                path.k(-2.0F);
                path.s(5.0F);
                path.k(-2.0F);
                path.t(4.0F);
                path.l(14.0F, 9.0F);
                path.g();
                path.n(6.75F, 5.25F);
                path.k(-1.5F);
                path.t(1.5F);
                path.k(1.5F);
                path.s(5.25F);
                path.g();
                // Second group opened through n0.a_2.y, here starting from 6.75 and 17.25.
                n0.a_2.y(path, 6.75F, 17.25F, -1.5F, 1.5F);
                path.k(1.5F);
                path.s(17.25F);
                path.g();
                path.n(18.75F, 5.25F);
                path.k(-1.5F);
                path.t(1.5F);
                path.k(1.5F);
                path.s(5.25F);
                path.g();
                // All groups accumulate in the one path object, which is added to the builder
                // once, with the fill, before b() produces the vector.
                U0.e_2.a(builder, path.a, 0, fill);
                qrCode = builder.b();
                // Once this is stored, later calls find the field non-null and skip construction.
                app.finance.ui4.V_2.a = qrCode;
            }
            String contentDescription = StringResourceIds2.formatIntegerString("Show QR", $composer);
            l2_2.a(qrCode, contentDescription, null, ColorTokens.getAccent($composer), $composer, 0, 4);
        }
        return Unit.INSTANCE;
    }

    /**
     * Add-newcomer icon. The vector comes from app.ui.D_2.g(), and it uses the same accent tint as
     * the QR icon so the two actions match.
     */
    private Object invokeCase_18(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector addCircle = app.ui.D_2.g();
            String contentDescription = StringResourceIds2.formatIntegerString("Add Newcomer", $composer);
            l2_2.a(addCircle, contentDescription, null, ColorTokens.getAccent($composer), $composer, 0, 4);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_19(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131695204, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    /**
     * Footnote-styled resource string with a null modifier, the same shape as invokeCase_5 with a
     * different id.
     */
    private Object invokeCase_20(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131694647, $composer);
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.footnoteStyle;
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    /**
     * Duplicate of invokeCase_15; the same icon, tint and arguments.
     */
    private Object invokeCase_21(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector searchIcon = q3.k0_2.c();
            l2_2.a(searchIcon, null, null, ColorTokens.getInkSoft($composer), $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }

    /**
     * Literal "Add Communication" label in overline style. Unlike cases 7, 25 and 26, the text is
     * not looked up by id.
     */
    private Object invokeCase_22(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResourceIds2.formatIntegerString("Add Communication", $composer);
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.overlineStyle;
            k5_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    /**
     * Literal hint text containing a quoted example, passed with null style and 131070 like the
     * plain resource cases.
     */
    private Object invokeCase_23(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String text = StringResourceIds2.formatIntegerString("Description (e.g. 'Called to welcome')", $composer);
            k5_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    /**
     * There is no else branch, so whatever the flags, nothing is emitted; the variant fills a slot
     * that shows no content.
     */
    private Object invokeCase_24(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_25(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131694965, $composer);
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.overlineStyle;
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_26(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131693818, $composer);
            androidx.compose.ui.text.TextStyle textStyle = TextStyles.overlineStyle;
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_27(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131693358, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private Object invokeCase_28(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131690788, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached for index 29 and for every index the switch does not list.
     */
    private Object invokeCase_29(androidx.compose.runtime.Composer $composer, int $changed) {
        if ($changed == 2 && $composer.D()) {
            $composer.Q();
        } else {
            String string = StringResources.getString(2131693549, $composer);
            k5_2.b(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
