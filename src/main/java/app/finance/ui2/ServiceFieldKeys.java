/*
 * Holds three shared ComposableLambdaImpl instances for service fields, each made once with a
 * fixed key, tracking off and a lambda. Name and time use ChurchScreenLambda; location uses
 * TabRowContent.
 */
package app.finance.ui2;

public abstract class ServiceFieldKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl serviceNameKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1548012105, false, ChurchScreenLambda.SCREEN_6);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl serviceTimeKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-384430920, false, ChurchScreenLambda.SCREEN_7);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl serviceLocationKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-366538278, false, TabRowContent.TAB_V);
}
