/*
 * Wraps one state assignment, chosen by an Int, as a one-argument callback that writes into a
 * Compose MutableState. The caller fixes kind at construction, and each invoke then casts p1 to
 * the type that kind expects before storing it or a value taken from it.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.AgmRecord
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.membership.model.BaptismApplicationRecord

/**
 * If p1 has the wrong type for kind, the cast throws ClassCastException and the state is left
 * unchanged.
 */
class SetStateAction2(
    val kind: Int,
    val state: MutableState<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0, 2 and 3 store an identifier field taken from the object rather than the
            // object itself.
            0 -> state.value = (p1 as PositionItem).id
            1 -> state.value = p1 as String
            2 -> state.value = (p1 as WorkflowFlowDescriptor).key
            3 -> state.value = (p1 as AgmRecord).id
            4 -> state.value = p1 as String
            5 -> state.value = p1 as String
            // Kinds 6 and 7 act only on true, which clears the state to null or sets it to false;
            // false leaves the state untouched.
            6 -> if ((p1 as Boolean)) state.value = null
            7 -> if ((p1 as Boolean)) state.value = false
            8 -> state.value = p1 as String
            9 -> state.value = p1 as String
            10 -> state.value = p1 as String
            11 -> state.value = p1 as String
            12 -> state.value = p1 as String
            13 -> state.value = p1 as String
            14 -> state.value = p1 as String
            15 -> state.value = p1 as Boolean
            16 -> state.value = p1 as String
            17 -> state.value = p1 as String
            18 -> state.value = p1 as String
            19 -> state.value = p1 as MpgWorkspaceResponse.Letter
            20 -> state.value = p1 as Int
            21 -> state.value = p1 as String
            // Kinds 22 and 23 cut the text to at most 120 and 20000 characters, so a 150-character
            // string stores only its first 120.
            22 -> state.value = (p1 as String).take(120)
            23 -> state.value = (p1 as String).take(20000)
            24 -> state.value = p1 as String
            25 -> state.value = p1 as Boolean
            26 -> state.value = p1 as Boolean
            27 -> state.value = p1 as Boolean
            28 -> state.value = p1 as String
            else -> state.value = p1 as BaptismApplicationRecord
        }
    }
}
