/*
 * Holds six shared D0.e_2 instances, each built once when the class initializes from a body
 * constant, the flag false and a fixed integer key, so every user reads the same object.
 */
package app.finance.ui3;

public abstract class ComposableSingletons3 {
    public static final D0.e_2 lambda1 = new D0.e_2(NotificationItem.LAMBDA_1_BODY, false, -202633672);
    public static final D0.e_2 lambda2 = new D0.e_2(ComposableBodies.LAMBDA_2_BODY, false, 401412035);
    public static final D0.e_2 lambda3 = new D0.e_2(NotificationItem.LAMBDA_3_BODY, false, -1831666696);
    public static final D0.e_2 lambda4 = new D0.e_2(NotificationItem.LAMBDA_4_BODY, false, -300981778);
    public static final D0.e_2 lambda5 = new D0.e_2(NotificationItem.LAMBDA_5_BODY, false, -1268942707);
    public static final D0.e_2 lambda6 = new D0.e_2(NotificationItem.LAMBDA_6_BODY, false, 351062825);
}
