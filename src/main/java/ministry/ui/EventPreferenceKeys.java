/*
 * Holds seventeen static final e_2 values. Each is built once, when the class is first loaded, by
 * wrapping a member of ComposableContent, FinanceButtons or ButtonContent together with false and
 * a fixed int. The class is abstract and declares no instance members, so code reaches these
 * values only through its static fields.
 */
package ministry.ui;

import D0.e_2;

// Composable lambda singletons, each with its fixed group key
public abstract class EventPreferenceKeys {

    public static final e_2 step13Lambda = new e_2(ComposableContent.STEP_13, false, 1912758015);
    public static final e_2 step16Lambda = new e_2(ComposableContent.STEP_16, false, -1111189128);
    /**
     * FinanceButtons members are mixed in with the ComposableContent steps, and the declaration
     * order does not follow step or variant numbers, so look fields up by name, not by position.
     */
    public static final e_2 variant29Lambda = new e_2(FinanceButtons.variant29, false, 556267333);
    public static final e_2 cancelTextButtonLambda = new e_2(ButtonContent.cancelTextButton, false, 1880599444);
    public static final e_2 step17Lambda = new e_2(ComposableContent.STEP_17, false, 770522201);
    public static final e_2 step18Lambda = new e_2(ComposableContent.STEP_18, false, -1618371030);
    public static final e_2 step19Lambda = new e_2(ComposableContent.STEP_19, false, 507557857);
    public static final e_2 step20Lambda = new e_2(ComposableContent.STEP_20, false, 565540130);
    public static final e_2 step21Lambda = new e_2(ComposableContent.STEP_21, false, 1283249620);
    public static final e_2 variant23Lambda = new e_2(FinanceButtons.variant23, false, -131981168);
    public static final e_2 step14Lambda = new e_2(ComposableContent.STEP_14, false, 1688655056);
    public static final e_2 step15Lambda = new e_2(ComposableContent.STEP_15, false, -1532228103);
    public static final e_2 variant24Lambda = new e_2(FinanceButtons.variant24, false, 237305627);
    public static final e_2 variant25Lambda = new e_2(FinanceButtons.variant25, false, 383518697);
    public static final e_2 variant26Lambda = new e_2(FinanceButtons.variant26, false, -349939165);
    public static final e_2 variant27Lambda = new e_2(FinanceButtons.variant27, false, 1879283738);
    public static final e_2 variant28Lambda = new e_2(FinanceButtons.variant28, false, -765169903);
}
