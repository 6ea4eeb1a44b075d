/*
 * This class holds twenty static D0.e_2 instances built once when the class loads. Each wraps a
 * composable taken from BudgetCodeComposables or BudgetComposables2, together with the flag false
 * and its own integer key. Callers read these fields directly instead of creating a new instance
 * on each composition.
 */
package app.finance.ui3;

// Composable lambda singletons, each created with its compose group key.
public abstract class ScreenCacheKeys {
    /**
     * The field names do not describe what the fields hold. For example, homeScreenKey wraps
     * ManageAllocationsButton and reportsScreenKey wraps FullBudgetCodeDirectoryButton, so go by
     * the wrapped member, not the field name.
     */
    public static final D0.e_2 homeScreenKey = new D0.e_2(BudgetCodeComposables.ManageAllocationsButton, false, -1781010010);
    public static final D0.e_2 reportsScreenKey = new D0.e_2(BudgetCodeComposables.FullBudgetCodeDirectoryButton, false, 1260231480);
    public static final D0.e_2 settingsScreenKey = new D0.e_2(BudgetCodeComposables.TextButtonResLabel, false, 847220906);
    public static final D0.e_2 screenKeyD = new D0.e_2(BudgetCodeComposables.TextButtonAccent, false, 1734650078);
    /**
     * The wrapped members come from two holder classes. Those classes must be loaded first, and
     * each field reads the value its holder has when this class is initialised.
     */
    public static final D0.e_2 screenKeyE = new D0.e_2(BudgetComposables2.defaultText, false, 1176007822);
    public static final D0.e_2 screenKeyF = new D0.e_2(BudgetCodeComposables.DividerItemThird, false, 316590382);
    public static final D0.e_2 screenKeyG = new D0.e_2(BudgetComposables2.everyExpenseLinkedText, false, 127002404);
    public static final D0.e_2 screenKeyH = new D0.e_2(BudgetCodeComposables.DividerItemFourth, false, 838567556);
    public static final D0.e_2 screenKeyI = new D0.e_2(BudgetComposables2.searchHint, false, -1498125849);
    public static final D0.e_2 screenKeyJ = new D0.e_2(BudgetComposables2.iconContent, false, 1611766278);
    public static final D0.e_2 screenKeyK = new D0.e_2(BudgetCodeComposables.SubcategoryHeader, false, -1632022182);
    public static final D0.e_2 screenKeyL = new D0.e_2(BudgetCodeComposables.LoadingBudgetCodesRow, false, 977955118);
    public static final D0.e_2 screenKeyM = new D0.e_2(BudgetCodeComposables.NoMatchesText, false, -1297890729);
    public static final D0.e_2 screenKeyN = new D0.e_2(BudgetCodeComposables.BudgetCodesHeader, false, 77427410);
    public static final D0.e_2 screenKeyO = new D0.e_2(BudgetCodeComposables.CategoriesHeader, false, -1340782391);
    public static final D0.e_2 screenKeyP = new D0.e_2(BudgetCodeComposables.VerticalSpacer24, false, 1082541881);
    /**
     * Negative keys are valid int values and are kept exactly as written. Every key in this class
     * is different from the others.
     */
    public static final D0.e_2 screenKeyQ = new D0.e_2(BudgetCodeComposables.ConfirmOutsideBudgetButton, false, -2146812261);
    public static final D0.e_2 screenKeyR = new D0.e_2(BudgetCodeComposables.CancelButton, false, -1674472615);
    public static final D0.e_2 screenKeyS = new D0.e_2(BudgetComposables2.confirmOutsideBudgetText, false, 1368533684);
    public static final D0.e_2 screenKeyT = new D0.e_2(BudgetComposables2.unmatchedNoLongerListedText, false, 1604703507);
}
