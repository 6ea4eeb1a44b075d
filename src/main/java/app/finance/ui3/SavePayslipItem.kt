/*
 * Builds the lazy-list row that holds the payslip save button. Its label and enabled flag are read
 * from savingState and nameState on each composition, so changes to either state recompose the
 * button. The click handler is a SavePayslipAction that is remembered across recompositions and
 * receives every form state holder.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.datastore.CoroutineScopeHolder
import app.finance.api.FinanceApi
import app.ui.ButtonComponents
import app.ui.StringResourceIds2
import kotlinx.serialization.json.JsonObject

internal class SavePayslipItem(
    private val kind: (String?) -> Unit,
    private val payslipRepository: FinanceApi,
    private val session: CoroutineScopeHolder,
    private val lines: List<DiffResult>,
    private val payslip: JsonObject,
    private val savingState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val dateState: MutableState<String?>,
    private val amountState: MutableState<String?>,
    private val noteState: MutableState<String?>,
    private val refState: MutableState<String?>,
    private val flagState: MutableState<Boolean?>,
    private val extraState1: MutableState<String?>,
    private val extraState2: MutableState<String?>,
    private val extraState3: MutableState<String?>,
    private val extraState4: MutableState<String?>,
    private val extraState5: MutableState<String?>,
    private val extraState6: MutableState<String?>,
    private val extraState7: MutableState<String?>,
    private val extraState8: MutableState<String?>,
    private val pickerState: MutableIntState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1501769155)
            // While saving, the label is a fixed text and the button is disabled whatever the name
            // is; otherwise the label comes from StringResourceIds2.formatIntegerString.
            val isSaving = savingState.value
            val label = if (isSaving) "Saving\u2026" else StringResourceIds2.formatIntegerString("Save payslip", composer)
            composer.endReplaceGroup()
            val modifier = Modifier.fillMaxWidth(1.0f)
            // The name needs at least one non-whitespace character: a name of three spaces leaves
            // the button disabled even when nothing is saving.
            val enabled = !nameState.value.isBlank() && !isSaving
            // The save action is rebuilt only when one of its keys changes
            composer.startReplaceGroup(1501774347)
            // Only the session, payslip, lines, repository and callback are keys; the MutableState
            // holders are not, so a remembered action keeps the holders it was built with until a
            // key changes. Using or rather than || keeps every changed check running.
            val invalid = composer.changedInstance(session) or composer.changedInstance(payslip) or
                composer.changedInstance(lines) or composer.changedInstance(payslipRepository) or composer.changed(kind)
            var onSave = composer.rememberedValue()
            if (invalid || onSave === Composer.Empty) {
                val action = SavePayslipAction(kind, payslipRepository, session, lines, payslip, savingState, dateState, amountState, nameState, noteState, refState, flagState, extraState1, extraState2, extraState3, extraState4, extraState5, extraState6, extraState7, extraState8, pickerState)
                composer.updateRememberedValue(action)
                onSave = action
            }
            composer.endReplaceGroup()
            ButtonComponents.ActionButton(label, modifier, null, enabled, null, onSave as () -> Unit, composer, 48, 20)
        }
    }
}
