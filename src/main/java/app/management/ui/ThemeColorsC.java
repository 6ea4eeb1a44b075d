/*
 * Holds ten static composable lambdas over ScreenContent2 and ScreenContent3 blocks, each with the
 * flag false and its own fixed integer. They are created once, at class initialisation, and shared
 * by every reader, so a change here affects each screen that refers to these fields. Being
 * abstract, the class cannot be instantiated.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ThemeColorsC {
    public static final ComposableLambda lambda01 = new ComposableLambda(ScreenContent2.screen6, false, -1143291744);
    public static final ComposableLambda lambda02 = new ComposableLambda(ScreenContent3.screen6, false, 1724062851);
    public static final ComposableLambda lambda03 = new ComposableLambda(ScreenContent3.screen7, false, 1687040824);
    public static final ComposableLambda lambda04 = new ComposableLambda(ScreenContent3.screen8, false, 2139767507);
    public static final ComposableLambda lambda05 = new ComposableLambda(ScreenContent2.screen7, false, 1004861399);
    public static final ComposableLambda lambda06 = new ComposableLambda(ScreenContent3.screen9, false, 520176785);
    public static final ComposableLambda lambda07 = new ComposableLambda(ScreenContent3.screen10, false, 1830866398);
    public static final ComposableLambda lambda08 = new ComposableLambda(ScreenContent3.screen11, false, -581124146);
    public static final ComposableLambda lambda09 = new ComposableLambda(ScreenContent3.screen12, false, -654086677);
    /**
     * lambda10 wraps ScreenContent3.screen5, so field numbers do not follow the screen numbers
     * they wrap.
     */
    public static final ComposableLambda lambda10 = new ComposableLambda(ScreenContent3.screen5, false, -268224275);
}
