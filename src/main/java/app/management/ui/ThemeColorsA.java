package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeColorsA {
    /**
     * Created once when the class loads and shared by every reference.
     */
    public static final ComposableLambdaImpl lambda01 = new ComposableLambdaImpl(-630548172, false, ScreenContent2.screen1);
}
