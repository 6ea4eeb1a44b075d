/*
 * Keeps twenty shared instances. Each is created once, when the class is first initialized, by
 * passing an existing lambda, the flag false and its own fixed integer to the D0.e_2 constructor.
 * Callers read a field instead of building a new instance, so every read returns the same object.
 * The wrapped lambdas come from FinanceScreenLambda, SessionStore and ButtonContent, so what each
 * field holds is decided there and not by its name here.
 */
package app.finance.screens;

/**
 * Abstract with only static members, so it cannot be instantiated directly and is used only
 * through its fields.
 */
public abstract class ColorSpecs {
    /**
     * Reading any field first runs this class's static initialization, and that in turn
     * initializes each source class whose lambdas are wrapped.
     */
    public static final D0.e_2 cardColor = new D0.e_2(FinanceScreenLambda.backNavigation, false, -1419551825);
    public static final D0.e_2 cardBorderColor = new D0.e_2(FinanceScreenLambda.noGoalsMessage, false, -505459585);
    public static final D0.e_2 surfaceColor = new D0.e_2(FinanceScreenLambda.backNavigation2, false, -1300335766);
    public static final D0.e_2 onSurfaceColor = new D0.e_2(FinanceScreenLambda.nothingAddedMessage, false, 391719066);
    public static final D0.e_2 primaryColor = new D0.e_2(FinanceScreenLambda.deleteButtonLabel, false, 1178504863);
    public static final D0.e_2 onPrimaryColor = new D0.e_2(SessionStore.onPrimaryBlock, false, 319584070);
    public static final D0.e_2 errorColor = new D0.e_2(ButtonContent.cancelTextButton, false, -291684988);
    public static final D0.e_2 warningColor = new D0.e_2(FinanceScreenLambda.goalNameLabel, false, -700002514);
    public static final D0.e_2 successColor = new D0.e_2(FinanceScreenLambda.targetAmountLabel, false, -1022019561);
    public static final D0.e_2 outlineColor = new D0.e_2(FinanceScreenLambda.reachItByDateLabel, false, -923873421);
    public static final D0.e_2 dividerColor = new D0.e_2(SessionStore.dividerBlock, false, -342560615);
    public static final D0.e_2 muted_textColor = new D0.e_2(SessionStore.mutedTextBlock, false, -884178655);
    public static final D0.e_2 accentColor = new D0.e_2(SessionStore.accentBlock, false, 1686180319);
    public static final D0.e_2 chipColor = new D0.e_2(FinanceScreenLambda.deleteGoalPrompt, false, -1837514950);
    public static final D0.e_2 selectedColor = new D0.e_2(SessionStore.selectedBlock, false, -1314757279);
    public static final D0.e_2 disabledColor = new D0.e_2(SessionStore.disabledBlock, false, -744485473);
    public static final D0.e_2 scrimColor = new D0.e_2(FinanceScreenLambda.addSavingsTitle, false, 856315322);
    public static final D0.e_2 tintColor = new D0.e_2(FinanceScreenLambda.goalAmountLabel, false, 983192905);
    public static final D0.e_2 shadowColor = new D0.e_2(FinanceScreenLambda.goalDateLabel, false, 952747314);
    public static final D0.e_2 backgroundColor = new D0.e_2(FinanceScreenLambda.goalNoteLabel, false, 1202848593);
}
