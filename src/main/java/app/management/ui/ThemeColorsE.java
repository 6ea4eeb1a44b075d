package app.management.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Shared composable lambdas, all created once at class load. Screen contents from ScreenContent2
 * and ScreenContent3 are mixed with button contents from ButtonContentLambda.
 */
public abstract class ThemeColorsE {
    public static final ComposableLambdaImpl lambda01 = new ComposableLambdaImpl(-2034496097, false, ScreenContent2.screen9);
    public static final ComposableLambdaImpl lambda02 = new ComposableLambdaImpl(728290517, false, ScreenContent3.screen19);
    /**
     * Button contents are interleaved with screen contents. The field number gives no hint of
     * which kind a field holds.
     */
    public static final ComposableLambdaImpl lambda03 = new ComposableLambdaImpl(986426790, false, ButtonContentLambda.thirdButtonContent);
    public static final ComposableLambdaImpl lambda04 = new ComposableLambdaImpl(652522536, false, ButtonContentLambda.fourthButtonContent);
    public static final ComposableLambdaImpl lambda05 = new ComposableLambdaImpl(-891596563, false, ScreenContent2.screen21);
    public static final ComposableLambdaImpl lambda06 = new ComposableLambdaImpl(1416269960, false, ButtonContentLambda.fifthButtonContent);
    public static final ComposableLambdaImpl lambda07 = new ComposableLambdaImpl(1838928609, false, ScreenContent2.screen22);
    public static final ComposableLambdaImpl lambda08 = new ComposableLambdaImpl(193837950, false, ButtonContentLambda.sixthButtonContent);
    public static final ComposableLambdaImpl lambda09 = new ComposableLambdaImpl(-1044737300, false, ButtonContentLambda.defaultButtonContent);
    public static final ComposableLambdaImpl lambda10 = new ComposableLambdaImpl(-225861805, false, ScreenContent3.screen13);
    public static final ComposableLambdaImpl lambda11 = new ComposableLambdaImpl(1834587221, false, ScreenContent3.screen14);
    public static final ComposableLambdaImpl lambda12 = new ComposableLambdaImpl(14951770, false, ScreenContent2.screen10);
    public static final ComposableLambdaImpl lambda13 = new ComposableLambdaImpl(-564304870, false, ScreenContent2.screen11);
    public static final ComposableLambdaImpl lambda14 = new ComposableLambdaImpl(-1182265257, false, ScreenContent3.screen15);
    public static final ComposableLambdaImpl lambda15 = new ComposableLambdaImpl(835768526, false, ScreenContent3.screen16);
    public static final ComposableLambdaImpl lambda16 = new ComposableLambdaImpl(-1743759935, false, ScreenContent2.screen12);
    public static final ComposableLambdaImpl lambda17 = new ComposableLambdaImpl(-756667649, false, ScreenContent2.screen13);
    public static final ComposableLambdaImpl lambda18 = new ComposableLambdaImpl(1377884608, false, ScreenContent3.screen17);
    public static final ComposableLambdaImpl lambda19 = new ComposableLambdaImpl(1109145015, false, ScreenContent3.screen18);
    public static final ComposableLambdaImpl lambda20 = new ComposableLambdaImpl(-85170981, false, ScreenContent3.screen20);
    public static final ComposableLambdaImpl lambda21 = new ComposableLambdaImpl(1633318930, false, ScreenContent3.screen21);
    public static final ComposableLambdaImpl lambda22 = new ComposableLambdaImpl(857400257, false, ScreenContent3.screen22);
    public static final ComposableLambdaImpl lambda23 = new ComposableLambdaImpl(1576228931, false, ScreenContent3.screen23);
    public static final ComposableLambdaImpl lambda24 = new ComposableLambdaImpl(-522713080, false, ScreenContent2.screen14);
    /**
     * lambda25 and lambda26 hold the first and second button contents. They come after the third
     * to sixth and the default, which are declared earlier.
     */
    public static final ComposableLambdaImpl lambda25 = new ComposableLambdaImpl(-722812077, false, ButtonContentLambda.firstButtonContent);
    public static final ComposableLambdaImpl lambda26 = new ComposableLambdaImpl(-336949675, false, ButtonContentLambda.secondButtonContent);
    public static final ComposableLambdaImpl lambda27 = new ComposableLambdaImpl(101070426, false, ScreenContent2.screen15);
    public static final ComposableLambdaImpl lambda28 = new ComposableLambdaImpl(101615873, false, ScreenContent2.screen16);
    public static final ComposableLambdaImpl lambda29 = new ComposableLambdaImpl(-1291317536, false, ScreenContent2.screen17);
    public static final ComposableLambdaImpl lambda30 = new ComposableLambdaImpl(-1798290096, false, ScreenContent2.screen18);
    public static final ComposableLambdaImpl lambda31 = new ComposableLambdaImpl(792274168, false, ScreenContent2.screen19);
    public static final ComposableLambdaImpl lambda32 = new ComposableLambdaImpl(-2081902825, false, ScreenContent2.screen20);
}
