/*
 * Builds twenty shared e_2 values once, when the class is first initialized. Each one wraps a
 * content constant from IncomeLineResponse or FinanceFormContent, together with false and its own
 * int. The eleven IncomeLineResponse constants contentTwentyOne to contentThirtyOne each appear
 * once, and so do the nine FinanceFormContent constants localizedTextNineteen to
 * localizedTextTwentySeven. All twenty ints differ. Field numbers do not follow the constant
 * names, so look up a field's constant in the static block rather than inferring it from the
 * suffix.
 */
package app.finance.ui3;

import D0.e_2;

/**
 * Is abstract and has only static members, so it is never instantiated, and its values are reached
 * through the class name.
 */
public abstract /* synthetic */ class ButtonComposableCache {
    public static final e_2 lambda1;
    public static final e_2 lambda10;
    public static final e_2 lambda11;
    public static final e_2 lambda12;
    public static final e_2 lambda13;
    public static final e_2 lambda14;
    public static final e_2 lambda15;
    public static final e_2 lambda16;
    public static final e_2 lambda17;
    public static final e_2 lambda18;
    public static final e_2 lambda19;
    public static final e_2 lambda2;
    public static final e_2 lambda20;
    public static final e_2 lambda3;
    public static final e_2 lambda4;
    public static final e_2 lambda5;
    public static final e_2 lambda6;
    public static final e_2 lambda7;
    public static final e_2 lambda8;
    public static final e_2 lambda9;

    static {
        // Reading a constant from IncomeLineResponse or FinanceFormContent starts that class's own
        // static initialization if it has not yet run, so those values exist before they are
        // wrapped. For example, lambda1 gets contentTwentyOne, while contentTwentyTwo and
        // contentTwentyThree go to lambda15 and lambda16.
        IncomeLineResponse lambda1Body = IncomeLineResponse.contentTwentyOne;
        lambda1 = new e_2(lambda1Body, false, -9954383);
        IncomeLineResponse lambda2Body = IncomeLineResponse.contentTwentyFive;
        lambda2 = new e_2(lambda2Body, false, -894813377);
        IncomeLineResponse lambda3Body = IncomeLineResponse.contentTwentySeven;
        lambda3 = new e_2(lambda3Body, false, -1012762268);
        IncomeLineResponse lambda4Body = IncomeLineResponse.contentTwentyEight;
        lambda4 = new e_2(lambda4Body, false, -466046593);
        IncomeLineResponse lambda5Body = IncomeLineResponse.contentTwentyNine;
        lambda5 = new e_2(lambda5Body, false, 1226521744);
        IncomeLineResponse lambda6Body = IncomeLineResponse.contentThirty;
        lambda6 = new e_2(lambda6Body, false, 1325310449);
        IncomeLineResponse lambda7Body = IncomeLineResponse.contentThirtyOne;
        lambda7 = new e_2(lambda7Body, false, -1606036134);
        // From lambda8 to lambda14 the bodies come from FinanceFormContent in the order TwentySix,
        // TwentySeven, then Nineteen through TwentyThree.
        FinanceFormContent lambda8Body = FinanceFormContent.localizedTextTwentySix;
        lambda8 = new e_2(lambda8Body, false, 1848896368);
        FinanceFormContent lambda9Body = FinanceFormContent.localizedTextTwentySeven;
        lambda9 = new e_2(lambda9Body, false, -698978841);
        FinanceFormContent lambda10Body = FinanceFormContent.localizedTextNineteen;
        lambda10 = new e_2(lambda10Body, false, -214342010);
        FinanceFormContent lambda11Body = FinanceFormContent.localizedTextTwenty;
        lambda11 = new e_2(lambda11Body, false, -2109269523);
        FinanceFormContent lambda12Body = FinanceFormContent.localizedTextTwentyOne;
        lambda12 = new e_2(lambda12Body, false, 1741890020);
        FinanceFormContent lambda13Body = FinanceFormContent.localizedTextTwentyTwo;
        lambda13 = new e_2(lambda13Body, false, -50751384);
        FinanceFormContent lambda14Body = FinanceFormContent.localizedTextTwentyThree;
        lambda14 = new e_2(lambda14Body, false, 597476073);
        // IncomeLineResponse resumes here, and contentTwentyFour and contentTwentySix fill the
        // last two fields, lambda19 and lambda20.
        IncomeLineResponse lambda15Body = IncomeLineResponse.contentTwentyTwo;
        lambda15 = new e_2(lambda15Body, false, -1265636842);
        IncomeLineResponse lambda16Body = IncomeLineResponse.contentTwentyThree;
        lambda16 = new e_2(lambda16Body, false, 156844754);
        FinanceFormContent lambda17Body = FinanceFormContent.localizedTextTwentyFour;
        lambda17 = new e_2(lambda17Body, false, -149578275);
        FinanceFormContent lambda18Body = FinanceFormContent.localizedTextTwentyFive;
        lambda18 = new e_2(lambda18Body, false, -808644356);
        IncomeLineResponse lambda19Body = IncomeLineResponse.contentTwentyFour;
        lambda19 = new e_2(lambda19Body, false, -1143440512);
        IncomeLineResponse lambda20Body = IncomeLineResponse.contentTwentySix;
        lambda20 = new e_2(lambda20Body, false, -1693541175);
    }
}
