/*
 * Creates eighteen D0.e_2 instances once, when the class is initialized, each pairing a shared
 * content function with false and a fixed integer, so every reader gets the same object. Twelve
 * wrap ComposableContent steps 1 to 12 and six wrap FinanceButtons variants 17 to 22; the class is
 * abstract and holds only static fields.
 */
package ministry.ui;

public abstract class DialogComposables {
    public static final D0.e_2 cachedDialog1 = new D0.e_2(FinanceButtons.VARIANT_17, false, -200202930);

    public static final D0.e_2 cachedDialog2 = new D0.e_2(FinanceButtons.VARIANT_21, false, -975876243);

    public static final D0.e_2 cachedDialog3 = new D0.e_2(FinanceButtons.VARIANT_22, false, 1815992747);

    /**
     * Field numbers do not follow step order: cachedDialog4 to cachedDialog9 hold steps 7 to 12,
     * while steps 1 to 6 sit in cachedDialog10 to 12 and cachedDialog16 to 18.
     */
    public static final D0.e_2 cachedDialog4 = new D0.e_2(ComposableContent.STEP_7, false, -1541941562);

    public static final D0.e_2 cachedDialog5 = new D0.e_2(ComposableContent.STEP_8, false, -1452091563);

    public static final D0.e_2 cachedDialog6 = new D0.e_2(ComposableContent.STEP_9, false, -1492365762);

    public static final D0.e_2 cachedDialog7 = new D0.e_2(ComposableContent.STEP_10, false, -592161182);

    public static final D0.e_2 cachedDialog8 = new D0.e_2(ComposableContent.STEP_11, false, -1223837749);

    public static final D0.e_2 cachedDialog9 = new D0.e_2(ComposableContent.STEP_12, false, -453507002);

    public static final D0.e_2 cachedDialog10 = new D0.e_2(ComposableContent.STEP_1, false, 1804681022);

    public static final D0.e_2 cachedDialog11 = new D0.e_2(ComposableContent.STEP_2, false, -1241183943);

    public static final D0.e_2 cachedDialog12 = new D0.e_2(ComposableContent.STEP_3, false, 53718140);

    public static final D0.e_2 cachedDialog13 = new D0.e_2(FinanceButtons.VARIANT_18, false, -2039245114);

    public static final D0.e_2 cachedDialog14 = new D0.e_2(FinanceButtons.VARIANT_19, false, 456909165);

    public static final D0.e_2 cachedDialog15 = new D0.e_2(FinanceButtons.VARIANT_20, false, -2080430993);

    public static final D0.e_2 cachedDialog16 = new D0.e_2(ComposableContent.STEP_4, false, 2058451060);

    public static final D0.e_2 cachedDialog17 = new D0.e_2(ComposableContent.STEP_5, false, 1790040197);

    public static final D0.e_2 cachedDialog18 = new D0.e_2(ComposableContent.STEP_6, false, 645345412);
}
