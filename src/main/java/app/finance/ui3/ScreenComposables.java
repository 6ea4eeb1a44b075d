/*
 * Builds five shared D0.e_2 values once, when the class is first loaded, and exposes them as
 * static final fields. Each one wraps a constant from FinanceLine or ThemeDefaults1 together with
 * false and a fixed int, and each field gets its own int.
 */
package app.finance.ui3;

public abstract class ScreenComposables {

    public static final D0.e_2 cardContent;

    public static final D0.e_2 listItemContent;

    public static final D0.e_2 dialogContent;

    public static final D0.e_2 sheetContent;

    public static final D0.e_2 emptyStateContent;

    static {
        // These are created in a static initializer, so every reader of a field gets the same
        // instance.
        var card = FinanceLine.CARD;
        D0.e_2 cardLambda = new D0.e_2(card, false, -295099084);
        cardContent = cardLambda;

        var listItem = ThemeDefaults1.LIST_ITEM;
        var listItemLambda = new D0.e_2(listItem, false, -1835026957);
        listItemContent = listItemLambda;

        var dialog = FinanceLine.DIALOG;
        var dialogLambda = new D0.e_2(dialog, false, 424128568);
        dialogContent = dialogLambda;

        var sheet = ThemeDefaults1.SHEET;
        var sheetLambda = new D0.e_2(sheet, false, 1406490152);
        sheetContent = sheetLambda;

        var emptyState = ThemeDefaults1.EMPTY_STATE;
        var emptyStateLambda = new D0.e_2(emptyState, false, 1250509610);
        emptyStateContent = emptyStateLambda;
    }

}
