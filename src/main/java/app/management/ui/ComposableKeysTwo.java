/*
 * Creates eight D0.e_2 instances once at class initialisation and publishes them as static finals.
 * Five wrap ComposableSingletonsM.LAMBDA_25 to LAMBDA_29 and three wrap
 * TreasurerComposableLambda.LAMBDA_16 to LAMBDA_18, each paired with false and its own fixed int.
 */
package app.management.ui;

/**
 * Abstract with only static members, so it cannot be instantiated directly and serves as a holder
 * for the fields below.
 */
public abstract class ComposableKeysTwo {
    public static final D0.e_2 composableLambdaA;
    public static final D0.e_2 composableLambdaB;
    public static final D0.e_2 composableLambdaC;
    public static final D0.e_2 composableLambdaD;
    public static final D0.e_2 composableLambdaE;
    public static final D0.e_2 composableLambdaF;
    public static final D0.e_2 composableLambdaG;
    public static final D0.e_2 composableLambdaH;

    static {
        ComposableSingletonsM lambda25 = ComposableSingletonsM.LAMBDA_25;
        composableLambdaA = new D0.e_2(lambda25, false, -916356207);

        ComposableSingletonsM lambda26 = ComposableSingletonsM.LAMBDA_26;
        composableLambdaB = new D0.e_2(lambda26, false, 1887371730);

        ComposableSingletonsM lambda27 = ComposableSingletonsM.LAMBDA_27;
        composableLambdaC = new D0.e_2(lambda27, false, 1229100976);

        ComposableSingletonsM lambda28 = ComposableSingletonsM.LAMBDA_28;
        composableLambdaD = new D0.e_2(lambda28, false, -1381480168);

        ComposableSingletonsM lambda29 = ComposableSingletonsM.LAMBDA_29;
        composableLambdaE = new D0.e_2(lambda29, false, -1083183104);

        TreasurerComposableLambda lambda16 = TreasurerComposableLambda.LAMBDA_16;
        composableLambdaF = new D0.e_2(lambda16, false, -1663041319);

        TreasurerComposableLambda lambda17 = TreasurerComposableLambda.LAMBDA_17;
        composableLambdaG = new D0.e_2(lambda17, false, -695749293);

        TreasurerComposableLambda lambda18 = TreasurerComposableLambda.LAMBDA_18;
        composableLambdaH = new D0.e_2(lambda18, false, -543022383);
    }
}
