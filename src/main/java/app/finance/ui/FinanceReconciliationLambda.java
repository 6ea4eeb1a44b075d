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
 * with caseIndex: label is a ButtonStyle in case 0, a String in case 1 and a J6.c_2 in case 2.
 */
public final class FinanceReconciliationLambda implements Function2 {
    public final int caseIndex;
    public final Object source;
    public final String key;
    public final Object handle;
    public final boolean enabled;
    public final Function0 action;
    public final Object label;
    public final int attempts;
    public final int limit;

    /**
     * Fixes caseIndex to 1, the labeled icon option call.
     */
    public FinanceReconciliationLambda(b0.r0_2 source, String key, U0.f_2 handle,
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
     * label holds a J6.c_2.
     */
    public FinanceReconciliationLambda(FinanceReconciliationResponse source, Function0 action,
                                       J6.c_2 label, boolean enabled, String key,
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
     * Fixes caseIndex to 0, the action button call.
     */
    public FinanceReconciliationLambda(String key, H0.q_2 source, ButtonStyle label,
                                       boolean enabled, U0.f_2 handle,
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
        switch (caseIndex) {
            case 0: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                // attempts gets its low bit set, so 4 becomes 5. limit is passed unchanged as the
                // last argument.
                int changedFlags = v0.d_2.a0(attempts | 1);
                Function0 onClick = action;
                int limitValue = limit;
                ButtonComponents.ActionButton(key, (H0.q_2) source, (ButtonStyle) label,
                        enabled, (U0.f_2) handle, onClick, composerInstance, changedFlags, limitValue);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = v0.d_2.a0(attempts | 1);
                String labelText = (String) label;
                int limitValue = limit;
                ChartSelectionKt.labeledIconOption((b0.r0_2) source, key, (U0.f_2) handle,
                        enabled, action, labelText, composerInstance, changedFlags, limitValue);
                return kotlin.Unit.INSTANCE;
            }

            // Handles caseIndex 2 and every value other than 0 and 1.
            default: {
                Composer composerInstance = (Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = v0.d_2.a0(attempts | 1);
                Function0 onClick = (Function0) handle;
                int limitValue = limit;
                ReconciliationScreenKt2.ReconciliationScreen((FinanceReconciliationResponse) source,
                        action, (J6.c_2) label, enabled, key, onClick, composerInstance,
                        changedFlags, limitValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
