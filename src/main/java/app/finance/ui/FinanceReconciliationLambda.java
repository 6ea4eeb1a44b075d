/*
 * Stores the arguments for one of three composable calls and replays them when invoke receives a
 * Composer: ActionButton for caseIndex 0, labeledIconOption for 1 and ReconciliationScreen for 2.
 * Each constructor fixes caseIndex along with the runtime types of the Object fields. Each branch
 * of invoke therefore casts the fields to exactly what its own constructor stored. In every case
 * attempts is passed through updateChangedFlags after its lowest bit is set, and limit is passed
 * unchanged as the final argument.
 */
package app.finance.ui;

import androidx.compose.runtime.Composer;
import app.finance.ui4.ReconciliationScreenKt2;
import app.ui.ButtonComponents;
import app.ui.ChartSelectionKt;
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays one of three screen calls with captured arguments. source, label and handle change type
 * with caseIndex: label is a ButtonStyle in case 0, a String in case 1 and a kotlin.jvm.functions.Function1 in case 2.
 */
public final class FinanceReconciliationLambda implements Function2 {
    /**
     * Set once by the constructor to 0, 1 or 2; because it is final, a given object always replays
     * the same call.
     */
    public final int caseIndex;
    public final Object source;
    public final String key;
    public final Object handle;
    public final boolean enabled;
    public final Function0 action;
    public final Object label;
    /**
     * Changed-flags input for the replayed call; invoke ORs in 1 before passing it to
     * updateChangedFlags.
     */
    public final int attempts;
    /**
     * Passed unchanged as the last argument in every branch of invoke.
     */
    public final int limit;

    /**
     * Constructor for caseIndex 1: source holds a RowScope, handle an ImageVector and label a
     * String, matching what case 1 casts them to.
     */
    public FinanceReconciliationLambda(androidx.compose.foundation.layout.RowScope source, String key, androidx.compose.ui.graphics.vector.ImageVector handle,
                                       boolean enabled, Function0 action, String label,
                                       int attempts, int limit) {
        this.caseIndex = 1;
        this.source = source;
        this.key = key;
        this.handle = handle;
        this.enabled = enabled;
        this.action = action;
        this.label = label;
        this.attempts = attempts;
        this.limit = limit;
    }

    /**
     * Fixes caseIndex to 2, reached through default. Here handle holds the click Function0 and
     * label holds a kotlin.jvm.functions.Function1.
     */
    public FinanceReconciliationLambda(FinanceReconciliationResponse source, Function0 action,
                                       kotlin.jvm.functions.Function1 label, boolean enabled, String key,
                                       Function0 handle, int attempts, int limit) {
        this.caseIndex = 2;
        this.source = source;
        this.action = action;
        this.label = label;
        this.enabled = enabled;
        this.key = key;
        this.handle = handle;
        this.attempts = attempts;
        this.limit = limit;
    }

    /**
     * Constructor for caseIndex 0: source holds a Modifier, label a ButtonStyle and handle an
     * ImageVector; action is the click callback.
     */
    public FinanceReconciliationLambda(String key, androidx.compose.ui.Modifier source, ButtonStyle label,
                                       boolean enabled, androidx.compose.ui.graphics.vector.ImageVector handle,
                                       Function0 action, int attempts, int limit) {
        this.caseIndex = 0;
        this.key = key;
        this.source = source;
        this.label = label;
        this.enabled = enabled;
        this.handle = handle;
        this.action = action;
        this.attempts = attempts;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch casts the Object fields to the types its constructor stored, so an object
        // built for one case would fail those casts in another.
        switch (caseIndex) {
            case 0: {
                // A Composer of the wrong type throws ClassCastException here. The Integer cast
                // that follows throws on a non-Integer changed, and getClass throws
                // NullPointerException on a null one; the value itself is never used.
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                // Example: attempts 4 becomes 5 and attempts 5 stays 5 before updateChangedFlags
                // is applied.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(attempts | 1);
                Function0 onClick = action;
                int limitValue = limit;
                ButtonComponents.ActionButton(key, (androidx.compose.ui.Modifier) source, (ButtonStyle) label,
                        enabled, (androidx.compose.ui.graphics.vector.ImageVector) handle, onClick, composerInstance, changedFlags, limitValue);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(attempts | 1);
                String labelText = (String) label;
                int limitValue = limit;
                ChartSelectionKt.labeledIconOption((androidx.compose.foundation.layout.RowScope) source, key, (androidx.compose.ui.graphics.vector.ImageVector) handle,
                        enabled, action, labelText, composerInstance, changedFlags, limitValue);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(attempts | 1);
                Function0 onClick = (Function0) handle;
                int limitValue = limit;
                // Here action fills the second parameter slot and handle, cast to Function0, fills
                // the sixth, whereas in case 0 action is the sixth argument.
                ReconciliationScreenKt2.ReconciliationScreen((FinanceReconciliationResponse) source,
                        action, (kotlin.jvm.functions.Function1) label, enabled, key, onClick, composerInstance,
                        changedFlags, limitValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
