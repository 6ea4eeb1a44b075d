/*
 * Creates eleven D0.e_2 values once, when the class is initialized, and exposes them as static
 * fields. Each is built from a content value, false and a fixed int. Nine take their content from
 * StreamReader, and two, dividerToken and scrimToken, take it from BudgetComposables. The class is
 * abstract and has only static members.
 */
package app.finance.ui3;

public abstract class ThemeTokens {
    /**
     * The fields are final and assigned only in the static block, so each is set before any read
     * from outside the class.
     */
    public static final D0.e_2 backgroundToken;
    public static final D0.e_2 dividerToken;
    public static final D0.e_2 errorToken;
    public static final D0.e_2 hintToken;
    public static final D0.e_2 onSurfaceToken;
    public static final D0.e_2 outlineToken;
    public static final D0.e_2 primaryToken;
    public static final D0.e_2 scrimToken;
    public static final D0.e_2 secondaryToken;
    public static final D0.e_2 surfaceToken;
    public static final D0.e_2 tertiaryToken;

    static {
        // No value depends on another, so the order of creation carries no meaning.
        final D0.e_2 primaryToken2 = new D0.e_2(StreamReader.primaryContent, false, 1072983706);
        primaryToken = primaryToken2;
        final D0.e_2 secondaryToken2 = new D0.e_2(StreamReader.secondaryContent, false, 2069375881);
        secondaryToken = secondaryToken2;
        final D0.e_2 tertiaryToken2 = new D0.e_2(StreamReader.tertiaryContent, false, -1215900302);
        tertiaryToken = tertiaryToken2;
        final D0.e_2 surfaceToken2 = new D0.e_2(StreamReader.surfaceContent, false, 1085178891);
        surfaceToken = surfaceToken2;
        final D0.e_2 backgroundToken2 = new D0.e_2(StreamReader.backgroundContent, false, 746097031);
        backgroundToken = backgroundToken2;
        final D0.e_2 errorToken2 = new D0.e_2(StreamReader.errorContent, false, -237470145);
        errorToken = errorToken2;
        final D0.e_2 outlineToken2 = new D0.e_2(StreamReader.outlineContent, false, -773302075);
        outlineToken = outlineToken2;
        final D0.e_2 onSurfaceToken2 = new D0.e_2(StreamReader.onSurfaceContent, false, -417489261);
        onSurfaceToken = onSurfaceToken2;
        final D0.e_2 dividerToken2 = new D0.e_2(BudgetComposables.backButtonContent, false, -1529651125);
        dividerToken = dividerToken2;
        final D0.e_2 hintToken2 = new D0.e_2(StreamReader.hintContent, false, 828465505);
        hintToken = hintToken2;
        final D0.e_2 scrimToken2 = new D0.e_2(BudgetComposables.labelText12, false, -1015981828);
        scrimToken = scrimToken2;
    }
}
