/*
 * Creates two D0.e_2 values once, at class initialization, from the ENTER and EXIT entries of
 * ChurchAdminScreenLambdas; each gets false and its own fixed integer.
 */
package app.management.ui;

public abstract class ActionTransitions {
    public static final D0.e_2 enterTransition;
    public static final D0.e_2 exitTransition;

    static {
        ChurchAdminScreenLambdas enterLambda = ChurchAdminScreenLambdas.ENTER;
        enterTransition = new D0.e_2(enterLambda, false, 668604713);
        ChurchAdminScreenLambdas exitLambda = ChurchAdminScreenLambdas.EXIT;
        exitTransition = new D0.e_2(exitLambda, false, 1167161515);
    }
}
