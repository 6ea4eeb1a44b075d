/*
 * Builds two D0.e_2 instances once during class initialization, one from ScreenContent.primaryPane
 * and one from ScreenContent.allClearMessage, so every reader shares the same pair.
 */
package ministry.ui;

public abstract class ColorTokens {
    public static final D0.e_2 primaryPaneLambda;
    public static final D0.e_2 allClearLambda;

    static {
        ScreenContent primaryPane = ScreenContent.primaryPane;
        D0.e_2 primaryPaneLambdaImpl = new D0.e_2(primaryPane, false, -473049958);
        primaryPaneLambda = primaryPaneLambdaImpl;

        ScreenContent allClearMessage = ScreenContent.allClearMessage;
        D0.e_2 allClearLambdaImpl = new D0.e_2(allClearMessage, false, -1512417355);
        allClearLambda = allClearLambdaImpl;
    }
}
