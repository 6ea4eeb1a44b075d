/*
 * A composition callback with two forms, chosen by the constructor used. The goal constructor sets
 * index 0 and draws GoalsScreensKt.SavingsEntryScreen. The list constructor sets index 1 and draws
 * InsightsScreenKt.InsightList. The data and extra fields are typed as Object and cast back in
 * invoke according to index.
 */
package app.finance.screens;

import java.util.List;

import app.finance.update.LedgerRepository;
import functions.ActionCallback;
import functions.Function2;
import kotlin.Unit;
import app.finance.model.PFGoal;
import runtime.Composer;
import runtime.ComposerUtils;
import app.finance.ui4.GoalsScreensKt;
import app.finance.ui4.InsightsScreenKt;

public final class ListScreenLambda implements Function2 {
    /**
     * Holds a PFGoal when index is 0 and a List when it is 1. Each constructor pairs the value
     * with the matching index.
     */
    public final Object data;
    public final int flags;
    public final int index;
    public final LedgerRepository state;
    /**
     * An ActionCallback when index is 0 and a String when it is 1.
     */
    public final Object extra;

    public ListScreenLambda(LedgerRepository state, PFGoal goal, ActionCallback callback, int flags) {
        this.index = 0;
        this.state = state;
        this.data = goal;
        this.extra = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // flags | 1 sets the lowest bit before ComposerUtils.updateChangedFlags, so 2
                // becomes 3. The second argument of invoke is dropped.
                GoalsScreensKt.SavingsEntryScreen(this.state, (PFGoal) this.data, (ActionCallback) this.extra, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                InsightsScreenKt.InsightList((List) this.data, this.state, (String) this.extra, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets index 1, so invoke takes the InsightList branch with this list, repository and string.
     */
    public ListScreenLambda(List list, LedgerRepository state, String str, int flags) {
        this.index = 1;
        this.data = list;
        this.state = state;
        this.extra = str;
        this.flags = flags;
    }
}
