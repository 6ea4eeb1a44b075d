/*
 * Builds seven shared D0.e_2 instances once and exposes them as static finals for other code to
 * read. Five come from ComposableSingletonsM constants and two from TreasurerComposableLambda
 * constants, each paired with false and a fixed int.
 */
package app.management.ui;

public abstract class ComposableKeys2 {
    public static final D0.e_2 composableLambdaA;
    public static final D0.e_2 composableLambdaB;
    public static final D0.e_2 composableLambdaC;
    public static final D0.e_2 composableLambdaD;
    public static final D0.e_2 composableLambdaE;
    public static final D0.e_2 composableLambdaF;
    public static final D0.e_2 composableLambdaG;

    static {
        ComposableSingletonsM lambda20 = ComposableSingletonsM.LAMBDA_20;
        composableLambdaA = new D0.e_2(lambda20, false, 1544844389);

        TreasurerComposableLambda lambda14 = TreasurerComposableLambda.LAMBDA_14;
        composableLambdaB = new D0.e_2(lambda14, false, 1224308306);

        ComposableSingletonsM lambda21 = ComposableSingletonsM.LAMBDA_21;
        composableLambdaC = new D0.e_2(lambda21, false, 28056988);

        ComposableSingletonsM lambda22 = ComposableSingletonsM.LAMBDA_22;
        composableLambdaD = new D0.e_2(lambda22, false, -972979508);

        ComposableSingletonsM lambda23 = ComposableSingletonsM.LAMBDA_23;
        composableLambdaE = new D0.e_2(lambda23, false, -638119435);

        ComposableSingletonsM lambda24 = ComposableSingletonsM.LAMBDA_24;
        composableLambdaF = new D0.e_2(lambda24, false, 1999739604);

        TreasurerComposableLambda lambda15 = TreasurerComposableLambda.LAMBDA_15;
        composableLambdaG = new D0.e_2(lambda15, false, 1591023120);
    }
}
