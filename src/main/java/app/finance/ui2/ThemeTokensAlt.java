/*
 * Holds one static, untracked composable lambda with a fixed key, built once around
 * LockState.STATE_13.
 */
package app.finance.ui2;

public abstract class ThemeTokensAlt {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAo = new androidx.compose.runtime.internal.ComposableLambdaImpl(508680393, false, LockState.STATE_13);
}
