/*
 * Renders one of three dropdown pieces, chosen by which public constructor built the instance:
 * menu items that set a split draft's category, a read-only category field with its exposed menu,
 * or items listing integer options. The private constructor stores a kind tag and two untyped
 * slots, source and extra, which invoke casts back according to kind, so each constructor's
 * argument order must match those casts. Every variant closes the menu by writing false to
 * selectedState. The field variant builds a kind-0 instance inside its menu, so both share one
 * state, draft and list.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.finance.viewmodel.TransactionCategories
import com.melvaza.churchos.finance.model.SplitDraft

@OptIn(ExperimentalMaterial3Api::class)
class DropdownContent private constructor(
    private val kind: Int,
    private val index: Int,
    private val source: Any?,
    private val selectedState: MutableState<Boolean>,
    private val extra: Any?
) {
    /**
     * Kind 0: source is the draft being edited and extra is the list that holds it at index.
     */
    constructor(index: Int, draft: SplitDraft, draftList: SnapshotStateList<SplitDraft>, selectedState: MutableState<Boolean>) : this(0, index, draft, selectedState, draftList)

    /**
     * Kind 1 stores the same values as kind 0 so it can pass them on to the nested menu.
     */
    constructor(draft: SplitDraft, selectedState: MutableState<Boolean>, index: Int, draftList: SnapshotStateList<SplitDraft>) : this(1, index, draft, selectedState, draftList)

    /**
     * Kind 2: source is the option list and extra is the callback. Index is only forwarded to
     * OptionLabel.
     */
    constructor(onSelect: (Int) -> Unit, options: List<Int>, selectedState: MutableState<Boolean>, index: Int) : this(2, index, options, selectedState, onSelect)

    // kind 0: category items of the menu, kind 1: category field with its menu, else: number options
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Income categories without the "Belum Dikategori" entry; for example, three
                // categories that include it give two menu items.
                val modifiableCategories = TransactionCategories.incomeCategories.filter { c: String -> c != "Belum Dikategori" }
                val count = modifiableCategories.size
                var i = 0
                while (i < count) {
                    val category = modifiableCategories[i] as String
                    i++
                    val draft = source as SplitDraft
                    val draftList = extra as SnapshotStateList<SplitDraft>
                    // A click replaces the draft at index with a copy that carries the chosen
                    // category, which updates the observable list, and then closes the menu.
                    DropdownMenuItem(
                        text = { Text(category) },
                        onClick = {
                            draftList[index] = draft.copy(category = category)
                            selectedState.value = false
                        }
                    )
                }
            }
            1 -> {
                // Kind 1 needs an ExposedDropdownMenuBoxScope for menuAnchor and
                // ExposedDropdownMenu, so scope must be one, or the cast fails.
                val boxScope = scope as ExposedDropdownMenuBoxScope
                val draft = source as SplitDraft
                with(boxScope) {
                    // The field is read-only with a no-op onValueChange, so the category changes
                    // only through the menu.
                    OutlinedTextField(
                        value = draft.category,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
                        readOnly = true,
                        label = { CategoryFieldLabel() },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = selectedState.value) }
                    )
                    val checked = selectedState.value
                    ExposedDropdownMenu(expanded = checked, onDismissRequest = { selectedState.value = false }) {
                        // Reuses this class as kind 0 with the same index, draft, list and state,
                        // so choosing an item also collapses this menu.
                        DropdownContent(index, draft, extra as SnapshotStateList<SplitDraft>, selectedState).invoke(this)
                    }
                }
            }
            else -> {
                // Each option's click passes its value to onSelect before closing the menu; the
                // loop reads list.size on every pass.
                var list = source as List<Int>
                val onSelect = extra as (Int) -> Unit
                var i = 0
                while (i < list.size) {
                    val opt = list[i]
                    DropdownMenuItem(
                        text = { OptionLabel(opt, index) },
                        onClick = {
                            onSelect(opt)
                            selectedState.value = false
                        }
                    )
                    i++
                }
            }
        }
    }
}
