/*
 * Supplies the body of a dropdown menu with one item per option string, where each click runs a
 * SelectionResetAction over the four shared states. caseIndex 0 uses the resolver-first
 * constructor (action case 0) with bodyMedium text, and any other index uses the query-first
 * constructor (action case 1) with default text. invoke casts the stored composable so the class
 * can be passed wherever a ColumnScope content lambda is expected.
 */
package app.finance.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.model.PFSnapshot

class DropdownMenuContent(
    val options: List<String>,
    val repository: PFSnapshot,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val thirdState: MutableState<Any?>,
    val fourthState: MutableState<Any?>,
    val caseIndex: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * This lambda is built once per instance and caseIndex never changes, so every recomposition
     * takes the same branch.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        when (caseIndex) {
            0 -> options.forEach { value ->
                DropdownMenuItem(
                    text = { Text(value, style = MaterialTheme.typography.bodyMedium) },
                    onClick = remember(repository, value) {
                        SelectionResetAction(repository, value, firstState, secondState, thirdState, fourthState)
                    },
                )
            }
            else -> options.forEach { value ->
                DropdownMenuItem(
                    text = { Text(value) },
                    onClick = remember(value, repository) {
                        // Putting value before repository selects the constructor that yields
                        // SelectionResetAction case 1.
                        SelectionResetAction(value, repository, firstState, secondState, thirdState, fourthState)
                    },
                )
            }
        }
    }

    // A composable lambda with a ColumnScope receiver is compiled to (scope, composer, changed) -> Unit
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: ColumnScope, b: Composer, c: Int) =
        (content as (ColumnScope, Composer, Int) -> Unit).invoke(a, b, c)

}
