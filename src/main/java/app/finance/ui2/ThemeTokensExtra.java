/*
 * Holds two static, untracked composable lambdas wrapping ScreenContent2's churchSettingsScreen
 * and financeBackNav blocks, created once when the class initializes.
 */
package app.finance.ui2;

public abstract class ThemeTokensExtra {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenO = new androidx.compose.runtime.internal.ComposableLambdaImpl(2073283904, false, ScreenContent2.churchSettingsScreen);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenP = new androidx.compose.runtime.internal.ComposableLambdaImpl(2006852703, false, ScreenContent2.financeBackNav);
}
