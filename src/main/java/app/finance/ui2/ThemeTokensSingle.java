/*
 * Holds a single static, untracked composable lambda with a fixed key, built once around
 * LockState.STATE_12.
 */
package app.finance.ui2;

public abstract class ThemeTokensSingle {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAn = new androidx.compose.runtime.internal.ComposableLambdaImpl(-965557406, false, LockState.STATE_12);
}
