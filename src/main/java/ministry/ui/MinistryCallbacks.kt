/*
 * Packs several unrelated callbacks into one function object, and kind picks which one runs. The
 * three Any? slots hold the values each branch captured, and every branch casts them back to its
 * own types. A slot's contents must therefore match the kind the object was built with. A wrong
 * slot type, or a wrong type for the invoked value, throws ClassCastException when the object is
 * called.
 */
package ministry.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.model.CustomCategory
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind
import app.finance.screens.SubTarget
import app.ministry.MinistryViewModel
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

class MinistryCallbacks(
    private val owner: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Fixes kind 3. The parameter order differs from the slot order, so tertiary and secondary are
     * swapped back here so that each lands in the slot branch 3 reads.
     */
    constructor(
        owner: TransactionKind,
        tertiary: MutableState<String>,
        secondary: MutableState<SubTarget?>,
    ) : this(owner, secondary, tertiary, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The flag in tertiary is cleared first. The load then runs asynchronously in the view
            // model's scope, so Unit returns before loadEvent finishes.
            0 -> {
                (tertiary as MutableState<Boolean>).value = false
                val viewModel = owner as MinistryViewModel
                val eventId = secondary as String
                viewModel.viewModelScope.launch { viewModel.loadEvent(eventId) }
                return Unit
            }
            // value must be a non-null Boolean. On true, the function in owner runs. On false, the
            // message from a string resource in secondary's Context is written into the state in
            // tertiary.
            1 -> {
                val result = value as Boolean
                if (result) {
                    (owner as () -> Any?).invoke()
                } else {
                    val string = (secondary as Context).getString(R.string.txt_string_2)
                    (tertiary as MutableState<String?>).value = string
                }
                return Unit
            }
            // Renames a custom category inside a snapshot and returns the new snapshot. owner is
            // the category matched by id, secondary is the new name and tertiary is the old name.
            2 -> {
                val snapshot = value as PFSnapshot
                val customs = snapshot.customCategories
                val category = owner as CustomCategory
                val index = customs.indexOfFirst { it.id == category.id }
                if (index >= 0) {
                    val mutableCustoms = customs.toMutableList()
                    val current = mutableCustoms[index]
                    // Only the renamed category gets a new updatedAt. Entries, recurring items,
                    // budgets and rules that point at it are rewritten without a timestamp.
                    val currentTimeMillis = System.currentTimeMillis()
                    val newName = secondary as String
                    mutableCustoms[index] = current.copy(name = newName, updatedAt = currentTimeMillis)
                    val oldName = tertiary as String
                    // Rename the category everywhere it is referenced by kind and old name
                    val entries = snapshot.entries.map {
                        // Matches on both kind and old name. For example, renaming EXPENSE "Food"
                        // to "Meals" changes an EXPENSE entry named Food but leaves an INCOME
                        // entry named Food as it is.
                        if (it.kind == category.kind && it.category == oldName) it.copy(category = newName) else it
                    }
                    val recurring = snapshot.recurring.map {
                        if (it.kind == category.kind && it.category == oldName) it.copy(category = newName) else it
                    }
                    // Budgets are matched by name alone. They are rewritten only when the category
                    // kind is "EXPENSE"; for any other kind they are left untouched.
                    val budgets = if (category.kind == "EXPENSE") {
                        snapshot.budgets.map {
                            if (it.category == oldName) it.copy(category = newName) else it
                        }
                    } else {
                        snapshot.budgets
                    }
                    val rules = snapshot.rules.map {
                        if (it.kind == category.kind && it.category == oldName) it.copy(category = newName) else it
                    }
                    return snapshot.copy(
                        entries = entries,
                        budgets = budgets,
                        recurring = recurring,
                        customCategories = mutableCustoms,
                        rules = rules,
                    )
                }
                // If the category's id is not among customCategories, the snapshot is returned as
                // is, and references to the old name are not renamed either.
                return snapshot
            }
            // value is the parent string. The text state is emptied before the SubTarget is set,
            // and the SubTarget's last field starts empty.
            3 -> {
                val parent = value as String
                (tertiary as MutableState<String>).value = ""
                (secondary as MutableState<SubTarget?>).value = SubTarget(owner as TransactionKind, parent, "")
                return Unit
            }
            else -> {
                // Every kind other than 0 to 3 lands here. The painter state goes to the matching
                // optional callback in owner, secondary or tertiary. A null slot skips the call,
                // and Empty does nothing.
                when (val state = value as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> (owner as ((Any?) -> Any?)?)?.invoke(state)
                    is AsyncImagePainter.State.Success -> (secondary as ((Any?) -> Any?)?)?.invoke(state)
                    is AsyncImagePainter.State.Error -> (tertiary as ((Any?) -> Any?)?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> {}
                }
                return Unit
            }
        }
    }
}
