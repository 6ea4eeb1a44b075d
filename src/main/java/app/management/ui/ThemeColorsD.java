/*
 * Holds one static composable lambda wrapping ScreenContent2.screen8 with a fixed integer.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ThemeColorsD {
    public static final ComposableLambda lambda01 = new ComposableLambda(ScreenContent2.screen8, false, 512395310);
}
