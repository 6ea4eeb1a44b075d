/*
 * Creates five shared D0.e_2 values once, at class load, and publishes them as static final
 * fields. Each one wraps a constant with false and its own fixed int. Two of the constants come
 * from ThemeDefaults1 and three from FinanceLine.
 */
package app.finance.ui3;

public abstract class ThemeComposables {

    public static final D0.e_2 primaryButtonContent;

    public static final D0.e_2 secondaryButtonContent;

    public static final D0.e_2 headerContent;

    public static final D0.e_2 footerContent;

    public static final D0.e_2 trailingContent;

    static {
        var primaryButton = ThemeDefaults1.PRIMARY_BUTTON;
        D0.e_2 primaryLambda = new D0.e_2(primaryButton, false, 1817075775);
        primaryButtonContent = primaryLambda;

        var secondaryButton = ThemeDefaults1.SECONDARY_BUTTON;
        var secondaryLambda = new D0.e_2(secondaryButton, false, 1661095233);
        secondaryButtonContent = secondaryLambda;

        var header = FinanceLine.HEADER;
        var headerLambda = new D0.e_2(header, false, -543897018);
        headerContent = headerLambda;

        var footer = FinanceLine.FOOTER;
        var footerLambda = new D0.e_2(footer, false, 1083920215);
        footerContent = footerLambda;

        var trailing = FinanceLine.TRAILING;
        var trailingLambda = new D0.e_2(trailing, false, 913080758);
        trailingContent = trailingLambda;
    }
}
