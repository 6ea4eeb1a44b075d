/*
 * Builds, once when the class is initialized, int tables indexed by enum ordinal that map each
 * constant to a case number starting at 1; a slot left at 0 marks an ordinal with no case.
 */
package app.finance.screens;

import java.util.List;

import app.finance.model.TransactionKind;

// Ordinal lookup tables used by switches over enum values.
public abstract class ScreenSwitchMaps {
    public static final int[] $SwitchMap$app$finance$model$TransactionKind;
    public static final int[] $SwitchMap$app$finance$screens$ReportsTab;

    static {
        // Sized from TransactionKind.values(), so the table has one slot per constant; ordinals 0,
        // 2, 3 and 1 get cases 1, 2, 3 and 4, so a kind with ordinal 1 takes case 4.
        int[] kindTable = new int[TransactionKind.values().length];
        // Each write has its own NoSuchFieldError handler, so such a failure leaves only that slot
        // at 0; an index past the table's end raises ArrayIndexOutOfBoundsException, which these
        // handlers do not catch.
        try {
            kindTable[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            List entries = TransactionKind.ENTRIES;
            kindTable[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            List entries = TransactionKind.ENTRIES;
            kindTable[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            List entries = TransactionKind.ENTRIES;
            kindTable[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Ordinals 0 to 4 of InsightsTab map in order to cases 1 to 5.
        int[] insightsTable = new int[InsightsTab.values().length];
        try {
            insightsTable[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            InsightsTab tab = InsightsTab.INSIGHTS;
            insightsTable[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            InsightsTab tab = InsightsTab.INSIGHTS;
            insightsTable[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            InsightsTab tab = InsightsTab.INSIGHTS;
            insightsTable[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            InsightsTab tab = InsightsTab.INSIGHTS;
            insightsTable[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$finance$model$TransactionKind = kindTable;
        // ReportsTab needs at least five constants for these writes; ordinal n maps to case n + 1,
        // so ordinal 4 gives 5.
        int[] reportsTable = new int[ReportsTab.values().length];
        try {
            reportsTable[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReportsTab tab = ReportsTab.REPORTS;
            reportsTable[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ReportsTab tab = ReportsTab.REPORTS;
            reportsTable[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ReportsTab tab = ReportsTab.REPORTS;
            reportsTable[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ReportsTab tab = ReportsTab.REPORTS;
            reportsTable[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$finance$screens$ReportsTab = reportsTable;
    }
}
