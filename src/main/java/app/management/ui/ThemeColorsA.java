/*
 * Holds a single static composable lambda wrapping ScreenContent2.screen1 with a fixed integer.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ThemeColorsA {
    public static final ComposableLambda lambda01 = new ComposableLambda(ScreenContent2.screen1, false, -630548172);
}
