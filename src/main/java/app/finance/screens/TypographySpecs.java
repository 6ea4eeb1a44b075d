/*
 * Holds seventeen shared instances, each made once at class initialization. Each wraps an existing
 * lambda from FinanceScreenLambda or ButtonContent in a D0.e_2, together with the flag false and a
 * distinct fixed integer. Every read of a field returns that same object, so callers share one
 * instance per slot. The wrapped lambda, not the field name, decides what each instance holds.
 */
package app.finance.screens;

/**
 * Abstract with only static fields, so it is not instantiated directly.
 */
public abstract class TypographySpecs {
    public static final D0.e_2 headlineStyle = new D0.e_2(FinanceScreenLambda.backNavigation3, false, 1532934300);
    public static final D0.e_2 titleStyle = new D0.e_2(FinanceScreenLambda.addAccountFirstMessage, false, -763604628);
    /**
     * ButtonContent supplies several of the wrapped lambdas, so initializing this class also
     * initializes that one.
     */
    public static final D0.e_2 subtitleStyle = new D0.e_2(ButtonContent.unlockButton, false, -1302992323);
    public static final D0.e_2 bodyStyle = new D0.e_2(ButtonContent.cancelDialogButton, false, -1019006785);
    public static final D0.e_2 bodySmallStyle = new D0.e_2(FinanceScreenLambda.pdfProtectedMessage, false, 500985220);
    public static final D0.e_2 labelStyle = new D0.e_2(FinanceScreenLambda.pdfPasswordLabel, false, -1697297579);
    public static final D0.e_2 captionStyle = new D0.e_2(ButtonContent.deleteEntriesButton, false, 1305612963);
    public static final D0.e_2 amountStyle = new D0.e_2(ButtonContent.dismissButton, false, 1421577509);
    public static final D0.e_2 buttonStyle = new D0.e_2(FinanceScreenLambda.deleteImportPrompt, false, -1638904854);
    public static final D0.e_2 overlineStyle = new D0.e_2(FinanceScreenLambda.removeImportWarning, false, -1580922581);
    public static final D0.e_2 displayStyle = new D0.e_2(ButtonContent.earlierYearButton, false, 890077406);
    public static final D0.e_2 largeTitleStyle = new D0.e_2(ButtonContent.laterYearButton, false, -577953259);
    public static final D0.e_2 tabStyle = new D0.e_2(ButtonContent.tabButton, false, 1601116537);
    public static final D0.e_2 inputStyle = new D0.e_2(FinanceScreenLambda.noneLabel, false, 1095164648);
    public static final D0.e_2 hintStyle = new D0.e_2(ButtonContent.selectAllButton, false, 1694094164);
    public static final D0.e_2 errorStyle = new D0.e_2(ButtonContent.selectNoneButton, false, -464702133);
    public static final D0.e_2 footnoteStyle = new D0.e_2(FinanceScreenLambda.deleteEntriesLabel, false, -951497999);
}
