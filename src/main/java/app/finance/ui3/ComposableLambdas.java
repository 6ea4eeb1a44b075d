/*
 * Builds sixteen shared final values once, when the class is first initialized. Each composableNN
 * wraps the contentNN object with the same number in a new D0.e_2, along with false and an int
 * constant of its own. The wrapped objects come from three classes: two from ScreenContent (00 and
 * 09), five from FinanceFormContent (02, 08, 10, 11 and 12) and nine from NotificationItem. The
 * class is abstract and has only static members, so callers read the fields directly and every
 * reader gets the same instances.
 */
package app.finance.ui3;

public abstract class ComposableLambdas {
    /**
     * The number in each field name matches the number of the content object it wraps, not a
     * position within one source class; composable09, for example, wraps ScreenContent.content09.
     */
    public static final D0.e_2 composable00;
    public static final D0.e_2 composable01;
    public static final D0.e_2 composable02;
    public static final D0.e_2 composable03;
    public static final D0.e_2 composable04;
    public static final D0.e_2 composable05;
    public static final D0.e_2 composable06;
    public static final D0.e_2 composable07;
    public static final D0.e_2 composable08;
    public static final D0.e_2 composable09;
    public static final D0.e_2 composable10;
    public static final D0.e_2 composable11;
    public static final D0.e_2 composable12;
    public static final D0.e_2 composable13;
    public static final D0.e_2 composable14;
    public static final D0.e_2 composable15;

    static {
        // The first read of a static field of ScreenContent, NotificationItem or
        // FinanceFormContent in this block runs that class's own static initialization if it has
        // not run yet, so these reads can start the setup of other classes.
        ScreenContent screenContent = ScreenContent.content00;
        // The third argument is a constant tied to this one entry, so when adding or moving an
        // entry keep each constant with the content object it was paired with. The second argument
        // is false in all sixteen entries.
        D0.e_2 composableLambdaImpl = new D0.e_2(screenContent, false, 1587085990);
        composable00 = composableLambdaImpl;
        NotificationItem notificationItem = NotificationItem.content01;
        D0.e_2 composableLambdaImpl2 = new D0.e_2(notificationItem, false, -1071670979);
        composable01 = composableLambdaImpl2;
        FinanceFormContent financeFormContent = FinanceFormContent.content02;
        D0.e_2 composableLambdaImpl3 = new D0.e_2(financeFormContent, false, 1091807757);
        composable02 = composableLambdaImpl3;
        NotificationItem notificationItem2 = NotificationItem.content03;
        D0.e_2 composableLambdaImpl4 = new D0.e_2(notificationItem2, false, -21883356);
        composable03 = composableLambdaImpl4;
        NotificationItem notificationItem3 = NotificationItem.content04;
        D0.e_2 composableLambdaImpl5 = new D0.e_2(notificationItem3, false, 461718600);
        composable04 = composableLambdaImpl5;
        NotificationItem notificationItem4 = NotificationItem.content05;
        D0.e_2 composableLambdaImpl6 = new D0.e_2(notificationItem4, false, -2853714);
        composable05 = composableLambdaImpl6;
        NotificationItem notificationItem5 = NotificationItem.content06;
        D0.e_2 composableLambdaImpl7 = new D0.e_2(notificationItem5, false, 1335638541);
        composable06 = composableLambdaImpl7;
        NotificationItem notificationItem6 = NotificationItem.content07;
        D0.e_2 composableLambdaImpl8 = new D0.e_2(notificationItem6, false, -1763642342);
        composable07 = composableLambdaImpl8;
        FinanceFormContent financeFormContent2 = FinanceFormContent.content08;
        D0.e_2 composableLambdaImpl9 = new D0.e_2(financeFormContent2, false, -1169655612);
        composable08 = composableLambdaImpl9;
        ScreenContent screenContent2 = ScreenContent.content09;
        D0.e_2 composableLambdaImpl10 = new D0.e_2(screenContent2, false, -1185673132);
        composable09 = composableLambdaImpl10;
        FinanceFormContent financeFormContent3 = FinanceFormContent.content10;
        D0.e_2 composableLambdaImpl11 = new D0.e_2(financeFormContent3, false, -1141438572);
        composable10 = composableLambdaImpl11;
        FinanceFormContent financeFormContent4 = FinanceFormContent.content11;
        D0.e_2 composableLambdaImpl12 = new D0.e_2(financeFormContent4, false, -1142217525);
        composable11 = composableLambdaImpl12;
        FinanceFormContent financeFormContent5 = FinanceFormContent.content12;
        D0.e_2 composableLambdaImpl13 = new D0.e_2(financeFormContent5, false, 2142083724);
        composable12 = composableLambdaImpl13;
        NotificationItem notificationItem7 = NotificationItem.content13;
        D0.e_2 composableLambdaImpl14 = new D0.e_2(notificationItem7, false, -1798653779);
        composable13 = composableLambdaImpl14;
        NotificationItem notificationItem8 = NotificationItem.content14;
        D0.e_2 composableLambdaImpl15 = new D0.e_2(notificationItem8, false, 1449263894);
        composable14 = composableLambdaImpl15;
        NotificationItem notificationItem9 = NotificationItem.content15;
        D0.e_2 composableLambdaImpl16 = new D0.e_2(notificationItem9, false, 1033937077);
        composable15 = composableLambdaImpl16;
    }
}
