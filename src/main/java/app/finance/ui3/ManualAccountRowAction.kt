package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.ManualAccountRow

/**
 * Click handlers for a manual account row; [kind] selects the variant.
 * Kinds 0 and 1 clear the second state when it holds this row's id, the others reset it to false.
 */
private class ManualAccountRowAction(
    private val kind: Int,
    private val row: ManualAccountRow,
    private val selectedRowId: MutableState<String>,
    private val dialogVisible: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                selectedRowId.value = row.id
                // The second state is untyped. It equals row.id only while it holds this row's id,
                // so another row's id or a Boolean is left unchanged.
                if (dialogVisible.value == row.id) dialogVisible.value = ""
            }
            1 -> {
                selectedRowId.value = row.id
                if (dialogVisible.value == row.id) dialogVisible.value = ""
            }
            2 -> {
                selectedRowId.value = row.id
                // Writes a Boolean into the same state that kinds 0 and 1 compare against an id
                // string.
                dialogVisible.value = false
            }
            else -> {
                selectedRowId.value = row.id
                dialogVisible.value = false
            }
        }
    }
}
