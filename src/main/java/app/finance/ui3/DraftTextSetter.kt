/*
 * Turns a text edit into an update of one split draft at a fixed index. Kinds 0 to 2 wrap the text
 * in a DraftFieldUpdate and pass it, along with the list and index, to updateListItem using the
 * stored callback. Kind 3 writes a copied SplitDraft straight into a SnapshotStateList, which
 * notifies Compose readers of that element.
 */
package app.finance.ui3

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.drafts.DraftFieldUpdate
import com.melvaza.churchos.finance.model.SplitDraft

/** Text-change handlers for split drafts; [kind] selects the field that is updated. */
class DraftTextSetter private constructor(
    private val kind: Int,
    private val target: Any?,
    private val index: Int,
    private val item: Any?,
) : (String) -> Unit {

    /**
     * The callback is stored in target and the list in item, so kinds 0 to 2 never touch a
     * SnapshotStateList directly.
     */
    constructor(index: Int, kind: Int, onChange: (Any?) -> Unit, list: List<*>) : this(kind, onChange, index, list)

    constructor(drafts: SnapshotStateList<SplitDraft>, index: Int, draft: SplitDraft) : this(3, drafts, index, draft)

    override operator fun invoke(text: String) {
        when (kind) {
            0 -> {
                val update = DraftFieldUpdate(text, 6)
                updateListItem(target as (Any?) -> Unit, item as List<*>, index, update)
            }
            1 -> {
                val update = DraftFieldUpdate(text, 5)
                updateListItem(target as (Any?) -> Unit, item as List<*>, index, update)
            }
            2 -> {
                val update = DraftFieldUpdate(text, 7)
                updateListItem(target as (Any?) -> Unit, item as List<*>, index, update)
            }
            else -> {
                // The copy starts from the draft captured when this setter was built, not from the
                // list's current element. An index outside the list makes the set throw
                // IndexOutOfBoundsException.
                val current = item as SplitDraft
                // Keeps the first four fields and replaces the fifth with the new text.
                val draft = current.copy(
                    current.component1(), current.component2(), current.component3(), current.component4(), text,
                )
                (target as SnapshotStateList<SplitDraft>)[index] = draft
            }
        }
    }
}
