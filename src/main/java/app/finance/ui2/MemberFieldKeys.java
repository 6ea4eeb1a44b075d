/*
 * Holds nine shared Compose ComposableLambdaImpl instances for member fields. Each is created once
 * at class load with its own fixed integer key, false for the tracked flag, and a lambda from
 * ChurchScreenLambda or TabRowContent.
 */
package app.finance.ui2;

public abstract class MemberFieldKeys {
    /**
     * The arguments are the key, false to turn tracking off, and the body lambda. Every key in
     * this class differs from the others.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberNameKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1032827802, false, ChurchScreenLambda.SCREEN_8);
    /**
     * Email, phone, birth and emergency take their lambdas from TabRowContent; the other five use
     * ChurchScreenLambda.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberEmailKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(595603042, false, TabRowContent.TAB_W);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberPhoneKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1515899817, false, TabRowContent.TAB_X);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberGenderKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(992081842, false, ChurchScreenLambda.SCREEN_9);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberBirthKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(15506894, false, TabRowContent.TAB_Y);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberJoinKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(709228137, false, ChurchScreenLambda.SCREEN_10);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberAddressKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(2125575854, false, ChurchScreenLambda.SCREEN_11);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberMaritalKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1432095912, false, ChurchScreenLambda.SCREEN_12);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl memberEmergencyKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-363010467, false, TabRowContent.TAB_Z);
}
