package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeColorsB {
    /**
     * Fields are initialized in declaration order at class load. Each one wraps a separate content
     * lambda from ScreenContent2 or ScreenContent3.
     */
    public static final ComposableLambdaImpl lambda01 = new ComposableLambdaImpl(-140880166, false, ScreenContent2.screen2);
    public static final ComposableLambdaImpl lambda02 = new ComposableLambdaImpl(493997092, false, ScreenContent2.screen3);
    public static final ComposableLambdaImpl lambda03 = new ComposableLambdaImpl(874791399, false, ScreenContent2.screen4);
    public static final ComposableLambdaImpl lambda04 = new ComposableLambdaImpl(-1496393841, false, ScreenContent3.screen1);
    public static final ComposableLambdaImpl lambda05 = new ComposableLambdaImpl(343985354, false, ScreenContent3.screen2);
    public static final ComposableLambdaImpl lambda06 = new ComposableLambdaImpl(2066299790, false, ScreenContent3.screen3);
    public static final ComposableLambdaImpl lambda07 = new ComposableLambdaImpl(-1719888692, false, ScreenContent3.screen4);
    public static final ComposableLambdaImpl lambda08 = new ComposableLambdaImpl(992543750, false, ScreenContent2.screen5);
}
