/*
 * Holds eighteen shared instances, each made once at class initialization. Each wraps an existing
 * lambda from FinanceScreenContent2, SessionStore or FinanceScreenLambda in a D0.e_2, together
 * with the flag false and its own fixed integer. Every read of a field returns that same object.
 * What each instance wraps is set by the referenced lambda, not by the field name.
 */
package app.finance.screens;

/**
 * Abstract and without instance members, so it is used only through its static fields.
 */
public abstract class MotionSpecs {
    /**
     * Initializing this class also triggers the static initialization of FinanceScreenContent2,
     * because its CANCEL_BUTTON value is passed in here.
     */
    public static final D0.e_2 enterSpec = new D0.e_2(FinanceScreenContent2.CANCEL_BUTTON, false, 395794874);
    public static final D0.e_2 exitSpec = new D0.e_2(SessionStore.exitBlock, false, 1558060826);
    public static final D0.e_2 sheetSpec = new D0.e_2(FinanceScreenLambda.amountLabel, false, 1372316617);
    public static final D0.e_2 dialogSpec = new D0.e_2(SessionStore.dialogBlock, false, 237533374);
    public static final D0.e_2 fadeSpec = new D0.e_2(FinanceScreenLambda.noAccountMessage, false, 402132834);
    public static final D0.e_2 scaleSpec = new D0.e_2(FinanceScreenLambda.notDebtPayment, false, -1812315106);
    public static final D0.e_2 slideSpec = new D0.e_2(FinanceScreenLambda.dateInputLabel, false, -67507456);
    public static final D0.e_2 sizeSpec = new D0.e_2(FinanceScreenLambda.noteOptionalLabel, false, 2034321089);
    public static final D0.e_2 offsetSpec = new D0.e_2(SessionStore.offsetBlock, false, -2046915583);
    public static final D0.e_2 rowSpec = new D0.e_2(SessionStore.rowBlock, false, 1361827321);
    public static final D0.e_2 chipSpec = new D0.e_2(SessionStore.chipBlock, false, -574094537);
    public static final D0.e_2 pressSpec = new D0.e_2(FinanceScreenLambda.newCategoryTitle, false, -118630446);
    public static final D0.e_2 releaseSpec = new D0.e_2(FinanceScreenLambda.categoryNameLabel, false, -383680031);
    public static final D0.e_2 highlightSpec = new D0.e_2(SessionStore.highlightBlock, false, -897096566);
    public static final D0.e_2 rippleSpec = new D0.e_2(FinanceScreenLambda.couldNotAddCategory, false, -1001122543);
    public static final D0.e_2 tabSpec = new D0.e_2(SessionStore.tabBlock, false, -1032371920);
    public static final D0.e_2 progressSpec = new D0.e_2(SessionStore.progressBlock, false, -1732438290);
    public static final D0.e_2 dividerSpec = new D0.e_2(FinanceScreenLambda.categoryDeletePrompt, false, -2118111031);
}
