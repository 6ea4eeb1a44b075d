package app.ui.theme;

import p1.H_2;

import app.ui.n_2;

import u1.l_2;
import u1.t_2;

/**
 * Text style presets built from the typography tokens
 * ({@code body/bodyStrong/label/button/smallLabel/tiny/footnote/overline/number}).
 */
public final class TextStyles {
    /**
     * defaultFamily and displayFamily refer to the same family, FontFamilies.display.
     */
    public static final l_2 defaultFamily;

    public static final H_2 buttonAliasStyle;

    public static final H_2 bodyStyle;

    public static final H_2 bodyStrongStyle;

    public static final H_2 buttonStyle;

    public static final l_2 headingFamily;

    public static final H_2 smallLabelStyle;

    public static final H_2 overlineStyle;

    public static final H_2 counterStyle;

    public static final H_2 footnoteStyle;

    public static final H_2 inputStyle;

    public static final H_2 labelStyle;

    public static final H_2 numberStyle;

    public static final H_2 tinyStyle;

    public static final H_2 titleStyle;

    public static final H_2 displayStyle;

    public static final H_2 subtitleStyle;

    public static final H_2 captionStyle;

    public static final H_2 chipStyle;

    public static final H_2 hintStyle;

    /**
     * Only some styles have getters. The rest are read as fields.
     */
    public static final H_2 getButtonStyle() {
        return buttonStyle;
    }

    public static final H_2 getBodyStyle() {
        return bodyStyle;
    }

    public static final H_2 getBodyStrongStyle() {
        return bodyStrongStyle;
    }

    public static final l_2 getHeadingFamily() {
        return headingFamily;
    }

    public static final H_2 getFootnoteStyle() {
        return footnoteStyle;
    }

    public static final H_2 getNumberStyle() {
        return numberStyle;
    }

    public static final H_2 getOverlineStyle() {
        return overlineStyle;
    }

    public static final H_2 getCounterStyle() {
        return counterStyle;
    }

    static {
        // Reading FontFamilies here initializes it first. Each style keeps the family it was given
        // at construction.
        defaultFamily = FontFamilies.display;
        l_2 displayFamily = defaultFamily;
        headingFamily = FontFamilies.heading;
        // The second and eighth arguments vary together, for example 28 with 34, 24 with 29 and 12
        // with 15. The trailing 16646105 is shared by every style except bodyStrongStyle.
        displayStyle = new H_2(0L, n_2.c(28), t_2.U, null, displayFamily, 0L, 0, n_2.c(34), 16646105);
        titleStyle = new H_2(0L, n_2.c(24), t_2.T, null, displayFamily, 0L, 0, n_2.c(29), 16646105);
        subtitleStyle = new H_2(0L, n_2.c(22), t_2.T, null, displayFamily, 0L, 0, n_2.c(27), 16646105);
        captionStyle = new H_2(0L, n_2.c(18), t_2.T, null, displayFamily, 0L, 0, n_2.c(22), 16646105);
        l_2 bodyFamily = FontFamilies.body;
        bodyStyle = new H_2(0L, n_2.c(20), t_2.U, null, bodyFamily, 0L, 0, n_2.c(25), 16646105);
        // This is the only style with a non-zero sixth argument, n_2.b(0.5d), and a different
        // trailing int, 16645977. inputStyle is this same object, so changes reach both.
        bodyStrongStyle = new H_2(0L, n_2.c(10), t_2.U, null, bodyFamily, n_2.b(0.5d), 0, n_2.c(14), 16645977);
        labelStyle = new H_2(0L, n_2.c(16), t_2.R, null, bodyFamily, 0L, 0, n_2.c(20), 16646105);
        H_2 buttonTextStyle = new H_2(0L, n_2.c(14), t_2.R, null, bodyFamily, 0L, 0, n_2.c(18), 16646105);
        // buttonStyle and buttonAliasStyle are one object and can't be styled apart.
        buttonStyle = buttonTextStyle;
        buttonAliasStyle = buttonTextStyle;
        smallLabelStyle = new H_2(0L, n_2.c(14), t_2.S, null, bodyFamily, 0L, 0, n_2.c(18), 16646105);
        tinyStyle = new H_2(0L, n_2.c(13), t_2.R, null, bodyFamily, 0L, 0, n_2.c(16), 16646105);
        footnoteStyle = new H_2(0L, n_2.c(12), t_2.R, null, bodyFamily, 0L, 0, n_2.c(15), 16646105);
        overlineStyle = new H_2(0L, n_2.c(14), t_2.T, null, bodyFamily, 0L, 0, n_2.c(18), 16646105);
        chipStyle = new H_2(0L, n_2.c(12), t_2.S, null, bodyFamily, 0L, 0, n_2.c(15), 16646105);
        hintStyle = new H_2(0L, n_2.c(13), t_2.T, null, bodyFamily, 0L, 0, n_2.c(18), 16646105);
        inputStyle = bodyStrongStyle;
        counterStyle = new H_2(0L, n_2.c(11), t_2.R, null, bodyFamily, 0L, 0, n_2.c(14), 16646105);
        // This is the only style built on headingFamily, so it follows the heading font rather
        // than the body font.
        numberStyle = new H_2(0L, n_2.c(13), t_2.R, null, headingFamily, 0L, 0, n_2.c(18), 16646105);
    }
}
