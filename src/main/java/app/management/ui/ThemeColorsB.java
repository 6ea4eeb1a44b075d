/*
 * Holds eight static composable lambdas, each wrapping one content block from ScreenContent2 or
 * ScreenContent3 with the flag false and its own fixed integer. The fields are built once, when
 * the class is first initialised, and are then shared by every reader. Being abstract, the class
 * cannot itself be instantiated.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ThemeColorsB {
    public static final ComposableLambda lambda01 = new ComposableLambda(ScreenContent2.screen2, false, -140880166);
    public static final ComposableLambda lambda02 = new ComposableLambda(ScreenContent2.screen3, false, 493997092);
    public static final ComposableLambda lambda03 = new ComposableLambda(ScreenContent2.screen4, false, 874791399);
    /**
     * lambda04 to lambda07 draw on ScreenContent3, while lambda08 returns to
     * ScreenContent2.screen5.
     */
    public static final ComposableLambda lambda04 = new ComposableLambda(ScreenContent3.screen1, false, -1496393841);
    public static final ComposableLambda lambda05 = new ComposableLambda(ScreenContent3.screen2, false, 343985354);
    public static final ComposableLambda lambda06 = new ComposableLambda(ScreenContent3.screen3, false, 2066299790);
    public static final ComposableLambda lambda07 = new ComposableLambda(ScreenContent3.screen4, false, -1719888692);
    public static final ComposableLambda lambda08 = new ComposableLambda(ScreenContent2.screen5, false, 992543750);
}
