/*
 * Builds a composable that picks its button from the current money target. A None target clicks
 * through an ActionCallback, and any other target clicks through an ActionDispatcher.
 */
package app.finance.ui2

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.ui.ActionDispatcher
import com.melvaza.churchos.network.DepartmentMoneyTarget

// Button content that depends on whether a money target is set.
fun DepartmentMoneyTargetContent(
    onTargetChange: (DepartmentMoneyTarget) -> Unit,
    onDepartmentSelect: (Department) -> Unit,
    moneyTargetState: MutableState<DepartmentMoneyTarget>,
    departmentsState: MutableState<List<Department>>,
): @Composable () -> Unit = {
    val target = moneyTargetState.value
    if (target == DepartmentMoneyTarget.None) {
        // With no keys, the callback is built once and kept while this branch stays in the
        // composition.
        val callback = remember { ActionCallback(6, departmentsState) }
        Button(onClick = callback, content = MoneyTargetButtonContent.noneContent)
    } else {
        // A new target or new callbacks build a fresh dispatcher instead of reusing one that holds
        // old values.
        val callback = remember(target, onTargetChange, onDepartmentSelect) {
            ActionDispatcher(target, onTargetChange, onDepartmentSelect, departmentsState, 1)
        }
        Button(onClick = callback, content = MoneyTargetButtonContent.targetContent)
    }
}
