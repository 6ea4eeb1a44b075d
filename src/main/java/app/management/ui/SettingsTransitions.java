/*
 * Creates six D0.e_2 values once, at class initialization, each from the ApprovalScreenLambdas
 * entry of matching name, with false and its own fixed integer.
 */
package app.management.ui;

public abstract class SettingsTransitions {
    public static final D0.e_2 fadeIn;
    public static final D0.e_2 fadeOut;
    public static final D0.e_2 scaleIn;
    public static final D0.e_2 scaleOut;
    public static final D0.e_2 slideIn;
    public static final D0.e_2 slideOut;

    static {
        // The values are built in in/out pairs for fade, scale and slide, and no pair depends on
        // another.
        ApprovalScreenLambdas fadeInLambda = ApprovalScreenLambdas.FADE_IN;
        fadeIn = new D0.e_2(fadeInLambda, false, -1115887189);
        ApprovalScreenLambdas fadeOutLambda = ApprovalScreenLambdas.FADE_OUT;
        fadeOut = new D0.e_2(fadeOutLambda, false, -1760363960);
        ApprovalScreenLambdas scaleInLambda = ApprovalScreenLambdas.SCALE_IN;
        scaleIn = new D0.e_2(scaleInLambda, false, 2069105969);
        ApprovalScreenLambdas scaleOutLambda = ApprovalScreenLambdas.SCALE_OUT;
        scaleOut = new D0.e_2(scaleOutLambda, false, -1616149205);
        ApprovalScreenLambdas slideInLambda = ApprovalScreenLambdas.SLIDE_IN;
        slideIn = new D0.e_2(slideInLambda, false, -628998046);
        ApprovalScreenLambdas slideOutLambda = ApprovalScreenLambdas.SLIDE_OUT;
        slideOut = new D0.e_2(slideOutLambda, false, 154404391);
    }
}
