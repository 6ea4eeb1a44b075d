package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeColorsD {
    /**
     * Created once when the class loads and shared by every reference.
     */
    public static final ComposableLambdaImpl lambda01 = new ComposableLambdaImpl(512395310, false, ScreenContent2.screen8);
}
