/*
 * Renders one row of a lazy group list. For the list position it is given, it takes that member
 * from the captured roster and looks up the member's entry in the captured string map. It then
 * shows a full-width surface whose body is an AccountFormContent built from the member, that
 * entry, a per-item boolean state and the other captured values. The untyped invoke arguments are
 * cast to the item scope, the index, the composer and the changed flags.
 */
package app.attendance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import attendance.model.AttendanceRosterMember
import app.finance.ui.AccountFormContent
import app.membership.MembershipViewModel
import app.ui.ArrowUpSurface
import kotlinx.coroutines.CoroutineScope

/** Item content of a lazy list of groups: one full-width card per group. */
class GroupListItemContent(
    val context: List<AttendanceRosterMember>,
    val client: Map<String, String>,
    val viewModel: Function1<*, *>,
    val selectionState: MutableState<*>,
    val expandedState: Map<*, *>,
    val loadingState: CoroutineScope,
    val document: MembershipViewModel,
    val groupName: String,
    val ministryName: String,
    val dialogOpen: MutableState<*>,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val item = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val bits = (p4 as Number).toInt()
        val composer = p3 as Composer
        var dirty = bits
        if ((bits and 6) == 0) dirty = if (composer.changed(item)) dirty or 4 else dirty or 2
        // The item is skipped only when the masked flags equal 146 while the composer is skipping.
        // For example, p4 = 128 with an unchanged scope and index gives 128|2|16 = 146. The index
        // bits are added only inside this test and are not stored in dirty.
        if (((if ((bits and 48) == 0) (if (composer.changed(index)) dirty or 32 else dirty or 16) else dirty) and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return kotlin.Unit
        } else {
            // The index must lie within context, or this lookup throws. The caller's item count
            // must not exceed the roster's size.
            val member = context[index]
            composer.startReplaceGroup(-1982534307)
            val id = member.memberId
            val icon = client[id] as String?
            composer.startReplaceGroup(1737162195)
            // The boolean state is created once as false and reused on later recompositions of
            // this item, so the card keeps its flag while the item stays composed.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                val anchored = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(anchored)
                remembered = anchored
            }
            @Suppress("UNCHECKED_CAST")
            val anchor = remembered as MutableState<Boolean>
            composer.endReplaceGroup()
            val memberId = Modifier.fillMaxWidth(1f)
            // rememberComposableLambda under a fixed key keeps one lambda instance for this item
            // and updates its captured content on recomposition.
            ArrowUpSurface(
                memberId, 0f, null,
                rememberComposableLambda(-1862544708, AccountFormContent(
                    member,
                        icon,
                        viewModel,
                        selectionState,
                        expandedState,
                        anchor,
                        loadingState,
                        document,
                        groupName,
                        ministryName,
                        dialogOpen), composer), composer, 3078, 6)
            composer.endReplaceGroup()
            return kotlin.Unit
        }
    }
}
