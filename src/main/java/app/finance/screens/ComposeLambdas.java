/*
 * Creates twenty-five static final e_2 values once, when the class is initialised, and exposes
 * them as public fields lambda1 through lambda25. Each one is built from three things: a content
 * object read from a static field of either FinanceScreenContent2 or SessionStore, the flag false,
 * and an integer constant of its own. The class is abstract and declares no constructor or
 * methods, so other code only reads these fields directly.
 */
package app.finance.screens;

import D0.e_2;

public abstract class ComposeLambdas {
    /**
     * Every entry passes false, so only the content object and the integer differ between entries.
     * Keep each integer paired with its content object when fields are added or reordered.
     */
    public static final e_2 lambda1 = new e_2(FinanceScreenContent2.lambda1Content, false, 83192751);
    /**
     * The first read of any field here initialises this class, and that in turn initialises
     * FinanceScreenContent2 or SessionStore as their static fields are read, in the textual order
     * of these declarations.
     */
    public static final e_2 lambda2 = new e_2(SessionStore.lambda2Content, false, 1612064777);
    public static final e_2 lambda3 = new e_2(FinanceScreenContent2.lambda3Content, false, -676620824);
    public static final e_2 lambda4 = new e_2(SessionStore.lambda4Content, false, 535286013);
    public static final e_2 lambda5 = new e_2(SessionStore.lambda5Content, false, -864951756);
    public static final e_2 lambda6 = new e_2(FinanceScreenContent2.lambda6Content, false, -1599552662);
    public static final e_2 lambda7 = new e_2(FinanceScreenContent2.lambda7Content, false, 1823931415);
    public static final e_2 lambda8 = new e_2(FinanceScreenContent2.lambda8Content, false, 985753747);
    public static final e_2 lambda9 = new e_2(SessionStore.lambda9Content, false, 2104800801);
    public static final e_2 lambda10 = new e_2(SessionStore.lambda10Content, false, 736340191);
    public static final e_2 lambda11 = new e_2(FinanceScreenContent2.lambda11Content, false, -718091462);
    public static final e_2 lambda12 = new e_2(FinanceScreenContent2.lambda12Content, false, -271588343);
    public static final e_2 lambda13 = new e_2(FinanceScreenContent2.lambda13Content, false, 1684310834);
    public static final e_2 lambda14 = new e_2(FinanceScreenContent2.lambda14Content, false, -1673131305);
    public static final e_2 lambda15 = new e_2(SessionStore.lambda15Content, false, 616675782);
    public static final e_2 lambda16 = new e_2(SessionStore.lambda16Content, false, 5406724);
    public static final e_2 lambda17 = new e_2(FinanceScreenContent2.lambda17Content, false, -402910802);
    public static final e_2 lambda18 = new e_2(FinanceScreenContent2.lambda18Content, false, -626781709);
    public static final e_2 lambda19 = new e_2(FinanceScreenContent2.lambda19Content, false, -724927849);
    public static final e_2 lambda20 = new e_2(FinanceScreenContent2.lambda20Content, false, -208245143);
    public static final e_2 lambda21 = new e_2(FinanceScreenContent2.lambda21Content, false, 226903990);
    public static final e_2 lambda22 = new e_2(SessionStore.lambda22Content, false, 1858194775);
    public static final e_2 lambda23 = new e_2(SessionStore.lambda23Content, false, -587086943);
    public static final e_2 lambda24 = new e_2(SessionStore.lambda24Content, false, 1983272031);
    public static final e_2 lambda25 = new e_2(FinanceScreenContent2.lambda25Content, false, -1540423238);
}
