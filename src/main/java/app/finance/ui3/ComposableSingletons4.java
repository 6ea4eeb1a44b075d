/*
 * Creates fourteen shared e_2 values during class initialization. Each wraps a content constant
 * from NotificationItem, IncomeLineResponse or FinanceFormContent, together with false and an int
 * that is distinct for every field. Callers read them as static fields, and the class is never
 * instantiated because it is abstract.
 */
package app.finance.ui3;

import D0.e_2;

public abstract /* synthetic */ class ComposableSingletons4 {
    /**
     * Field initializers and the static block run in source order, so this value is built before
     * any assignment inside the block.
     */
    public static final e_2 lambda1 = new e_2(NotificationItem.contentForty, false, -1784267089);
    public static final e_2 lambda10;
    public static final e_2 lambda11;
    public static final e_2 lambda12;
    public static final e_2 lambda13;
    public static final e_2 lambda14;
    public static final e_2 lambda15;
    public static final e_2 lambda2;
    public static final e_2 lambda3;
    public static final e_2 lambda4;
    public static final e_2 lambda5;
    public static final e_2 lambda6;
    public static final e_2 lambda7;
    public static final e_2 lambda8;
    public static final e_2 lambda9;

    static {
        // Reading these constants starts the initialization of their classes if it has not run
        // yet. NotificationItem contentForty to contentFortyThree are each used once across the
        // file, and IncomeLineResponse contentFourteen to contentTwenty fill lambda3 to lambda9 in
        // order.
        NotificationItem lambda2Body = NotificationItem.contentFortyThree;
        lambda2 = new e_2(lambda2Body, false, -1828468037);
        IncomeLineResponse lambda3Body = IncomeLineResponse.contentFourteen;
        lambda3 = new e_2(lambda3Body, false, 124647988);
        IncomeLineResponse lambda4Body = IncomeLineResponse.contentFifteen;
        lambda4 = new e_2(lambda4Body, false, 77631131);
        IncomeLineResponse lambda5Body = IncomeLineResponse.contentSixteen;
        lambda5 = new e_2(lambda5Body, false, -1329870653);
        IncomeLineResponse lambda6Body = IncomeLineResponse.contentSeventeen;
        lambda6 = new e_2(lambda6Body, false, 2012530889);
        IncomeLineResponse lambda7Body = IncomeLineResponse.contentEighteen;
        lambda7 = new e_2(lambda7Body, false, 1044560826);
        IncomeLineResponse lambda8Body = IncomeLineResponse.contentNineteen;
        lambda8 = new e_2(lambda8Body, false, -1671695109);
        IncomeLineResponse lambda9Body = IncomeLineResponse.contentTwenty;
        lambda9 = new e_2(lambda9Body, false, 764864125);
        // FinanceFormContent localizedTextFifteen to localizedTextEighteen fill lambda10 and
        // lambda13 to lambda15. NotificationItem contentFortyOne and contentFortyTwo sit between
        // them, in lambda11 and lambda12.
        FinanceFormContent lambda10Body = FinanceFormContent.localizedTextFifteen;
        lambda10 = new e_2(lambda10Body, false, -856748350);
        NotificationItem lambda11Body = NotificationItem.contentFortyOne;
        lambda11 = new e_2(lambda11Body, false, 114420726);
        NotificationItem lambda12Body = NotificationItem.contentFortyTwo;
        lambda12 = new e_2(lambda12Body, false, -1655050888);
        FinanceFormContent lambda13Body = FinanceFormContent.localizedTextSixteen;
        lambda13 = new e_2(lambda13Body, false, -1768505923);
        FinanceFormContent lambda14Body = FinanceFormContent.localizedTextSeventeen;
        lambda14 = new e_2(lambda14Body, false, -1427992306);
        FinanceFormContent lambda15Body = FinanceFormContent.localizedTextEighteen;
        lambda15 = new e_2(lambda15Body, false, 1474381125);
    }
}
