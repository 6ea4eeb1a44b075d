/*
 * Edits one field of a ChurchDnaItem from a text input: index 0 sets label, 1 sets value, and any
 * other index sets text. The old item and its updated copy then go to replaceDnaItem together with
 * editingDna.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.finance.ui2.ChurchScreenContent
import com.melvaza.churchos.management.model.ChurchDnaItem

class DnaItemFieldUpdate(
    private val item: ChurchDnaItem,
    private val editingDna: MutableState<ChurchDnaEntry?>,
    private val fieldIndex: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        val updatedField = when (fieldIndex) {
            0 -> item.copy(label = value)
            1 -> item.copy(value = value)
            else -> item.copy(text = value)
        }
        ChurchScreenContent.replaceDnaItem(editingDna, item, updatedField)
    }
}
