/*
 * Draws the budget screen for one row and cycle inside a composition. invoke builds an
 * ActionCoroutine from the captured client, scope, ids, texts and states. It keeps that action in
 * the composer's remembered slot so that later recompositions reuse the same object. It then
 * passes the action to BudgetScreens2.cycleBudgetScreen together with the row's unit id and the
 * cycle's id. Every field is set once in the constructor and read only inside invoke.
 */
package ministry.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.finance.ui2.ActionCoroutine;
import app.management.ui.BudgetScreens2;
import com.melvaza.churchos.ministry.model.ApBudgetTab;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Budget screen content for one row and cycle; remembers the action built from the captured state. */
public final class BudgetContent implements Function2 {
    public final APIClient apiClient;
    public final MutableState resultState;
    public final CoroutineScope scope;
    public final String organizationUnitId;
    public final MutableState fyState;
    public final String primaryText;
    public final String secondaryText;
    public final MutableState amountState;
    public final MutableState noteState;
    public final MutableState errorState;
    public final MutableState savingState;
    public final MutableState dialogState;
    public final ApBudgetTab.Row row;
    public final ApBudgetTab.Cycle cycle;
    public final MutableState reloadState;

    public BudgetContent(APIClient apiClient, MutableState resultState, CoroutineScope scope, String organizationUnitId, MutableState fyState, String primaryText, String secondaryText, MutableState amountState, MutableState noteState, MutableState errorState, MutableState savingState, MutableState dialogState, ApBudgetTab.Row row, ApBudgetTab.Cycle cycle, MutableState reloadState) {
        this.apiClient = apiClient;
        this.resultState = resultState;
        this.scope = scope;
        this.organizationUnitId = organizationUnitId;
        this.fyState = fyState;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.amountState = amountState;
        this.noteState = noteState;
        this.errorState = errorState;
        this.savingState = savingState;
        this.dialogState = dialogState;
        this.row = row;
        this.cycle = cycle;
        this.reloadState = reloadState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed flags equal 2 and the composer reports skipping,
        // nothing this lambda reads has changed. In that case the whole group is skipped and the
        // previous output stays on screen.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-1112517505);
            // The non-short-circuit | makes every changed call run, so each compared value is
            // recorded for the next pass. The MutableState fields are compared as holder objects,
            // not by their current values, so editing a state's value does not count as a change
            // here.
            boolean zChanged = composer.changed(this.resultState) | composer.changedInstance(this.scope) | composer.changedInstance(this.apiClient) | composer.changed(this.organizationUnitId);
            boolean zChanged2 = composer.changed(this.fyState) | composer.changed(this.primaryText) | composer.changed(this.secondaryText) | composer.changed(this.amountState);
            boolean zChanged3 = composer.changed(this.noteState) | composer.changed(this.errorState) | composer.changed(this.savingState) | composer.changed(this.dialogState);
            Object objRememberedValue = composer.rememberedValue();
            // The action is rebuilt on first composition, when the slot still holds the Empty
            // marker, or when any of the twelve compared captures differs. reloadState, row and
            // cycle are handed to the action or the screen but are not among the compared values.
            if (zChanged | zChanged2 | zChanged3 || objRememberedValue == Composer.Companion.getEmpty()) {
                ActionCoroutine action = new ActionCoroutine(this.scope, this.resultState, this.apiClient, this.organizationUnitId, this.fyState, this.primaryText, this.secondaryText, this.reloadState, this.amountState, this.noteState, this.errorState, this.savingState, this.dialogState);
                composer.updateRememberedValue(action);
                objRememberedValue = action;
            }
            Function0 onAction = (Function0) objRememberedValue;
            // This closes the replaceable group opened before the remember step. It must pair with
            // startReplaceableGroup before cycleBudgetScreen emits anything.
            composer.endGroup(false);
            String rowUnitId = this.row.getOrganizationUnitId();
            String cycleId = this.cycle.getId();
            // The unit id comes from the row and the cycle id from the cycle. The remembered
            // action is passed as the screen's action, so its identity stays stable across
            // recompositions.
            BudgetScreens2.cycleBudgetScreen(this.apiClient, onAction, 2, null, rowUnitId, cycleId, null, composer, 384, 72);
        }
        return Unit.INSTANCE;
    }
}
