/*
 * Creates two D0.e_2 values once, at class initialization: defaultFade from
 * ChurchAdminScreenLambdas.DEFAULT_FADE and defaultSlide from ApprovalScreenLambdas.DEFAULT_SLIDE,
 * each with false and a fixed integer.
 */
package app.management.ui;

public abstract class DefaultTransitions {
    public static final D0.e_2 defaultFade;
    public static final D0.e_2 defaultSlide;

    static {
        ChurchAdminScreenLambdas fadeLambda = ChurchAdminScreenLambdas.DEFAULT_FADE;
        defaultFade = new D0.e_2(fadeLambda, false, -44386042);
        ApprovalScreenLambdas slideLambda = ApprovalScreenLambdas.DEFAULT_SLIDE;
        defaultSlide = new D0.e_2(slideLambda, false, 1384028959);
    }
}
