/*
 * Holds fourteen composable lambdas as static singletons, each a ComposableLambdaImpl built from a
 * fixed int key, tracked set to false and a block from ScreenContent2 or, for tokenJ, LockState.
 * They are created once when the class initializes, so every use shares the same instance instead
 * of allocating one per composition. All fourteen keys here differ.
 */
package app.finance.ui2;

public abstract class ThemeTokens {
    /**
     * Initializing this class reads ScreenContent2's static fields, which initializes
     * ScreenContent2 first if it has not been already.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenA = new androidx.compose.runtime.internal.ComposableLambdaImpl(1126249855, false, ScreenContent2.profileScreen);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenB = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1757013056, false, ScreenContent2.secondaryBackNav);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenC = new androidx.compose.runtime.internal.ComposableLambdaImpl(1343283027, false, ScreenContent2.fullNameField);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenD = new androidx.compose.runtime.internal.ComposableLambdaImpl(-572213956, false, ScreenContent2.phoneNumberField);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenE = new androidx.compose.runtime.internal.ComposableLambdaImpl(-992332901, false, ScreenContent2.dateFormatHint);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenF = new androidx.compose.runtime.internal.ComposableLambdaImpl(2042277560, false, ScreenContent2.addressField);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenG = new androidx.compose.runtime.internal.ComposableLambdaImpl(1622158615, false, ScreenContent2.dateField);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenH = new androidx.compose.runtime.internal.ComposableLambdaImpl(1202039670, false, ScreenContent2.nameField);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenI = new androidx.compose.runtime.internal.ComposableLambdaImpl(781920725, false, ScreenContent2.phoneField);
    /**
     * The only token in this class whose block comes from LockState rather than ScreenContent2.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenJ = new androidx.compose.runtime.internal.ComposableLambdaImpl(1664157601, false, LockState.STATE_1);
    /**
     * tokenK to tokenN wrap the edit, save, cancel and delete label blocks, in that order.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenK = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1491214084, false, ScreenContent2.editButtonLabel);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenL = new androidx.compose.runtime.internal.ComposableLambdaImpl(994522315, false, ScreenContent2.saveLabel);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenM = new androidx.compose.runtime.internal.ComposableLambdaImpl(436538252, false, ScreenContent2.cancelLabel);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenN = new androidx.compose.runtime.internal.ComposableLambdaImpl(1327706740, false, ScreenContent2.deleteLabel);
}
