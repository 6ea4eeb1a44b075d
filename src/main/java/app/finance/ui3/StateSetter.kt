/*
 * Stores a callback argument into a shared MutableState, with the branch chosen by an integer kind
 * fixed at construction. Most kinds cast the argument and assign it as given. Kind 9 reshapes the
 * string first, and kind 26 fills a LazyListScope with two items instead of assigning. Any kind
 * not listed takes the String branch.
 */
package app.finance.ui3

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.finance.api.StatementFile
import app.util.StringUtils

class StateSetter(val kind: Int, val state: MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            // Each cast ignores what the kind implies, so a null argument, or one of another type,
            // throws ClassCastException at invoke.
            0 -> state.value = it as String
            1 -> state.value = it as StatementFile
            2 -> state.value = it as String
            3 -> state.value = it as String
            4 -> state.value = it as String
            5 -> state.value = it as String
            6 -> state.value = it as String
            7 -> state.value = it as String
            8 -> state.value = it as String
            // The string goes through StringUtils.truncate with 100 before it is stored, so it may
            // differ from the string passed in.
            9 -> state.value = StringUtils.truncate(100, it as String)
            10 -> state.value = it as String
            11 -> state.value = it as String
            12 -> state.value = it as String
            13 -> state.value = it as String
            14 -> state.value = it as String
            15 -> state.value = it as String
            16 -> state.value = it as String
            17 -> state.value = it as Bitmap
            18 -> state.value = it as String
            19 -> state.value = it as String
            20 -> state.value = it as String
            21 -> state.value = it as String
            22 -> state.value = it as String
            23 -> state.value = it as Boolean
            24 -> state.value = it as String
            25 -> state.value = it as String
            26 -> {
                // Builds the LazyColumn: a fixed first item, then one bound to the state
                val scope = it as LazyListScope
                scope.item(content = ApBudgetModel.headerItem)
                // This kind never assigns state. The same state is handed to StateItemContent
                // under kind 24 for the second item.
                val itemContent = StateItemContent(24, state)
                scope.item(content = composableLambdaInstance(-778992280, true, itemContent))
            }
            27 -> state.value = it as String
            28 -> state.value = it as String
            else -> state.value = it as String
        }
    }
}
