/*
 * Handles a back step against a shared back stack of department nodes, with the branch chosen by
 * kind; when the stack is empty, the screen state gets a reset value instead of a popped node.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvaza.churchos.finance.model.FinanceDepartmentNode

class NavigationBackAction(
    private val backStack: SnapshotStateList<FinanceDepartmentNode>,
    private val screenState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind 0 moves the popped node into the state; the others fall back to "home"
        when (kind) {
            0 -> screenState.value = if (backStack.isEmpty()) null else backStack.removeAt(backStack.lastIndex)
            2 -> if (backStack.isNotEmpty()) {
                backStack.removeAt(backStack.lastIndex)
            } else if (screenState.value as String? != "home") {
                screenState.value = "home"
            }
            else -> if (backStack.isNotEmpty()) backStack.removeAt(backStack.lastIndex) else screenState.value = "home"
        }
    }
}
