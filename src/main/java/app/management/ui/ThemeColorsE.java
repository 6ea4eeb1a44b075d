/*
 * Holds thirty-two static composable lambdas, each pairing one content block with the flag false
 * and its own fixed integer. The blocks come from ScreenContent2, ScreenContent3 and
 * ButtonContentLambda, mixed rather than grouped by source. All fields are built in declaration
 * order when the class is first initialised, and are then shared by every reader; being abstract,
 * the class cannot itself be instantiated. Callers reach a block by field name, so renumbering or
 * reordering fields changes which content a reference gets.
 */
package app.management.ui;

import app.compose.lambdas.ComposableLambda;

public abstract class ThemeColorsE {
    public static final ComposableLambda lambda01 = new ComposableLambda(ScreenContent2.screen9, false, -2034496097);
    public static final ComposableLambda lambda02 = new ComposableLambda(ScreenContent3.screen19, false, 728290517);
    /**
     * The button content blocks are scattered: third and fourth are at lambda03 and lambda04,
     * fifth at lambda06, sixth at lambda08 and default at lambda09, while first and second sit at
     * lambda25 and lambda26.
     */
    public static final ComposableLambda lambda03 = new ComposableLambda(ButtonContentLambda.thirdButtonContent, false, 986426790);
    public static final ComposableLambda lambda04 = new ComposableLambda(ButtonContentLambda.fourthButtonContent, false, 652522536);
    public static final ComposableLambda lambda05 = new ComposableLambda(ScreenContent2.screen21, false, -891596563);
    public static final ComposableLambda lambda06 = new ComposableLambda(ButtonContentLambda.fifthButtonContent, false, 1416269960);
    public static final ComposableLambda lambda07 = new ComposableLambda(ScreenContent2.screen22, false, 1838928609);
    public static final ComposableLambda lambda08 = new ComposableLambda(ButtonContentLambda.sixthButtonContent, false, 193837950);
    public static final ComposableLambda lambda09 = new ComposableLambda(ButtonContentLambda.defaultButtonContent, false, -1044737300);
    /**
     * From here to lambda19, ScreenContent3 screen13 to screen18 are interleaved with
     * ScreenContent2 screen10 to screen13.
     */
    public static final ComposableLambda lambda10 = new ComposableLambda(ScreenContent3.screen13, false, -225861805);
    public static final ComposableLambda lambda11 = new ComposableLambda(ScreenContent3.screen14, false, 1834587221);
    public static final ComposableLambda lambda12 = new ComposableLambda(ScreenContent2.screen10, false, 14951770);
    public static final ComposableLambda lambda13 = new ComposableLambda(ScreenContent2.screen11, false, -564304870);
    public static final ComposableLambda lambda14 = new ComposableLambda(ScreenContent3.screen15, false, -1182265257);
    public static final ComposableLambda lambda15 = new ComposableLambda(ScreenContent3.screen16, false, 835768526);
    public static final ComposableLambda lambda16 = new ComposableLambda(ScreenContent2.screen12, false, -1743759935);
    public static final ComposableLambda lambda17 = new ComposableLambda(ScreenContent2.screen13, false, -756667649);
    public static final ComposableLambda lambda18 = new ComposableLambda(ScreenContent3.screen17, false, 1377884608);
    public static final ComposableLambda lambda19 = new ComposableLambda(ScreenContent3.screen18, false, 1109145015);
    /**
     * This run covers ScreenContent3 screen20 to screen23; screen19 is held earlier, by lambda02.
     */
    public static final ComposableLambda lambda20 = new ComposableLambda(ScreenContent3.screen20, false, -85170981);
    public static final ComposableLambda lambda21 = new ComposableLambda(ScreenContent3.screen21, false, 1633318930);
    public static final ComposableLambda lambda22 = new ComposableLambda(ScreenContent3.screen22, false, 857400257);
    public static final ComposableLambda lambda23 = new ComposableLambda(ScreenContent3.screen23, false, 1576228931);
    public static final ComposableLambda lambda24 = new ComposableLambda(ScreenContent2.screen14, false, -522713080);
    public static final ComposableLambda lambda25 = new ComposableLambda(ButtonContentLambda.firstButtonContent, false, -722812077);
    public static final ComposableLambda lambda26 = new ComposableLambda(ButtonContentLambda.secondButtonContent, false, -336949675);
    /**
     * lambda27 to lambda32 wrap ScreenContent2 screen15 to screen20 in order, while screen21 and
     * screen22 sit earlier, at lambda05 and lambda07.
     */
    public static final ComposableLambda lambda27 = new ComposableLambda(ScreenContent2.screen15, false, 101070426);
    public static final ComposableLambda lambda28 = new ComposableLambda(ScreenContent2.screen16, false, 101615873);
    public static final ComposableLambda lambda29 = new ComposableLambda(ScreenContent2.screen17, false, -1291317536);
    public static final ComposableLambda lambda30 = new ComposableLambda(ScreenContent2.screen18, false, -1798290096);
    public static final ComposableLambda lambda31 = new ComposableLambda(ScreenContent2.screen19, false, 792274168);
    public static final ComposableLambda lambda32 = new ComposableLambda(ScreenContent2.screen20, false, -2081902825);
}
