/*
 * Keeps twenty-three composable lambdas as static singletons, each a ComposableLambdaImpl with a
 * fixed int key, tracked false and a block from LockState, SettingsScreens or ScreenContent2.
 * Reading any token initializes the whole class, running all twenty-three constructors in textual
 * order and initializing those three source classes if needed. Since the instances are static,
 * every composition that uses a token gets the same object. All twenty-three keys differ.
 */
package app.finance.ui2;

public abstract class ThemeTokensBase {
    /**
     * tokenQ, tokenS, tokenT, tokenAd, tokenAe, tokenAh and tokenAj to tokenAm wrap LockState
     * blocks, using STATE_2 through STATE_11 once each in this class.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenQ = new androidx.compose.runtime.internal.ComposableLambdaImpl(348149692, false, LockState.STATE_2);
    /**
     * The SettingsScreens tokens, here and below, use Screen0 through Screen9 once each, in no
     * numeric order.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenR = new androidx.compose.runtime.internal.ComposableLambdaImpl(308562579, false, SettingsScreens.Screen4);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenS = new androidx.compose.runtime.internal.ComposableLambdaImpl(1566437306, false, LockState.STATE_10);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenT = new androidx.compose.runtime.internal.ComposableLambdaImpl(-114876936, false, LockState.STATE_11);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenU = new androidx.compose.runtime.internal.ComposableLambdaImpl(1071806364, false, SettingsScreens.Screen5);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenV = new androidx.compose.runtime.internal.ComposableLambdaImpl(-860508411, false, SettingsScreens.Screen6);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenW = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1345453660, false, SettingsScreens.Screen7);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenX = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1830398909, false, SettingsScreens.Screen8);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenY = new androidx.compose.runtime.internal.ComposableLambdaImpl(1979623138, false, SettingsScreens.Screen9);
    /**
     * tokenZ, tokenAa and tokenAb are the only tokens here whose blocks come from ScreenContent2:
     * the notice, warning and default finance texts.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenZ = new androidx.compose.runtime.internal.ComposableLambdaImpl(1494677889, false, ScreenContent2.financeNoticeText);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAa = new androidx.compose.runtime.internal.ComposableLambdaImpl(1009732640, false, ScreenContent2.financeWarningText);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAb = new androidx.compose.runtime.internal.ComposableLambdaImpl(-194268028, false, ScreenContent2.financeDefaultText);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAc = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2077929605, false, SettingsScreens.Screen0);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAd = new androidx.compose.runtime.internal.ComposableLambdaImpl(134734055, false, LockState.STATE_3);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAe = new androidx.compose.runtime.internal.ComposableLambdaImpl(1546091934, false, LockState.STATE_4);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAf = new androidx.compose.runtime.internal.ComposableLambdaImpl(406628509, false, SettingsScreens.Screen1);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAg = new androidx.compose.runtime.internal.ComposableLambdaImpl(2016735892, false, SettingsScreens.Screen2);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAh = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1583067136, false, LockState.STATE_5);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAi = new androidx.compose.runtime.internal.ComposableLambdaImpl(603241913, false, SettingsScreens.Screen3);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAj = new androidx.compose.runtime.internal.ComposableLambdaImpl(-247993721, false, LockState.STATE_6);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAk = new androidx.compose.runtime.internal.ComposableLambdaImpl(-102386302, false, LockState.STATE_7);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAl = new androidx.compose.runtime.internal.ComposableLambdaImpl(1151193859, false, LockState.STATE_8);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tokenAm = new androidx.compose.runtime.internal.ComposableLambdaImpl(-14869830, false, LockState.STATE_9);
}
