/*
 * Holds five shared ComposableLambdaImpl instances for profile fields, each created once with a
 * fixed key, tracking off and a lambda from ProfileScreenLambda, ChurchScreenLambda or
 * TabRowContent.
 */
package app.finance.ui2;

public abstract class ProfileFieldKeys {
    /**
     * Only the name key uses ProfileScreenLambda; email and gender use ChurchScreenLambda, and
     * birth and status use TabRowContent.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl profileNameKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-938910085, false, ProfileScreenLambda.Screen29);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl profileEmailKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(496301495, false, ChurchScreenLambda.SCREEN_0);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl profileGenderKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-398193642, false, ChurchScreenLambda.SCREEN_1);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl profileBirthKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(306846230, false, TabRowContent.TAB_R);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl profileStatusKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(597371901, false, TabRowContent.TAB_S);
}
