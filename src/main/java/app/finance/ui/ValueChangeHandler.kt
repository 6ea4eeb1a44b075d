/*
 * Routes one incoming value to a per-kind action that works on a shared MutableState and an
 * optional callback. Kinds 1, 5, 6 and 7 register lazy list items from the list currently held in
 * state, each with its own key, content-type and row helpers. The other kinds update state and
 * forward the value to the callback, in the order each branch sets.
 */
package app.finance.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApProgramAdd
import features.ItemRowContent
import lists.ListIndexedKey
import lists.ListKeySelector
import screens.ScreenContentType
import screens.ScreenIndexedKey
import screens.ScreenKeySelector

class ValueChangeHandler(
    val callback: Function1<Any?, Any?>?,
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Same as the primary constructor, with the first two arguments in the other order.
     */
    constructor(state: MutableState<Any?>, callback: Function1<Any?, Any?>?, kind: Int) : this(callback, state, kind)

    override fun invoke(p: Any?): Any? = when (this.kind) {
        0 -> {
            val tab = p as String
            state.value = tab
            // This branch tolerates a null callback. Kinds 2, 3, 4, 8, 9 and the fallback with a
            // non-null file need it non-null.
            callback?.invoke(tab)
            Unit
        }
        1 -> {
            val scope = p as LazyListScope
            // The list is read from state each time the scope is built, and one item is emitted
            // per element.
            val list = state.value as List<Any?>
            val keySelector = RowKeySelector(14)
            val size = list.size
            val itemKey = IndexedKeyLookup(keySelector, 7, list)
            val contentType = LazyItemContent(6, list)
            val content = ItemRowContent(1, callback, list)
            scope.items(size, itemKey, contentType, D0.e_2(content, true, -632812321))
            Unit
        }
        2 -> {
            val text = p as String
            // Acts as a latch: once the callback accepts a text, state becomes true and later
            // texts are no longer passed to it.
            if (!(state.value as Boolean) && callback!!.invoke(text) as Boolean) {
                state.value = true
            }
            Unit
        }
        3 -> {
            val drawnStrokes = p as List<*>
            callback!!.invoke(drawnStrokes)
            // State is set to false only after the callback has received the strokes.
            state.value = false
            Unit
        }
        4 -> {
            val typed = p as String
            // Keep only the digits of the typed text
            val digits = typed.filter { it.isDigit() }
            // For example, "12-3a" is forwarded as "123", then state is cleared to null.
            callback!!.invoke(digits)
            state.value = null
            Unit
        }
        5 -> {
            val scope = p as LazyListScope
            val list = state.value as List<Any?>
            val keySelector = ScreenKeySelector(11)
            val size = list.size
            val itemKey = ScreenIndexedKey(keySelector, 17, list)
            val contentType = ScreenContentType(5, list)
            val content = ItemRowContent(8, callback, list)
            scope.items(size, itemKey, contentType, D0.e_2(content, true, -632812321))
            Unit
        }
        6 -> {
            val scope = p as LazyListScope
            val list = state.value as List<Any?>
            val keySelector = ScreenKeySelector(27)
            val size = list.size
            val itemKey = ScreenIndexedKey(keySelector, 23, list)
            val contentType = ScreenContentType(8, list)
            val content = ItemRowContent(10, callback, list)
            scope.items(size, itemKey, contentType, D0.e_2(content, true, -632812321))
            Unit
        }
        7 -> {
            val scope = p as LazyListScope
            val list = state.value as List<Any?>
            val keySelector = ListKeySelector(14)
            val size = list.size
            val itemKey = ListIndexedKey(keySelector, 3, list)
            val contentType = ScreenContentType(18, list)
            val content = ItemRowContent(12, callback, list)
            scope.items(size, itemKey, contentType, D0.e_2(content, true, -632812321))
            Unit
        }
        8 -> {
            val recordedType = p as String?
            if (recordedType == null) {
                // A null type resets state to false, and the callback still receives the null.
                state.value = false
            }
            callback!!.invoke(recordedType)
            Unit
        }
        9 -> {
            val payload = p as ApProgramAdd
            callback!!.invoke(payload)
            state.value = null
            Unit
        }
        else -> {
            val file = p as String?
            if (file == null) {
                // A null file leaves the callback uncalled and shows this message through state.
                state.value = "Unable to create report."
            } else {
                callback!!.invoke(file)
            }
            Unit
        }
    }
}
