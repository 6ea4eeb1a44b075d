/*
 * Builds the label shown inside a selection button by finding the entry whose id matches
 * selectedId in an untyped member list. Variants 0 and 1 read the list as (id, label) pairs. Any
 * other variant reads it as MeetingUnitMember objects. invoke forwards the row scope, composer and
 * change flags to the composable Content.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.ColorTokens
import com.melvaza.churchos.management.model.MeetingUnitMember

/**
 * members must match the variant: pairs for 0 and 1, MeetingUnitMember for the rest. Any other
 * element type throws a ClassCastException during the lookup.
 */
class SelectionButtonContent(
    private val members: List<*>,
    private val selectedId: String,
    private val variant: Int,
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Wrapping Content in a composable lambda lets invoke call it with an explicit composer and
     * change flags.
     */
    private val content: @Composable (RowScope) -> Unit = { Content(it) }

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (RowScope, Composer, Int) -> Unit).invoke(rowScope, composer, changed)
    }

    @Composable
    fun Content(rowScope: RowScope) {
        // Variants 0 and 1 look up (id, label) pairs, variant 2 looks up meeting members
        when (variant) {
            0 -> {
                // A missing id falls back to "—". A pair whose second value is not a String throws
                // rather than falling back.
                val label = (members.firstOrNull { (it as Pair<*, *>).first == selectedId } as Pair<*, *>?)?.second as String? ?: "—"
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorTokens.ink,
                )
            }
            1 -> {
                // Unlike variant 0, the label takes the row's remaining width through weight(1f,
                // true) and uses the default text color.
                Text(
                    text = (members.firstOrNull { (it as Pair<*, *>).first == selectedId } as Pair<*, *>?)?.second as String?
                        ?: "Select…",
                    modifier = with(rowScope) { Modifier.weight(1f, true) },
                )
            }
            else -> {
                // Matches on memberId and shows memberName; with no match it falls back to "Choose
                // a member…".
                Text(
                    text = (members.firstOrNull { (it as MeetingUnitMember).memberId == selectedId } as MeetingUnitMember?)?.memberName
                        ?: "Choose a member…",
                    modifier = with(rowScope) { Modifier.weight(1f, true) },
                )
            }
        }
    }
}
