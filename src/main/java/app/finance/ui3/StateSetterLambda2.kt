/*
 * A two-argument callback whose behaviour is picked by an integer variant and which writes into
 * two Compose states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.growth.model.BibleBook

/** Two-argument callback that writes its arguments into two states; [variant] picks the behaviour. */
internal class StateSetterLambda2(private val variant: Int, private val primaryState: MutableState<Any?>, private val secondaryState: MutableState<Any?>) : Function2<Any?, Any?, Unit> {
    /**
     * Each branch casts the arguments with `as`, so a wrong type throws at call time, and `as
     * Boolean` also fails on null.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Variant 0 resets the primary state to an empty string and stores the kind and category
        // together in the secondary state.
        if (variant == 0) {
            val kind = p1 as CategoryType
            val category = p2 as String
            primaryState.value = ""
            secondaryState.value = Pair(kind, category)
        } else if (variant == 1) {
            // Variants 1 and 2 behave the same: a true flag nulls the primary state; false writes
            // the text into the secondary state.
            val cleared = p1 as Boolean
            val text = p2 as String?
            if (cleared) primaryState.value = null else secondaryState.value = text
        } else if (variant == 2) {
            val cleared = p1 as Boolean
            val text = p2 as String?
            if (cleared) primaryState.value = null else secondaryState.value = text
        } else if (variant == 3) {
            // Variant 3 stores an id and a title; any other variant value falls through to the
            // book and chapter branch.
            val id = p1 as String
            val title = p2 as String
            primaryState.value = id
            secondaryState.value = title
        } else {
            val book = p1 as BibleBook
            val chapter = p2 as Int
            primaryState.value = book
            secondaryState.value = chapter
        }
    }
}
