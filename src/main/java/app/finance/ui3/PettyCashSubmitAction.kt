/*
 * Works as a click handler that builds a petty-cash payload from the trimmed description and notes
 * plus a fixed amount. It hands that payload, with the currently selected file, to submit. State
 * values are read when the handler is invoked, not when it is constructed, so later edits are
 * picked up.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.StatementFile
import com.melvaza.churchos.finance.model.AddPettyCashTransactionPayload

class PettyCashSubmitAction(
    private val submit: Function2<AddPettyCashTransactionPayload, StatementFile, Unit>,
    private val amount: Double,
    private val descriptionState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val selectedFile: MutableState<StatementFile>
) : () -> Unit {
    override fun invoke() {
        val payload = AddPettyCashTransactionPayload(
            descriptionState.value.trim(),
            notesState.value.trim(),
            amount
        )
        submit.invoke(payload, selectedFile.value)
    }
}
