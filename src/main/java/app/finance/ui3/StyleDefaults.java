/*
 * Creates sixteen shared D0.e_2 values once, at class initialization. Each pairs a content object
 * with false and a fixed integer constant. Nine contents come from BudgetCodeComposables and six
 * from BudgetComposables. The one for headerStyle comes from StreamReader.
 */
package app.finance.ui3;

public abstract class StyleDefaults {
    public static final D0.e_2 badgeStyle;
    public static final D0.e_2 bodyStyle;
    public static final D0.e_2 buttonStyle;
    public static final D0.e_2 captionStyle;
    public static final D0.e_2 chipStyle;
    public static final D0.e_2 dividerStyle;
    public static final D0.e_2 errorStyle;
    public static final D0.e_2 footerStyle;
    public static final D0.e_2 headerStyle;
    public static final D0.e_2 hintStyle;
    public static final D0.e_2 iconStyle;
    public static final D0.e_2 labelStyle;
    public static final D0.e_2 linkStyle;
    public static final D0.e_2 subtitleStyle;
    public static final D0.e_2 tabStyle;
    public static final D0.e_2 titleStyle;

    static {
        headerStyle = new D0.e_2(StreamReader.headerContent, false, 167819062);
        bodyStyle = new D0.e_2(BudgetCodeComposables.bodyContent, false, 1989070264);
        captionStyle = new D0.e_2(BudgetComposables.captionContent, false, -498199939);
        labelStyle = new D0.e_2(BudgetCodeComposables.labelContent, false, -1310463931);
        titleStyle = new D0.e_2(BudgetComposables.titleContent, false, 1783322252);
        subtitleStyle = new D0.e_2(BudgetCodeComposables.subtitleContent, false, -1934955123);
        footerStyle = new D0.e_2(BudgetComposables.footerContent, false, 2026897446);
        errorStyle = new D0.e_2(BudgetComposables.errorContent, false, 240796886);
        hintStyle = new D0.e_2(BudgetCodeComposables.hintContent, false, 978062503);
        linkStyle = new D0.e_2(BudgetCodeComposables.linkContent, false, -469284434);
        chipStyle = new D0.e_2(BudgetComposables.chipContent, false, 1300986413);
        badgeStyle = new D0.e_2(BudgetCodeComposables.badgeContent, false, 1911320269);
        tabStyle = new D0.e_2(BudgetCodeComposables.tabContent, false, -1119986085);
        buttonStyle = new D0.e_2(BudgetCodeComposables.buttonContent, false, -151400777);
        iconStyle = new D0.e_2(BudgetComposables.iconContent, false, -1899800583);
        dividerStyle = new D0.e_2(BudgetCodeComposables.dividerContent, false, 1462955161);
    }
}
