/*
 * Runs the action on the chosen items while validating is set. A null result records the chosen
 * and remaining counts; otherwise the returned text becomes the error.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState

private suspend fun validateSelectionJob(
    allItems: List<String>,
    items: List<String>,
    action: suspend (List<String>) -> String?,
    validating: MutableState<Boolean>,
    result: MutableState<Pair<Int, Int>?>,
    error: MutableState<String?>,
) {
    validating.value = true
    val problem = action(items)
    validating.value = false
    // For example, 10 items in all with 3 chosen gives 3 to 7.
    if (problem == null) result.value = items.size to (allItems.size - items.size)
    else error.value = problem
}
