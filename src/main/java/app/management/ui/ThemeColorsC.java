package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeColorsC {
    /**
     * All fields are created once at class load. Field numbers don't follow screen numbers, so
     * find a content by its name, not its position.
     */
    public static final ComposableLambdaImpl lambda01 = new ComposableLambdaImpl(-1143291744, false, ScreenContent2.screen6);
    public static final ComposableLambdaImpl lambda02 = new ComposableLambdaImpl(1724062851, false, ScreenContent3.screen6);
    public static final ComposableLambdaImpl lambda03 = new ComposableLambdaImpl(1687040824, false, ScreenContent3.screen7);
    public static final ComposableLambdaImpl lambda04 = new ComposableLambdaImpl(2139767507, false, ScreenContent3.screen8);
    public static final ComposableLambdaImpl lambda05 = new ComposableLambdaImpl(1004861399, false, ScreenContent2.screen7);
    public static final ComposableLambdaImpl lambda06 = new ComposableLambdaImpl(520176785, false, ScreenContent3.screen9);
    public static final ComposableLambdaImpl lambda07 = new ComposableLambdaImpl(1830866398, false, ScreenContent3.screen10);
    public static final ComposableLambdaImpl lambda08 = new ComposableLambdaImpl(-581124146, false, ScreenContent3.screen11);
    public static final ComposableLambdaImpl lambda09 = new ComposableLambdaImpl(-654086677, false, ScreenContent3.screen12);
    public static final ComposableLambdaImpl lambda10 = new ComposableLambdaImpl(-268224275, false, ScreenContent3.screen5);
}
