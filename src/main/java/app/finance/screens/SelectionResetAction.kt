/*
 * A click action that records a chosen string and clears a dependent value that no longer appears
 * in resolver.subcategoriesFor. The two public constructors take the same arguments, and their
 * order alone selects the behaviour: resolver first gives case 0, query first gives case 1. Both
 * cases end by setting dirtyState to false.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind

class SelectionResetAction private constructor(
    val caseIndex: Int,
    val query: String,
    val resolver: PFSnapshot,
    val inputState: MutableState<Any?>,
    val auxState: MutableState<Any?>,
    val selectedState: MutableState<Any?>,
    val dirtyState: MutableState<Any?>
) : Function0<Unit> {

    constructor(
        query: String,
        resolver: PFSnapshot,
        inputState: MutableState<Any?>,
        auxState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        dirtyState: MutableState<Any?>
    ) : this(1, query, resolver, inputState, auxState, selectedState, dirtyState)

    constructor(
        resolver: PFSnapshot,
        query: String,
        inputState: MutableState<Any?>,
        auxState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        dirtyState: MutableState<Any?>
    ) : this(0, query, resolver, inputState, auxState, selectedState, dirtyState)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val query1 = query
                // A non-null inputState value missing from the subcategories of query for the
                // auxState kind is cleared. For example, "x" against a list without "x" becomes
                // null, while a null value stays null.
                val currentCategory = inputState.value as String?
                if (currentCategory != null &&
                    currentCategory !in resolver.subcategoriesFor(query1, auxState.value as TransactionKind)
                ) inputState.value = null
                // In case 0 the query goes to selectedState, not inputState.
                selectedState.value = query1
                dirtyState.value = false
            }
            else -> {
                val query1 = query
                // The check runs only when the query differs from the current inputState, so
                // reselecting the same string leaves auxState as it is.
                if (query1 != inputState.value as String?) {
                    val currentSubcategory = auxState.value as String?
                    if (currentSubcategory != null &&
                        currentSubcategory !in resolver.subcategoriesFor(query1, selectedState.value as TransactionKind)
                    ) auxState.value = null
                }
                inputState.value = query1
                dirtyState.value = false
            }
        }
    }

}
