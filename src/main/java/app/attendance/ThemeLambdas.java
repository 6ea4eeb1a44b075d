/*
 * Holds five wrappers, each built once at class load with false and its own integer key. They wrap
 * SessionComposables.content7 and content8 and BankReviewLineClickHandler.content4 to content6,
 * with the two sources alternating and SessionComposables in fields 1 and 4.
 */
package app.attendance;

public abstract class ThemeLambdas {
    public static final D0.e_2 themeLambda1;
    public static final D0.e_2 themeLambda2;
    public static final D0.e_2 themeLambda3;
    public static final D0.e_2 themeLambda4;
    public static final D0.e_2 themeLambda5;

    static {
        themeLambda1 = new D0.e_2(SessionComposables.content7, false, 1311961490);
        themeLambda2 = new D0.e_2(BankReviewLineClickHandler.content4, false, 1608754750);
        themeLambda3 = new D0.e_2(BankReviewLineClickHandler.content5, false, 418446012);
        themeLambda4 = new D0.e_2(SessionComposables.content8, false, 1458792297);
        themeLambda5 = new D0.e_2(BankReviewLineClickHandler.content6, false, 1746691081);
    }
}
