/*
 * Writes one edited field back into a list of split drafts and then collapses the editor. Mode 0
 * sets the amount; any other mode sets the note. For example, mode 0 with "12.50" stores a copy of
 * the draft whose amount is "12.50".
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.SplitDraft

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class SplitDraftUpdater(private val list: MutableList<SplitDraft>, private val index: Int, private val draft: SplitDraft, private val value: String, private val expanded: MutableState<Any?>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // The copy is made from the captured draft rather than from the list's current element, so
        // anything changed at that index since capture is overwritten; a bad index throws before
        // the editor collapses.
        list[index] = if (mode == 0) draft.copy(amount = value) else draft.copy(note = value)
        expanded.value = false
    }
}
