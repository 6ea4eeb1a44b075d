/*
 * Builds seven static D0.e_2 wrappers once, when the class is initialised. Each pairs a shared
 * RenewalScreenContent or ButtonContent instance with false and a fixed integer, so every screen
 * that reads these fields reuses the same objects.
 */
package app.ui.church;

/**
 * Shared composable lambdas used by the renewal and newcomer screens.
 */
public abstract class ComposableLambdas {

    public static final D0.e_2 LAMBDA_BACK = new D0.e_2(RenewalScreenContent.BACK_NAV, false, 1549918009);

    public static final D0.e_2 LAMBDA_RENEWAL = new D0.e_2(RenewalScreenContent.RENEWAL_NOT_FOUND, false, -289256199);

    public static final D0.e_2 LAMBDA_DECISION = new D0.e_2(ButtonContent.buttonA, false, -122658097);

    public static final D0.e_2 LAMBDA_NEWCOMER = new D0.e_2(ButtonContent.buttonB, false, -37846536);

    public static final D0.e_2 LAMBDA_COMMUNICATION = new D0.e_2(ButtonContent.buttonC, false, 440890159);

    public static final D0.e_2 LAMBDA_DESCRIPTION = new D0.e_2(ButtonContent.buttonD, false, 1344850844);

    public static final D0.e_2 LAMBDA_SHOW_QR = new D0.e_2(RenewalScreenContent.NO_DECISION_NEEDED, false, 843961374);
}
